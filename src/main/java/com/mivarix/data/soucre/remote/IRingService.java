/*
 * Declares the ring endpoints for Retrofit: queries, lists, fee lookup, ordering, the user's own
 * rings and changes to them. Every method posts the given map as URL-encoded form fields and
 * yields an Observable of the parsed reply. Nothing is sent until a subscriber attaches, and each
 * new subscription sends the request again.
 */
package com.mivarix.data.soucre.remote;

import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.ring.BellSubjectListResult;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;
import com.mivarix.data.soucre.remote.resultbean.ring.QryFeeResult;
import com.mivarix.data.soucre.remote.resultbean.ring.RingQryResult;
import com.mivarix.data.soucre.remote.resultbean.ring.RingRecommendResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IRingService {
    @FormUrlEncoded
    @POST("uc/naturalringqry.do")
    Observable<RingQryResult> ringQry(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("home/bellSubjectList.do")
    Observable<BellSubjectListResult> bellSubjectList(@FieldMap Map<String, String> map);

    /**
     * ringList and recommendList post to different paths but share RingRecommendResult, so both
     * replies are read into that one shape.
     */
    @FormUrlEncoded
    @POST("ring/list.do")
    Observable<RingRecommendResult> ringList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ring/recommendlist.do")
    Observable<RingRecommendResult> recommendList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ring/qryfee.do")
    Observable<QryFeeResult> qryFee(@FieldMap Map<String, String> map);

    /**
     * There are two ordering paths. This one parses the reply into OrderConfirmResult, while
     * ringOrderFromPe below yields only a BaseResult.
     */
    @FormUrlEncoded
    @POST("order/ringOrderAndConfirm.do")
    Observable<OrderConfirmResult> ringOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/ringorder.do")
    Observable<BaseResult> ringOrderFromPe(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ring/myrings.do")
    Observable<MyRingsResult> getMyRings(@FieldMap Map<String, String> map);

    /**
     * delRing, setDefaultRing and openCount return only BaseResult, so callers get back nothing
     * beyond what that type holds.
     */
    @FormUrlEncoded
    @POST("ring/delring.do")
    Observable<BaseResult> delRing(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ring/setdefaultring.do")
    Observable<BaseResult> setDefaultRing(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ring/opencount.do")
    Observable<BaseResult> openCount(@FieldMap Map<String, String> map);


}
