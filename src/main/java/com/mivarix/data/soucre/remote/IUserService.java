/*
 * Declares the account, login, message, favourite, profile, ordering, VIP, startup and feedback
 * endpoints for Retrofit. Most methods post a string map as URL-encoded form fields to a path
 * under the base URL and return an Observable that sends the request on subscription. The
 * exceptions are a multipart upload, a raw-body POST, a GET to a caller-given URL and one Call.
 * Some paths are declared twice with different result types, so the method chosen decides how the
 * same reply is read.
 */
package com.mivarix.data.soucre.remote;

import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.BindPhoneResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckFavResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckIpResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckPhoneResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckVersionResult;
import android.changker.com.commoncomponent.bean.CheckVipResult;
import com.mivarix.data.soucre.remote.resultbean.user.ClientActivitiesBean;
import com.mivarix.data.soucre.remote.resultbean.user.EditInfoResult;
import com.mivarix.data.soucre.remote.resultbean.user.ListenResult;
import com.mivarix.data.soucre.remote.resultbean.user.LoginProResult;
import com.mivarix.data.soucre.remote.resultbean.user.LoginResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyFavListResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyMsgListResult;
import com.mivarix.data.soucre.remote.resultbean.user.MyProductResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderVipResult;
import com.mivarix.data.soucre.remote.resultbean.user.PushResult;
import android.changker.com.commoncomponent.bean.ShareMsgResult;
import com.mivarix.data.soucre.remote.resultbean.user.SplashResult;
import com.mivarix.data.soucre.remote.resultbean.user.UploadHeadPicResult;
import com.mivarix.data.soucre.remote.resultbean.user.UserConfigResult;
import com.mivarix.data.soucre.remote.resultbean.user.UserInfoResult;
import com.mivarix.data.soucre.remote.resultbean.user.WechatLoginResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface IUserService {
    /**
     * Retrofit throws IllegalArgumentException while building the request if the field map is null
     * or holds a null key or value.
     */
    @FormUrlEncoded
    @POST("uc/checknewuser.do")
    Observable<CheckPhoneResult> checkPhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login/getsmscode.do")
    Observable<BaseResult> getSmsCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login/login.do")
    Observable<LoginResult> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("wx/getuserinfo.do")
    Observable<WechatLoginResult> getWechatInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login/msisdnbind.do")
    Observable<BindPhoneResult> bindPhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("my/msg.do")
    Observable<MyMsgListResult> myMsgList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("my/msgoper.do")
    Observable<BaseResult> msgOper(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("my/msgnew.do")
    Observable<BaseResult> createMsg(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("my/favs.do")
    Observable<MyFavListResult> myFavsList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("my/checkfav.do")
    Observable<CheckFavResult> checkFav(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("my/favoper.do")
    Observable<BaseResult> favOper(@FieldMap Map<String, String> map);

    /**
     * Sends a multipart body. Each MultipartBody.Part in the list is added as given, with its own
     * headers and content, so part names and content types come entirely from how the caller built
     * them.
     */
    @Multipart
    @POST("uc/uploadheadpic.do")
    Observable<UploadHeadPicResult> uploadHeadPic(@Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("uc/editinfo.do")
    Observable<EditInfoResult> editInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("home/config.do")
    Observable<UserConfigResult> userConfig(@FieldMap Map<String, String> map);

    /**
     * Returns a Call, so the caller must execute or enqueue it. Retrofit can build this method
     * only if one of its converter factories can turn the response body into a String.
     */
    @FormUrlEncoded
    @POST("login/checkmsisdn.do")
    Call<String> checkmsisdn(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("my/stowfavbatch.do")
    Observable<BaseResult> stowfavbatch(@FieldMap Map<String, String> map);

    /**
     * Posts to the ring path, not the order/openvip.do path used by openvipSingle and
     * openvipConfirmSingle.
     */
    @FormUrlEncoded
    @POST("ring/openvip.do")
    Observable<BaseResult> openvip(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ring/orderring.do")
    Observable<BaseResult> orderRing(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/myproducts.do")
    Observable<MyProductResult> checkMyProducts(@FieldMap Map<String, String> map);

    /**
     * The path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries. The argument is not sent as form fields; the configured
     * converter writes it as the whole request body.
     */
    @POST("/api/proxy.do")
    Observable<ListenResult> getListenNum(@Body Object map);

    /**
     * The empty GET takes its whole address from the url argument, which may be absolute or
     * relative to the base URL. The reply comes back unparsed as a ResponseBody, which must be
     * closed after reading so the connection is released.
     */
    @GET()
    Observable<ResponseBody> getPhone(@Url String url);

    @FormUrlEncoded
    @POST("order/openRing.do")
    Observable<BaseResult> openRing(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/closering.do")
    Observable<BaseResult> closeRing(@FieldMap Map<String, String> map);

    /**
     * openvipSingle and openvipConfirmSingle post to the same order path and differ only in result
     * type: OrderVipResult versus OrderConfirmResult.
     */
    @FormUrlEncoded
    @POST("order/openvip.do")
    Observable<OrderVipResult> openvipSingle(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/openvip.do")
    Observable<OrderConfirmResult> openvipConfirmSingle(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/closevip.do")
    Observable<OrderVipResult> closeVip(@FieldMap Map<String, String> map);

    /**
     * checkIp posts to start/config.do, which is a different path from the home/config.do used by
     * userConfig.
     */
    @FormUrlEncoded
    @POST("start/config.do")
    Observable<CheckIpResult> checkIp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("client/push.do")
    Observable<PushResult> pushMsg(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("splash/info.do")
    Observable<SplashResult> getSplash(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("client/version.do")
    Observable<CheckVersionResult> checkVersion(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sh/gres.do")
    Observable<ShareMsgResult> getShareMsg(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("uc/getuserinfo.do")
    Observable<UserInfoResult> getUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("clientactivity/list.do")
    Observable<ClientActivitiesBean> getActivitys(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("client/feedback.do")
    Observable<BaseResult> feedback(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("my/checkvip.do")
    Observable<CheckVipResult> checkVip(@FieldMap Map<String, String> map);

    /**
     * Posts to the same path as login but reads the reply as LoginProResult, so callers choose how
     * the reply is parsed by choosing the method.
     */
    @FormUrlEncoded
    @POST("login/login.do")
    Observable<LoginProResult> loginPro(@FieldMap Map<String, String> map);

}
