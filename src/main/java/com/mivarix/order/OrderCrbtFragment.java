/*
 * Shows a screen for setting one song as a 炫铃 ring, loads the song through the presenter, and
 * leads the user through login, opening a membership, opening the ring feature or ordering just
 * this song, depending on the stored user's vip and ring status. onResume picks the offer texts
 * from that status and asks the presenter for song info by the "songid" or "contentid" intent
 * extra. The presenter answers through setCrbtInfo, which stores mInfo and orders at once for
 * members whose ring status is "1". The two buttons, wired in init, call presenter openCrbt,
 * orderCrbt or orderCrbtFromPe, and the presenter reports back through the dialog methods, most of
 * which reuse the shared orderDialog. Dismissing the result dialog closes the activity.
 */
package com.mivarix.order;

import android.app.ProgressDialog;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.appcompat.R;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.fenlaza.util.StringUtils;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.view.CornersTransform;
import com.mivarix.data.bean.CrbtInfo;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;
import com.mivarix.home.WebViewActivity;
import com.mivarix.login.LoginActivity;
import com.mivarix.woplayer.R2;

import java.util.HashMap;

/**
 * View half of the OrderCrbtContract; setPresenter must run before onResume, because onResume and
 * both click handlers call the presenter without a null check.
 */
public class OrderCrbtFragment extends BaseFragment implements OrderCrbtContract.OrderCrbtView {


    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.rl_header)
    RelativeLayout llHeader;
    @BindView(R2.id.ring_pic_iv)
    ImageView ring_pic_iv;
    @BindView(R2.id.tv_song_name)
    TextView tv_song_name;
    @BindView(R2.id.tv_singer_name)
    TextView tv_singer_name;
    @BindView(R2.id.bg_img)
    ImageView bgImg;
    @BindView(R2.id.tv_warning)
    TextView tv_warning;
    @BindView(R2.id.btn_order_ring)
    TextView btn_order_ring;
    @BindView(R2.id.btn_open_vip)
    Button btn_open_vip;
    @BindView(R2.id.tv_open_vip)
    TextView tv_open_vip;

    private OrderCrbtContract.OrderCrbtPresenter presenter;

    /**
     * Song loaded by setCrbtInfo; it stays null until the presenter calls back, and the click
     * paths pass it to the presenter as it is.
     */
    private CrbtInfo mInfo;

    @BindView(R2.id.ll_content)
    LinearLayout ll_content;

    /**
     * Cached stored user; every decision point reads it again from UserInfoHelper first, so each
     * check uses the stored state at that moment rather than the value from an earlier callback.
     */
    private UserInfo mUserInfo;
    @BindView(R2.id.tv_vip_tips)
    TextView tvVipTips;

    private SweetAlertDialog openVipDialog;
    /**
     * Shared by showOrderCrbtDialog, showResultDialog, showOrderingDialog, showOrderingVipDialog
     * and showOrderingRingDialog; all but the first reuse an existing instance and only retitle
     * and reconfigure it, so a progress dialog turns into the result dialog in place.
     */
    SweetAlertDialog orderDialog;
    SweetAlertDialog openRingDialog;
    /**
     * Replaced on every showProgressDialog call; dismissProgressDialog only acts on the latest
     * instance.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is reset first because a result dialog or an automatic order may have hidden
        // the content; only members with ring status "1" get it hidden again.
        ll_content.setVisibility(View.VISIBLE);
        mUserInfo = UserInfoHelper.getUserInfoFromDao();
        // A member is a stored user whose vipstatus is "1" or "2"; no user, an empty status or any
        // other value falls through to the membership offer.
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getVipstatus()) && (mUserInfo.getVipstatus().equals("1") || mUserInfo.getVipstatus().equals("2"))) {
            // Members with ring status "1" get no offer: setCrbtInfo orders the song directly once
            // the info arrives.
            if (mUserInfo.getRingstatus().equals("1")) {
                ll_content.setVisibility(View.INVISIBLE);
            } else {
                // Ring-feature offer; the btn_open_vip handler recognises this state by the
                // "开通炫铃功能" prefix of the button text.
                tvVipTips.setText("* 开通炫铃功能，畅享炫铃订购服务！！！");
                btn_open_vip.setText("开通炫铃功能 5元/月");
                btn_order_ring.setText("暂不开通，先体验免流听歌");
                tv_warning.setText("开通炫铃功能才能正常设置炫铃歌曲哦。");
            }
        } else {
            tvVipTips.setText("* 开通白银会员，听歌下载免流量，炫铃不限量免费使用！");
            btn_open_vip.setText("开通白银会员 6元/月");
            // btn_order_ring's click handler compares against this exact text to decide whether a
            // tap switches the offer or closes the screen.
            btn_order_ring.setText("单独订购本首炫铃 2元/首");
            tv_warning.setText("应版权方要求，设置这首炫铃需要付费，开通会员可免费使用");
        }
        // songid wins over contentid; with neither extra set the screen closes through
        // showInitErrorDialog. This runs on every resume, so coming back from login or the web
        // confirm page asks the presenter for the song again.
        String songid = getActivity().getIntent().getStringExtra("songid");
        if (!TextUtils.isEmpty(songid)) {
            presenter.getInfoBySongid(songid);
        } else {
            String contentid = getActivity().getIntent().getStringExtra("contentid");
            if (TextUtils.isEmpty(contentid)) {
                showInitErrorDialog();
            } else {
                presenter.getInfoByContentid(contentid);
            }
        }
    }

    @Override
    public void setCrbtInfo(final CrbtInfo info) {
        // A null info gets the same toast and closing animation as showInitErrorDialog.
        if (info == null) {
            Toast.makeText(getContext(), "抱歉，该铃声数据异常", Toast.LENGTH_LONG).show();
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.abc_popup_enter, R.anim.abc_popup_exit);
        } else {
            mInfo = info;
            tv_song_name.setText(info.songName);
            tv_singer_name.setText(info.singer);
            String expiredate = info.expiredate;
            // The album picture is used unless its URL is empty, then the singer picture; the
            // default drawable serves as both placeholder and error image, and the result gets
            // rounded corners.
            Glide.with(getContext()).load(TextUtils.isEmpty(info.albumPic) ? info.singerPic : info.albumPic).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(com.mivarix.woplayer.R.drawable.ic_song_default).crossFade(1000).error(com.mivarix.woplayer.R.drawable.ic_song_default).transform(new CornersTransform(getContext())).into(ring_pic_iv);
            // Re-read here, not taken from onResume, so the automatic order uses the status
            // current when the info arrives; it matches the case where onResume hid the content.
            mUserInfo = UserInfoHelper.getUserInfoFromDao();
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getVipstatus()) && (mUserInfo.getVipstatus().equals("1") || mUserInfo.getVipstatus().equals("2"))) {
                if (mUserInfo.getRingstatus().equals("1")) {
                    presenter.orderCrbt(info);
                }
            }

        }

    }

    @Override
    public void showProgressDialog(String msg) {
        // Dismissing any dialog still showing keeps a single progress dialog on screen, since the
        // field is overwritten below.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(getContext(), android.support.design.R.
                style.Base_V21_Theme_AppCompat_Light_Dialog);
        // Cancelable, so the back key can close the spinner while a request is still running.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        Spannable spannableString = new SpannableString(msg);
        // Context.getColor(int) exists only from API 23, so older devices keep the default spinner
        // and uncoloured message.
        if (Build.VERSION.SDK_INT >= 23) {
            mProgressDialog.setIndeterminateDrawable(getContext().getDrawable(com.mivarix.woplayer.R.drawable.progressbar_refresh));
            spannableString.setSpan(new ForegroundColorSpan(getContext().getColor(com.mivarix.woplayer.R.color.app_orange)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mProgressDialog.setMessage(spannableString);
    }

    @OnClick(R2.id.iv_back)
    protected void click(View view) {
        // iv_back is the only id bound to this handler, so this check only filters out other
        // views.
        if (view.getId() == com.mivarix.woplayer.R.id.iv_back) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(@NonNull OrderCrbtContract.OrderCrbtPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getContentViewId() {
        return com.mivarix.woplayer.R.layout.fragment_order_crbt;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        Spannable spannableString = new SpannableString("开通会员\n炫铃订购全免费");
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.85f);
        spannableString.setSpan(sizeSpan, 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        btn_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing at all happens on this button unless UserDataSource.isCUCC() returns
                // true.
                if (UserDataSource.isCUCC()) {
                    mUserInfo = UserInfoHelper.getUserInfoFromDao();
                    // With no stored user the login screen opens with showToast; a user without an
                    // msisdn also gets isBind, so login is asked to bind a number.
                    if (mUserInfo == null || StringUtils.isEmpty(mUserInfo.getMsisdn())) {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        if (mUserInfo == null) {
                            params.put("showToast", true);
                            ActivityUtils.enterActivity(getActivity(), LoginActivity.class, params);
                        } else if (StringUtils.isEmpty(mUserInfo.getMsisdn())) {
                            params.put("isBind", true);
                            params.put("showToast", true);
                            ActivityUtils.enterActivity(getActivity(), LoginActivity.class, params);
                        } else {
                            params.put("showToast", true);
                            ActivityUtils.enterActivity(getActivity(), LoginActivity.class, params);
                        }
                    } else {
                        // Members: only ring status "0" leads anywhere; any other ring value makes
                        // the tap do nothing.
                        if (mUserInfo.getVipstatus().equals("1") || mUserInfo.getVipstatus().equals("2")) {

                            if (mUserInfo.getRingstatus().equals("0")) {
                                // A pending ring-feature request from OrderRingHelper blocks a
                                // second one and only shows a toast.
                                if (OrderRingHelper.getInstance(getContext()).isOpeningRing()) {
                                    Toast.makeText(getContext(), "您已申请开通炫铃功能，请稍后再试", Toast.LENGTH_LONG).show();
                                } else {
                                    // The non-cancelable progress dialog goes up before openCrbt;
                                    // on success it stays up while orderCrbt follows, on failure
                                    // it is dismissed and a toast shown.
                                    showOrderingRingDialog();
                                    presenter.openCrbt(new OrderRingHelper.OnOpenRingListener() {
                                        @Override
                                        public void onResult(boolean isRingOpen) {
                                            if (isRingOpen) {
                                                presenter.orderCrbt(mInfo);
                                            } else {
                                                if (orderDialog != null && orderDialog.isShowing()) {
                                                    orderDialog.dismiss();
                                                }
                                                Toast.makeText(getContext(), "开通炫铃功能失败，请稍后再试", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            // For non-members the button text is the state: onResume or
                            // onOpenVipListener set the "开通炫铃功能" text when the ring feature is
                            // what is missing, otherwise the tap runs the membership flow.
                            if (btn_open_vip.getText().toString().startsWith("开通炫铃功能")) {
                                showOrderingRingDialog();
                                presenter.openCrbt(new OrderRingHelper.OnOpenRingListener() {
                                    @Override
                                    public void onResult(boolean isRingOpen) {
                                        // Here the progress dialog is closed before either
                                        // outcome, unlike the member branch above.
                                        if (orderDialog != null && orderDialog.isShowing()) {
                                            orderDialog.dismiss();
                                        }
                                        if (isRingOpen) {
                                            presenter.orderCrbt(mInfo);
                                        } else {
                                            Toast.makeText(getContext(), "开通炫铃功能失败，请稍后再试", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                // Returns so the membership dialog below is not shown after
                                // starting the ring-feature request.
                                return;
                            } else {
                                // A membership request already pending in OrderRingHelper stops
                                // the flow with a toast; otherwise showOpenVipDialog asks for
                                // confirmation.
                                if (OrderRingHelper.getInstance(getContext()).isOpeningVip()) {
                                    Toast.makeText(getContext(), "您已申请开通沃音乐会员，无需重复开通", Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            showOpenVipDialog();
                        }
                    }
                }
            }
        });
        btn_order_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login routing matches btn_open_vip but is not gated by isCUCC; isCUCC gates only
                // the ordering itself.
                mUserInfo = UserInfoHelper.getUserInfoFromDao();
                HashMap<String, Object> params = new HashMap<String, Object>();
                if (mUserInfo == null) {
                    params.put("showToast", true);
                    ActivityUtils.enterActivity(getActivity(), LoginActivity.class, params);
                } else if (StringUtils.isEmpty(mUserInfo.getMsisdn())) {
                    params.put("isBind", true);
                    params.put("showToast", true);
                    ActivityUtils.enterActivity(getActivity(), LoginActivity.class, params);
                } else if (UserDataSource.isCUCC()) {
                    // With ring status "1", vipstatus "0" uses orderCrbt and any other vip value
                    // uses orderCrbtFromPe.
                    if (mUserInfo.getRingstatus().equals("1")) {
                        if (mUserInfo.getVipstatus().equals("0")) {
                            presenter.orderCrbt(mInfo);
                        } else {
                            presenter.orderCrbtFromPe(mInfo);
                        }
                    } else {
                        // Without the ring feature, the first tap switches the page to the ring feature offer, the next one closes it
                        if (btn_order_ring.getText().toString().equals("单独订购本首炫铃 2元/首")) {
                            // The new button text "暂不开通,先听歌" differs from the per-song text, so
                            // the next tap falls into the finish branch; the same holds for
                            // onResume's "暂不开通，先体验免流听歌".
                            tvVipTips.setText("* 开通炫铃功能，畅享炫铃订购服务！！！");
                            btn_open_vip.setText("开通炫铃功能 5元/月");
                            btn_order_ring.setText("暂不开通,先听歌");
                            tv_warning.setText("开通炫铃功能才能正常设置炫铃歌曲哦。");
                        } else {
                            // Closes the screen with the pop exit animation used by the result
                            // dialog too.
                            getActivity().finish();
                            getActivity().overridePendingTransition(0, com.mivarix.woplayer.R.anim.pop_exit_anim);
                        }
                    }
                }
            }
        });
    }

    private void orderVip() {

    }


    @Override
    public void showOrderCrbtDialog(boolean isVip) {
        // A new dialog replaces orderDialog on every call; confirming only calls orderCrbt, and
        // the progress and result methods then reuse this instance while it is still referenced.
        orderDialog = new SweetAlertDialog<>(getContext(), 6);
        orderDialog.show();
        orderDialog.setConfirmText("确认");
        orderDialog.showCloseTop(false);
        orderDialog.setCanceledOnTouchOutside(true);
        orderDialog.setTopTitle("订购炫铃");
        orderDialog.setCustomView(com.mivarix.woplayer.R.layout.dialog_order_ring);
        TextView tv_orderDialog_custom = (TextView) orderDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.tv_dialog_custom);
        // Non-members (isVip false) also see the per-song price line.
        tv_orderDialog_custom.setText("是否确定将此歌设为炫铃？" + (isVip ? "" : "\n单独购买（2元/次）"));

        orderDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                presenter.orderCrbt(mInfo);
            }
        });
    }

    @Override
    public void showResultDialog(String msg) {
        // Hides the offer content behind the result.
        ll_content.setVisibility(View.INVISIBLE);
        if (orderDialog == null) orderDialog = new SweetAlertDialog<>(getContext(), 6);
        if (!orderDialog.isShowing()) orderDialog.show();
        // The title reads "订购成功！" only when msg equals the success text exactly; any other
        // message, such as an error text, keeps the "订购炫铃" title.
        orderDialog.setTopTitle(msg.equals("炫铃10分钟内生效，请前往我的铃音库查看。") ? "订购成功！" : "订购炫铃");
        orderDialog.showCloseTop(false);
        orderDialog.setCanceledOnTouchOutside(true);
        orderDialog.setCustomView(com.mivarix.woplayer.R.layout.dialog_order_ring);
        orderDialog.showCancelButton(false);
        orderDialog.showBottomContainer(true);
        orderDialog.setConfirmText("我知道了");
        TextView tv_orderDialog_custom = (TextView) orderDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.tv_dialog_custom);
        tv_orderDialog_custom.setText(msg);
        // Hides the spinner that showOrderingDialog or showOrderingRingDialog may have left
        // visible in the reused view.
        View loading_pb = orderDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.loading_pb);
        loading_pb.setVisibility(View.GONE);
        orderDialog.setCanceledOnTouchOutside(true);
        orderDialog.setCancelable(true);
        orderDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                orderDialog.dismissWithAnimation();
            }
        });
        // Every dismissal (confirm, back key or an outside touch) finishes the activity, so the
        // result dialog is the end of the screen.
        orderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                getActivity().finish();
                getActivity().overridePendingTransition(0, com.mivarix.woplayer.R.anim.pop_exit_anim);
            }
        });
        orderDialog.changeAlertType(6);
    }

    @Override
    public void showOrderingDialog() {
        // Ordering progress: the bottom buttons are hidden and the dialog is not cancelable, so
        // the user cannot leave until another call reconfigures or dismisses this instance.
        if (orderDialog == null) orderDialog = new SweetAlertDialog<>(getContext(), 6);
        if (!orderDialog.isShowing()) orderDialog.show();
        orderDialog.setTopTitle("订购炫铃");
        orderDialog.showCloseTop(false);
        orderDialog.setCustomView(com.mivarix.woplayer.R.layout.dialog_order_ring);
        orderDialog.showCancelButton(false);
        orderDialog.showBottomContainer(false);
        TextView tv_orderDialog_custom = (TextView) orderDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.tv_dialog_custom);
        tv_orderDialog_custom.setText("正在订购，请稍候...");
        View loading_pb = orderDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.loading_pb);
        loading_pb.setVisibility(View.VISIBLE);
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.setCancelable(false);

        orderDialog.changeAlertType(6);
    }

    public void showOrderingVipDialog() {
        // Same progress form as showOrderingDialog, titled for opening a membership.
        if (orderDialog == null) orderDialog = new SweetAlertDialog<>(getContext(), 6);
        if (!orderDialog.isShowing()) orderDialog.show();
        orderDialog.setTopTitle("开通会员");
        orderDialog.showCloseTop(false);
        orderDialog.setCustomView(com.mivarix.woplayer.R.layout.dialog_order_ring);
        orderDialog.showCancelButton(false);
        orderDialog.showBottomContainer(false);
        TextView tv_orderDialog_custom = (TextView) orderDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.tv_dialog_custom);
        tv_orderDialog_custom.setText("正在开通，请稍候...");
        View loading_pb = orderDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.loading_pb);
        loading_pb.setVisibility(View.VISIBLE);
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.setCancelable(false);

        orderDialog.changeAlertType(6);
    }

    @Override
    public void showInitErrorDialog() {
        // Used when the intent has neither a songid nor a contentid, and through the presenter
        // contract.
        Toast.makeText(getContext(), "抱歉，该铃声数据异常", Toast.LENGTH_LONG).show();
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.abc_popup_enter, R.anim.abc_popup_exit);

    }

    public void showOrderingRingDialog() {
        // Shown by btn_open_vip before openCrbt; as it is not cancelable, the open-ring listener
        // or a later order dialog is what takes it down.
        if (orderDialog == null) orderDialog = new SweetAlertDialog<>(getContext(), 6);
        if (!orderDialog.isShowing()) orderDialog.show();
        orderDialog.setTopTitle("开通炫铃功能");
        orderDialog.showCloseTop(false);
        orderDialog.setCustomView(com.mivarix.woplayer.R.layout.dialog_order_ring);
        orderDialog.showCancelButton(false);
        orderDialog.showBottomContainer(false);
        TextView tv_orderDialog_custom = (TextView) orderDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.tv_dialog_custom);
        View loading_pb = orderDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.loading_pb);
        tv_orderDialog_custom.setText("正在开通，请稍候...");
        loading_pb.setVisibility(View.VISIBLE);
        orderDialog.setCanceledOnTouchOutside(false);
        orderDialog.setCancelable(false);
        orderDialog.changeAlertType(6);
    }

    @Deprecated
    @Override
    public void showOpenCrbtDialog() {
        // Two-stage dialog: first it asks to open the ring feature for the named song, then
        // confirming calls openCrbt with an empty listener and swaps in a notice whose renewal
        // line is greyed; the second confirm only dismisses. It reads mInfo.songName, so it needs
        // the song loaded.
        openRingDialog = new SweetAlertDialog<>(getContext(), 6);
        openRingDialog.show();
        openRingDialog.showCloseTop(true);
        openRingDialog.setConfirmText("立即开通");
        openRingDialog.showCloseTop(false);
        openRingDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                presenter.openCrbt(new OrderRingHelper.OnOpenRingListener() {
                    @Override
                    public void onResult(boolean isRingOpen) {
                    }
                });
                openRingDialog.showCancelButton(false);
                openRingDialog.setConfirmText("我知道了");
                TextView tv_dialog_custom = (TextView) openRingDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.tv_dialog_custom);
                String content = "您已申请沃音乐炫铃功能！\n炫铃功能预计24小时内生效！\n请留意短信通知\n炫铃功能会在次月（5元/月）自动续订";
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                // The offset of the renewal sentence within the notice sets the range of the grey
                // span.
                int tagIndex = content.indexOf("炫铃功能会在次月（5元/月）自动续订");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    style.setSpan(new ForegroundColorSpan(getContext().getColor(com.mivarix.woplayer.R.color.txt_gray)), tagIndex, tagIndex + "炫铃功能会在次月（5元/月）自动续订".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv_dialog_custom.setText(style);
                openRingDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        openRingDialog.dismissWithAnimation();
                    }
                });
                openRingDialog.changeAlertType(6);
            }
        });
        openRingDialog.setTopTitle("开通炫铃功能");
        openRingDialog.setCustomView(com.mivarix.woplayer.R.layout.dialog_order_ring);
        openRingDialog.setCanceledOnTouchOutside(true);
        TextView tv_dialog_custom = (TextView) openRingDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.tv_dialog_custom);
        // The song name is wrapped in 《》 and coloured orange on API 23+; its offset is searched in
        // the final content so the span covers exactly the title.
        String songName = "《" + mInfo.songName + "》";
        String content = "您需要开通炫铃功能（5元/月），才能把" + songName + "设为炫铃哦。";
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int songIndex = content.indexOf(songName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            style.setSpan(new ForegroundColorSpan(getContext().getColor(com.mivarix.woplayer.R.color.app_orange)), songIndex, songIndex + songName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_dialog_custom.setText(style);
    }

    @Override
    public void openOrderCrbtConfirmPage(OrderConfirmResult orderConfirmResult) {
        // Result code "000" opens the confirm URL in WebViewActivity under the key "web_adress";
        // any other code shows resultmsg, and a null result does nothing.
        if (orderConfirmResult != null && orderConfirmResult.getResultcode().equals("000")) {
            Intent vipIntent = new Intent(getActivity(), WebViewActivity.class);

            vipIntent.putExtra("web_adress", orderConfirmResult.getConfirmurl()); //其对应的value须为String类型
            startActivity(vipIntent);
        } else if (orderConfirmResult != null) {
            Toast.makeText(getActivity(), orderConfirmResult.getResultmsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showOpenVipDialog() {
        // Confirming starts openVip, registers onOpenVipListener for the outcome and closes this
        // dialog right away.
        openVipDialog = new SweetAlertDialog<>(getActivity(), 6);
        openVipDialog.show();
        openVipDialog.showCloseTop(true);
        openVipDialog.setConfirmText("立即开通");
        openVipDialog.showCloseTop(false);
        openVipDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                OrderRingHelper.getInstance(getActivity()).openVip();
                OrderRingHelper.getInstance(getContext()).setOnOpenVipListener(onOpenVipListener);
                openVipDialog.dismissWithAnimation();
            }
        });
        openVipDialog.setTopTitle("开通会员");
        openVipDialog.setCustomView(com.mivarix.woplayer.R.layout.dialog_order_vip);
        openVipDialog.setCanceledOnTouchOutside(true);
        TextView tv_dialog_custom = (TextView) openVipDialog.getCustomView().findViewById(com.mivarix.woplayer.R.id.tv_dialog_custom);
        // Colouring runs over the text from the dialog_order_vip layout: the first and last "免费"
        // and the first "免流", two characters each. With only one "免费" both spans cover the same
        // range.
        String content = tv_dialog_custom.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int freeIndex = content.indexOf("免费");
        int freeLastIndex = content.lastIndexOf("免费");
        int flowIndex = content.indexOf("免流");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            style.setSpan(new ForegroundColorSpan(getActivity().getColor(com.mivarix.woplayer.R.color.app_orange)), freeIndex, freeIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getActivity().getColor(com.mivarix.woplayer.R.color.app_orange)), freeLastIndex, freeLastIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getActivity().getColor(com.mivarix.woplayer.R.color.app_orange)), flowIndex, flowIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_dialog_custom.setText(style);
    }

    /**
     * Answer to a membership request: with ring status "1" the song is ordered at once; otherwise
     * the page switches to the ring-feature offer so the next btn_open_vip tap opens the ring
     * feature through the prefix check. Failure closes any progress dialog and shows a toast.
     */
    private OrderRingHelper.OnOpenVipListener onOpenVipListener = new OrderRingHelper.OnOpenVipListener() {
        @Override
        public void onResult(boolean isVip) {
            if (isVip) {
                mUserInfo = UserInfoHelper.getUserInfoFromDao();
                // Read fresh from storage, since opening the membership may have changed the ring
                // status as well.
                if (mUserInfo.getRingstatus().equals("1")) {
                    ll_content.setVisibility(View.INVISIBLE);
                    presenter.orderCrbt(mInfo);
                } else {
                    if (orderDialog != null && orderDialog.isShowing()) {
                        orderDialog.dismiss();
                    }
                    tvVipTips.setText("* 开通炫铃功能，畅享炫铃订购服务！！！");
                    btn_open_vip.setText("开通炫铃功能 5元/月");
                    btn_order_ring.setText("暂不开通，先体验免流听歌");
                    tv_warning.setText("开通炫铃功能才能正常设置炫铃歌曲哦。");
                }

            } else {
                if (orderDialog != null && orderDialog.isShowing()) {
                    orderDialog.dismiss();
                }
                Toast.makeText(getContext(), "开通会员失败，请稍后再试", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void OnOrderVipConfirmResult(OrderConfirmResult orderVipConfirmResult) {
            if (orderVipConfirmResult != null && orderVipConfirmResult.getResultcode().equals("000")) {
                Intent vipIntent = new Intent(getActivity(), WebViewActivity.class);

                vipIntent.putExtra("web_adress", orderVipConfirmResult.getConfirmurl()); //其对应的value须为String类型
                startActivity(vipIntent);
            } else if (orderVipConfirmResult != null) {
                Toast.makeText(getActivity(), orderVipConfirmResult.getResultmsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };


}
