/*
 * Hosts the membership web page in a WebView and connects it to native ordering and cancellation
 * flows. The page is loaded once, and user data is pushed into it by calling its loadVip function
 * with a JSON object. That JSON is built from the stored UserInfo plus a listen count fetched from
 * the server. The page calls back through a bridge named "vip" whose postMessage is routed by the
 * message's "type" field. The routes lead to the open-membership dialog, a three-step cancellation
 * dialog chain ending in an SMS-verified closeVip or closeRing request, or a client-activity
 * handler. The cancellation steps share one messageDialog field, one verify-code button reference
 * and one countdown timer.
 */
package com.mivarix.mine.openvip;

import android.annotation.SuppressLint;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.rendarix.library.NetUtils;
import com.github.fenlaza.util.AppUtils;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.util.DialogHelper;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.common.utils.GsonUtils;
import com.mivarix.common.view.ClearEditText;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.ClientActivitiesBean;
import com.mivarix.data.soucre.remote.resultbean.user.ListenResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderVipResult;
import com.mivarix.home.WebViewActivity;
import com.mivarix.mine.FeedbackActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * The fragment keeps WebView state, the latest serialized user data and the dialog currently on
 * screen as fields, so callbacks from network requests and the bridge act on whatever is current
 * when they fire.
 */
public class OpenVipFragment extends BaseFragment {
    /**
     * The WebView that shows the membership page; it is bound by ButterKnife, so it is only usable
     * from initView onward.
     */
    @BindView(R.id.openVipWb) WebView openVipWb;
    /**
     * Full page address built in initView: the host forced to https, then the page path, then the
     * app's version code.
     */
    private String url;
    /**
     * Reassigned by every cancellation step and result dialog, so it always refers to the most
     * recent MessageDialog; the countdown handler and startCount read it to check whether a dialog
     * is showing.
     */
    private MessageDialog messageDialog;
    /**
     * Button in the third cancellation dialog that requests an SMS code; the countdown timer
     * writes its remaining seconds into it.
     */
    TextView loginUserGetVerifyCodeTv;
    /**
     * The open-membership confirmation dialog; its confirm listener reads this field to dismiss
     * it.
     */
    SweetAlertDialog dialog;
    /**
     * Last JSON built by getUserJson or onResume; it is null until the first listen-count request
     * returns, and then onPageFinished concatenates it as the text "null".
     */
    private String userInfoJson;

    public static OpenVipFragment newInstance() {
        return new OpenVipFragment();
    }

    @Override protected int getContentViewId() {
        return R.layout.fragment_open_vip;
    }

