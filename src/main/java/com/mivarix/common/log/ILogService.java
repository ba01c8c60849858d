package com.mivarix.common.log;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 日志上传: error logs to the log host, usage statistics to the statistics host; answers are
 * plain text.
 */
public interface ILogService {
    /** One error log: phone, datetime, logInfo, tag (and ip, errorCode, brocastLink, webType). */
    @FormUrlEncoded
    @POST("upload.do")
    Call<String> uploadLog(@FieldMap LinkedHashMap<String, String> map);

    /** One usage statistic with the device's data. */
    @FormUrlEncoded
    @POST("statclient.do")
    Call<String> uploadStatc(@FieldMap LinkedHashMap<String, String> map);

    /** The stored statistics not sent yet, as a JSON list; answered with a LogResult. */
    @FormUrlEncoded
    @POST("batchstatclient.do")
    Observable<String> batchStatclient(@Field("logs") String logs);
}