    /**
     * Configures the WebView, starts the first user-data request, then loads the page. The JSON
     * can arrive before or after the page finishes loading, and both paths call loadVip, so
     * whichever finishes second delivers the data to a loaded page.
     */
    @Override @SuppressLint("AddJavascriptInterface") protected void initView(Bundle savedInstanceState) {
        openVipWb.getSettings().setJavaScriptEnabled(true);
        openVipWb.getSettings().setDomStorageEnabled(true);
        openVipWb.getSettings().setBlockNetworkImage(false);
        openVipWb.getSettings().setSupportMultipleWindows(false);
        openVipWb.getSettings().setSupportZoom(true);
        openVipWb.getSettings().setTextZoom(100);
        // Exposes postMessage to page scripts as vip.postMessage(...); this is the only route from
        // the page back into native code.
        openVipWb.addJavascriptInterface(new JavaScriptInterface(getActivity()), "vip");
        openVipWb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Connectivity is checked only here, at setup: when offline the cache is preferred even if
        // stale, and when online normal cache rules apply.
        if (NetUtils.isConnected(getActivity())) {
            openVipWb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            openVipWb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // setMixedContentMode only exists from API 21; compatibility mode lets the https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            openVipWb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A logged-out user gets no JSON request, so userInfoJson stays null and the page receives
        // loadVip(null).
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null) {
            getUserJson(userInfo, "0", "0");
        }
        url = NetConfig.INSTANCE.getBASEORDERHOST().replace("http:", "https:") + "/wowebapp/woapp600/index.html#/vip?";
        url += "version=" + AppUtils.getVerCode(getActivity());
        openVipWb.setWebViewClient(new WebViewClient() {
            // Any certificate error cancels the load instead of proceeding, so the page stays
            // blank over a bad certificate.
            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // The page's loadVip function only exists once the document has loaded, so the first
            // data push is made here.
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                openVipWb.loadUrl("javascript:loadVip(" + userInfoJson + ")");
            }

        });
        // The WebViewClient is set before this call so that onPageFinished and the SSL handling
        // apply to this first load.
        openVipWb.loadUrl(url);
    }

    /**
     * Re-sends fresh user data each time the fragment returns to the foreground, such as after
     * ordering in another activity. Both cancellation flags are always "0" here, so a flag set by
     * an earlier cancel is overwritten.
     */
    @Override public void onResume() {
        super.onResume();
        if (UserInfoHelper.getUserInfoFromDao() != null) {
            final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            // On success the page also gets the listen count; on failure the same fields are sent
            // without it, so the page is updated either way.
            UserHelper.getInstance(getActivity()).getListenNum().subscribe(new Subscriber<ListenResult>() {
                @Override public void onCompleted() {

                }

                // Same payload as onNext but without listennumber, so a failed listen-count
                // request still refreshes the membership status on the page.
                @Override public void onError(Throwable e) {
                    UserData data = new UserData();
                    data.vipstatus = userInfo.getVipstatus();
                    data.ringstatus = userInfo.getRingstatus();
                    data.nickname = userInfo.getNickname();
                    data.headpicurl = userInfo.getHeadpicurl();
                    data.missdn = userInfo.getMsisdn();
                    data.hasCancelVip = "0";
                    data.hasCancelRing = "0";
                    userInfoJson = GsonUtils.gson.toJson(data);
                    openVipWb.loadUrl("javascript:loadVip(" + userInfoJson + ")");
                }

                // listennumber comes from the response's data object through get_$DfStpv274.
                @Override public void onNext(ListenResult listenResult) {
                    UserData data = new UserData();
                    data.vipstatus = userInfo.getVipstatus();
                    data.ringstatus = userInfo.getRingstatus();
                    data.nickname = userInfo.getNickname();
                    data.headpicurl = userInfo.getHeadpicurl();
                    data.missdn = userInfo.getMsisdn();
                    data.listennumber = listenResult.getData().get_$DfStpv274();
                    data.hasCancelVip = "0";
                    data.hasCancelRing = "0";
                    userInfoJson = GsonUtils.gson.toJson(data);
                    openVipWb.loadUrl("javascript:loadVip(" + userInfoJson + ")");
                }
            });
        }
    }

    /**
     * Gson serializes these public fields by name, and the page reads its keys from them, so
     * renaming a field changes the JSON the page receives. The two hasCancel fields carry "0" or
     * "1" as strings.
     */
    private class UserData {
        public String vipstatus;

        public String ringstatus;

        public String nickname;

        public String headpicurl;

        public String missdn;

        public String listennumber;

        public String hasCancelVip;

        public String hasCancelRing;
    }

    /**
     * Fetches the listen count and pushes the user fields plus the two cancellation flags to the
     * page. After a VIP cancel it is called with ("1","0"), after a ring cancel with ("0","1"),
     * and otherwise with ("0","0"). userInfoJson is also stored so the next onPageFinished resends
     * the same data.
     */
    protected void getUserJson(final UserInfo userInfo, final String hasCancelVip, final String hasCancelRing) {
        UserHelper.getInstance(getActivity()).getListenNum().subscribe(new Subscriber<ListenResult>() {
            @Override public void onCompleted() {

            }

            // The error path still sends the flags, so the page learns of a cancellation even when
            // the listen count cannot be read.
            @Override public void onError(Throwable e) {
                UserData data = new UserData();
                data.vipstatus = userInfo.getVipstatus();
                data.ringstatus = userInfo.getRingstatus();
                data.nickname = userInfo.getNickname();
                data.headpicurl = userInfo.getHeadpicurl();
                data.missdn = userInfo.getMsisdn();
                data.hasCancelVip = hasCancelVip;
                data.hasCancelRing = hasCancelRing;
                userInfoJson = GsonUtils.gson.toJson(data);
                openVipWb.loadUrl("javascript:loadVip(" + userInfoJson + ")");
            }

            // Same payload as the error path plus listennumber.
            @Override public void onNext(ListenResult listenResult) {
                UserData data = new UserData();
                data.vipstatus = userInfo.getVipstatus();
                data.ringstatus = userInfo.getRingstatus();
                data.nickname = userInfo.getNickname();
                data.headpicurl = userInfo.getHeadpicurl();
                data.missdn = userInfo.getMsisdn();
                data.listennumber = listenResult.getData().get_$DfStpv274();
                data.hasCancelVip = hasCancelVip;
                data.hasCancelRing = hasCancelRing;
                userInfoJson = GsonUtils.gson.toJson(data);
                openVipWb.loadUrl("javascript:loadVip(" + userInfoJson + ")");
            }
        });
    }

    /**
     * Holds the bridge object registered under "vip"; its context is the activity passed in
     * initView.
     */
    public class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context context) {
            mContext = context;
        }

        /**
         * Called by page script with a JSON string; a malformed string or a missing "type" raises
         * JSONException, which is caught and printed here, so a bad message does nothing.
         */
        @JavascriptInterface
        public void postMessage(String detailObj) {
            try {
                handlePostMessage(detailObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows or hides the shared loading indicator; the closeVip and closeRing subscribers pair a
     * true on start with a false on completion or error.
     */
    private void showLoading(boolean show) {
        DialogHelper.getInstance().showLoadingProgress(getActivity(), show);
    }

    /**
     * Nothing happens unless UserDataSource.isCUCC() is true. A user who is not logged in is sent
     * to login, and a user without a phone number is sent to bind one. Only then is the ordering
     * listener registered and either the duplicate-request toast or the open dialog shown.
     */
    private void openVip() {
        if (UserDataSource.isCUCC()) {
            final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            if (userInfo == null) {
                login();//先去登录
            } else {
                if (TextUtils.isEmpty(userInfo.getMsisdn())) {
                    startBindPhone();//去绑定手机号
                } else {
                    // The listener is set on the OrderRingHelper instance before the dialog
                    // appears, so the later openVip call made from the dialog reports back here.
                    OrderRingHelper.getInstance(getActivity()).setOnOpenVipListener(new OrderRingHelper.OnOpenVipListener() {
                        // After a successful opening the page gets fresh user data and is
                        // reloaded; the reload fires onPageFinished again, which pushes
                        // userInfoJson once more.
                        @Override public void onResult(boolean isVip) {
                            if (isVip) {
                                final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                                if (userInfo != null) {
                                    getUserJson(userInfo, "0", "0");
                                }
                                openVipWb.reload();
                            }
                        }

                        // Result code "000" means a confirmation page URL was returned, which is
                        // opened in WebViewActivity under the extra key "web_adress"; any other
                        // result shows the server's resultmsg.
                        @Override public void OnOrderVipConfirmResult(OrderConfirmResult orderVipConfirmResult) {
                            if (orderVipConfirmResult != null && orderVipConfirmResult.getResultcode().equals("000")) {
                                Intent vipIntent = new Intent(getActivity(), WebViewActivity.class);
                                vipIntent.putExtra("web_adress", orderVipConfirmResult.getConfirmurl());
                                startActivity(vipIntent);
                            }else {
                                Toast.makeText(getActivity(), orderVipConfirmResult.getResultmsg(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    // If the helper reports that an opening request is already in progress, the
                    // user gets a toast instead of a second dialog.
                    if (OrderRingHelper.getInstance(getActivity()).isOpeningVip()) {
                        Toast.makeText(getActivity(), "您已申请开通沃音乐会员，无需重复开通", Toast.LENGTH_LONG).show();
                    } else {
                        showOpenVipDialog();
                    }
                }
            }
        }
    }

    /**
     * Routes a page message by its "type": "openVip" starts ordering, "closeVip" and "closeCount"
     * start the cancellation chain for membership or ring respectively, and "openActivity" parses
     * "data" into a client-activity bean. Any other type is ignored.
     */
    private void handlePostMessage(String detailObj) throws JSONException {
        JSONObject jsonObject = new JSONObject(detailObj);
        String type = jsonObject.getString("type");
        if (type.equals("openVip")) {
            openVip();
        } else if (type.equals("closeVip")) {
            showCancelOne(false);
        } else if (type.equals("closeCount")) {
            showCancelOne(true);
        } else if (type.equals("openActivity")) {
            // The "data" object is re-serialized and parsed with Gson so its fields map onto
            // ClientActivitiesBean.ListBean; its typeid and busidata are then passed to
            // handlerClientActivity.
            ClientActivitiesBean.ListBean curClientActivityBean = GsonUtils.gson.fromJson(jsonObject.getJSONObject
                      ("data").toString(), ClientActivitiesBean.ListBean.class);
            handlerClientActivity(curClientActivityBean.getTypeid(), curClientActivityBean.getBusidata());
        }
    }

    /**
     * Builds the type-6 SweetAlertDialog with the order layout, then colors keywords in its text;
     * it must be shown before getCustomView is used.
     */
    private void showOpenVipDialog() {
        dialog = new SweetAlertDialog<>(getActivity(), 6);
        dialog.show();
        dialog.showCloseTop(true);
        dialog.setConfirmText("立即开通");
        dialog.showCloseTop(false);
        // Confirming starts the actual order through OrderRingHelper; the outcome arrives in the
        // listener registered in openVip.
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                OrderRingHelper.getInstance(getActivity()).openVip();
                dialog.dismissWithAnimation();
            }
        });
        dialog.setTopTitle("开通会员");
        dialog.setCustomView(R.layout.dialog_order_vip);
        dialog.setCanceledOnTouchOutside(true);
        // The text is read from the layout, so the highlighted spans depend on the words present
        // in that resource.
        TextView tv_dialog_custom = (TextView) dialog.getCustomView().findViewById(R.id.tv_dialog_custom);
        String content = tv_dialog_custom.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // indexOf and lastIndexOf find the first and last "免费", which may be the same occurrence
        // if it appears once. Each span covers two characters; for example, a match at index 5
        // colors characters 5 and 6.
        int freeIndex = content.indexOf("免费");
        int freeLastIndex = content.lastIndexOf("免费");
        int flowIndex = content.indexOf("免流");
        // Context.getColor needs API 23, so on older devices the text is shown without colored
        // spans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            style.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.app_orange)), freeIndex, freeIndex + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.app_orange)), freeLastIndex, freeLastIndex + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.app_orange)), flowIndex, flowIndex + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_dialog_custom.setText(style);
    }

    /**
     * First of three cancellation dialogs. isRing picks the ring wording or the membership
     * wording, and the same flag is carried through every step to decide whether closeRing or
     * closeVip is called at the end.
     */
    private void showCancelOne(final boolean isRing) {
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle("请留步！！");
        String content;
        if (isRing) {
            content = "您确定要放弃炫铃功能吗?\n这样可就订不了炫铃呢～";
        } else {
            content = "您确定要放弃会员特权吗?\n说不定下个月流量就不够用了呢～";
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // The highlighted phrase is four characters long in both variants, hence the fixed span
        // length of 4.
        int freeIndex = content.indexOf(isRing ? "炫铃功能" : "会员特权");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            style.setSpan(new ForegroundColorSpan(getActivity().getColor(R.color.app_orange)), freeIndex, freeIndex + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        messageDialog.setMessage(style);
        // The yes button only closes the dialog, ending the cancellation.
        messageDialog.setYesOnclickListener("手抖点错", new MessageDialog.onYesOnclickListener() {

            @Override public void onYesClick() {
                messageDialog.dismiss();
            }
        });
        // Continuing replaces messageDialog with the second step's dialog.
        messageDialog.setNoOnclickListener("继续退订", new MessageDialog.onNoOnclickListener() {
            @Override public void onNoClick() {
                messageDialog.dismiss();
                showCancelTwo(isRing);
            }
        });
        messageDialog.show();
        messageDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Second step: offers feedback instead of cancelling. The second MessageDialog constructor
     * argument is set to true only here.
     */
    private void showCancelTwo(final boolean isRing) {
        messageDialog = new MessageDialog(getActivity(), true);
        messageDialog.setTitle("请三思！！");
        String content = "不是真的不爱，而是有更多期待！\n一定有什么想要吐槽的吧～";
        messageDialog.setMessage(content);
        // Choosing feedback opens FeedbackActivity and ends the cancellation chain.
        messageDialog.setYesOnclickListener("我要吐槽", new MessageDialog.onYesOnclickListener() {

            @Override public void onYesClick() {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                messageDialog.dismiss();
            }
        });
        // Continuing moves on to the phone-and-code dialog.
        messageDialog.setNoOnclickListener("继续退订", new MessageDialog.onNoOnclickListener() {
            @Override public void onNoClick() {
                messageDialog.dismiss();
                // showCancelThird is posted through runOnUiThread, so the third dialog is built on
                // the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        showCancelThird(isRing);
                    }
                });
            }
        });
        messageDialog.show();
        messageDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Final step: the user enters a phone number, can request an SMS code, and confirms. show() is
     * called before the views are looked up, so the phone-code section is set up on a showing
     * dialog.
     */
    private void showCancelThird(final boolean isRing) {
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle("请确定退订的手机号码");
        messageDialog.show();
        messageDialog.setCanceledOnTouchOutside(true);
        messageDialog.setShowNoButton(false);
        messageDialog.showPhoneCode(true);
        // These fields come from the dialog's own layout once showPhoneCode(true) has been
        // applied.
        final ClearEditText loginUserPhoneEt = (ClearEditText) messageDialog.findViewById(R.id.login_user_phone_et);
        final EditText loginUserVerifyCodeEt = (EditText) messageDialog.findViewById(R.id.login_user_verify_code_et);
        loginUserGetVerifyCodeTv = (TextView) messageDialog.findViewById(R.id.login_user_get_verify_code_tv);
        // A code is only requested for an 11-digit number starting with 1; anything else produces
        // a toast.
        loginUserGetVerifyCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // For example, "13800138000" passes, while "2380013800" fails both the length
                // check and the pattern.
                if (!TextUtils.isEmpty(loginUserPhoneEt.getText().toString()) && isLegalPhone(loginUserPhoneEt.getText().toString())) {
                    startCount();
                    UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                    // The countdown starts before the request is sent, and the request's callbacks
                    // are empty, so a failed send still locks the button for the full minute. The
                    // user id is an empty string when nobody is logged in.
                    UserHelper.getInstance(getActivity().getApplicationContext()).getSmsCode(userInfo==null?"":userInfo.userid,loginUserPhoneEt.getText().toString(), new Subscriber<BaseResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseResult baseResult) {

                        }
                    });
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Confirming checks only that both fields are non-empty; the phone is not revalidated
        // here, and the code is checked by the server in closeVip or closeRing.
        messageDialog.setYesOnclickListener("确认退订", new MessageDialog.onYesOnclickListener() {

            @Override public void onYesClick() {
                String phone = loginUserPhoneEt.getText().toString();
                String code = loginUserVerifyCodeEt.getText().toString();
                // The dialog is dismissed before the request so that the result dialog built in
                // onNext replaces it.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                    messageDialog.dismiss();
                    if (!isRing) {
                        closeVip(phone, code);
                    } else {
                        closeRing(phone, code);
                    }
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "请填写手机号和验证码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the ring-cancel request for the logged-in user with the entered phone and code. A
     * logged-out user gets no request and no message.
     */
    private void closeRing(String phone, String code) {
        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null) {
            // The subscriber shows the loading indicator on start and hides it on completion or
            // error. Errors show nothing else.
            UserHelper.getInstance(getActivity()).closeRing(userInfo.getUserid(), phone, code)
                      .subscribe(new Subscriber<BaseResult>() {
                          @Override public void onStart() {
                              super.onStart();
                              showLoading(true);
                          }

                          @Override public void onCompleted() {
                              showLoading(false);
                          }

                          @Override public void onError(Throwable e) {
                              showLoading(false);
                          }

                          // Result code "000" means success: a fixed success message is shown and
                          // the page is told the ring was cancelled; otherwise the server's
                          // resultmsg is shown.
                          @Override public void onNext(BaseResult result) {
                              messageDialog = new MessageDialog(getActivity());
                              String content;
                              if (result.getResultcode().equals("000")) {
                                  messageDialog.setTitle("退订成功！");
                                  content = "炫铃功能退订即时生效";
                                  messageDialog.setMessage(content);
                                  getUserJson(userInfo, "0", "1");
                              } else {
                                  messageDialog.setTitle("温馨提示");
                                  content = result.getResultmsg();
                                  messageDialog.setMessage(content);
                              }
                              messageDialog.setYesOnclickListener("我知道了", new MessageDialog.onYesOnclickListener() {
                                  @Override public void onYesClick() {
                                      messageDialog.dismiss();
                                  }
                              });
                              messageDialog.show();
                              messageDialog.setShowNoButton(false);
                              messageDialog.setCanceledOnTouchOutside(true);
                          }
                      });
        }
    }

    /**
     * Same flow as closeRing but for membership, with a different result type and a local status
     * update on success.
     */
    private void closeVip(String phone, String code) {
        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null) {
            UserHelper.getInstance(getActivity()).closeVip(userInfo.getUserid(), phone, code).subscribe(new Subscriber<OrderVipResult>() {
                @Override public void onStart() {
                    super.onStart();
                    showLoading(true);
                }

                @Override public void onCompleted() {
                    showLoading(false);
                }

                @Override public void onError(Throwable e) {
                    showLoading(false);
                }

                // The result dialog is created here, so messageDialog now refers to it rather than
                // to the cancellation dialog.
                @Override public void onNext(OrderVipResult orderVipResult) {
                    messageDialog = new MessageDialog(getActivity());
                    String content;
                    // On "000" the stored user's vipstatus becomes "2" and is written to the local
                    // database, so later reads of the user see the cancelled state.
                    if (orderVipResult.getResultcode().equals("000")) {
                        messageDialog.setTitle("退订成功！");
                        content = "会员特权当月仍然有效";
                        messageDialog.setMessage(content);
                        userInfo.setVipstatus("2");
                        MainApplication.getContext().getDaoSession().getUserInfoDao().update(userInfo);
                        getUserJson(userInfo, "1", "0");
                    } else {
                        messageDialog.setTitle("温馨提示");
                        content = orderVipResult.getResultmsg();
                        messageDialog.setMessage(content);
                        // The page is sent hasCancelVip "1" on failure as well as on success.
                        getUserJson(userInfo, "1", "0");
                    }
                    messageDialog.setYesOnclickListener("我知道了", new MessageDialog.onYesOnclickListener() {
                        @Override public void onYesClick() {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.show();
                    messageDialog.setShowNoButton(false);
                    messageDialog.setCanceledOnTouchOutside(true);
                }
            });
        }
    }

    /**
     * 验证手机号码是否正确
     *
     * @param phone
     */
    private boolean isLegalPhone(String phone) {
        // The trimmed length must be exactly 11, but the regex runs on the untrimmed string, so an
        // 11-digit number with surrounding spaces passes the length check and then fails the
        // match.
        if (phone != null && phone.trim().length() == 11) {
            // Matches a 1 followed by ten more digits, eleven digits in all.
            String check = "1\\d{10}";
            Pattern pattern = Pattern.compile(check);
            Matcher matcher = pattern.matcher(phone);
            return matcher.matches();
        }
        return false;
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment. It acts
     * only while messageDialog is showing, and looks the button up again from that dialog. A what
     * of 1 re-enables the button.
     */
    Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null != messageDialog) {
                if (messageDialog.isShowing()) {
                    loginUserGetVerifyCodeTv = (TextView) messageDialog.findViewById(R.id.login_user_get_verify_code_tv);
                    if (msg.what == 0) {
                        long millisUntilFinished = msg.getData().getLong("millisUntilFinished");
                    } else if (msg.what == 1) {
                        loginUserGetVerifyCodeTv.setEnabled(true);
                    }
                }
            }
        }
    };

    /*定时器启动*/
    public void startCount() {
        // The timer starts only while a dialog is showing; the button is disabled so it cannot be
        // pressed again until onFinish.
        if (null != messageDialog) {
            if (messageDialog.isShowing()) {
                timer.start();
                loginUserGetVerifyCodeTv.setEnabled(false);
            }
        }
    }

    /**
     * Counts down 60 000 ms in 1 000 ms steps. There is one timer per fragment, and it writes to
     * whichever button loginUserGetVerifyCodeTv refers to at each tick.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 59 400 ms remaining displays "59秒".
            loginUserGetVerifyCodeTv.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // At the end of the minute the button is usable again and gets its original label
            // back.
            loginUserGetVerifyCodeTv.setEnabled(true);
            loginUserGetVerifyCodeTv.setText("获取验证码");
        }
    };
}
