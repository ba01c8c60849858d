/*
 * Shows the about screen with the app version and five rows: open the contact screen, open the
 * store listing, show a help page in a dialog, check for a new version, and clear the cache. A
 * version check sends the stored user id and the local version code and shows a progress dialog
 * while the request runs. On the reply it either opens an update dialog or turns the progress
 * dialog into a short up-to-date notice that closes itself. The dialogs are kept in fields so the
 * subscriber callbacks and the delayed dismiss task can reach the one shown last.
 */
package com.mivarix.mine.about;

import android.app.AlertDialog;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.CacheUtil;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.github.fenlaza.util.AppUtils;
import com.tencent.mm.opensdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.util.DialogHelper;
import com.mivarix.common.utils.SoftHideKeyBoardUtil;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.user.CheckVersionResult;
import com.mivarix.woplayer.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Subscriber;

public class AboutMivaRixActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Progress dialog of the latest version check; each check replaces it, and the callbacks and
     * the delayed dismiss read this field rather than a captured copy.
     */
    SweetAlertDialog sweetAlertDialog;
    /**
     * Bound to the looper of the thread that constructs the activity, so the delayed dismiss
     * posted in checkUpdate runs back on that thread.
     */
    Handler handler = new Handler();
    /**
     * Update dialog last built by showUpdateDialog; its click and dismiss listeners read this
     * field when they fire.
     */
    AlertDialog forceUpdateDialog;

    @Override
    public int getLayoutId() {
        // Status bar setup runs as a side effect each time the layout id is requested.
        setStatusBar();
        return R.layout.activity_about_mivarix;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assitstActivity(this);
        // Version name comes from the package, e.g. a name of 2.1 shows as V2.1 after the label.
        tv_version.setText("版本号：V" + AppUtils.getVerName(this));
    }


    /**
     * One handler for the five rows; the branches compare the clicked view id, and an id not in
     * the chain does nothing.
     */
    @OnClick({R.id.my_rl_badlay, R.id.my_rl_user, R.id.my_rl_attention, R.id.my_rl_Download, R.id.my_rl_musicinfo})
    protected void click(View view) {
        if (view.getId() == R.id.my_rl_badlay) {//联系我们
            Intent intent = new Intent(AboutMivaRixActivity.this, ContactUsActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.my_rl_user) {//评分
            goToMarket(this, getPackageName());
        } else if (view.getId() == R.id.my_rl_attention) {//使用帮助
            // Help page URL is the order host with http: swapped to https: and the page path
            // appended; a host already on https has nothing to replace and is used as is.
            DialogHelper.showCustomDialog(this, NetConfig.INSTANCE.getBASEORDERHOST()
                    .replace("http:", "https:") + "/wowebapp/usinghelp.html");

        } else if (view.getId() == R.id.my_rl_musicinfo) {//检查新版本
            checkUpdate();
        } else if (view.getId() == R.id.my_rl_Download) {//清除缓存
            // The toast is shown as soon as the cleanup call returns, whatever that call did.
            CacheUtil.cleanInternalCache(this);
            Toast.makeText(this, "您的缓存已清空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 外部协议调用前往应用市场请求应用详情信息
     *
     * @param packageName
     */
    public static void goToMarket(Context context, String packageName) {
        // The market: URI only resolves if an installed store app handles that scheme.
        Uri uri = Uri.parse("market://details?id=" + packageName);

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void checkUpdate() {
        // The local version code is sent as a decimal string, e.g. 37 is sent as "37".
        int curVersion = AppUtils.getVerCode(this);
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();



        UserHelper
                .getInstance(getApplicationContext())
                .checkVersion(userInfo != null ? userInfo.userid : "", curVersion + "")
                .subscribe(new Subscriber<CheckVersionResult>() {
                             // RxJava calls onStart during subscribe, before any result arrives,
                             // so the progress dialog exists before onNext reads it.
                             public void onStart() {
                                 super.onStart();
                                 sweetAlertDialog = new SweetAlertDialog(AboutMivaRixActivity.this, 5);
                                 sweetAlertDialog.show();
                                 sweetAlertDialog.showContainerBackgroud().showBottomContainer(false).showTitleTop(false);
                                 sweetAlertDialog.setContentText("查询中，请稍候");
                             }

                             @Override
                             public void onCompleted() {

                             }

                             @Override
                             public void onError(Throwable e) {
                                 // Checks for null and showing state before dismissing, then
                                 // reports the failure in a toast.
                                 if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                                     sweetAlertDialog.dismiss();
                                 }
                                 Toast.makeText(AboutMivaRixActivity.this, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
                             }

                             @Override
                             public void onNext(final CheckVersionResult versionResult) {

                                 // Only the exact string "1" counts as an update; any other value,
                                 // e.g. "0", takes the up-to-date branch.
                                 if (versionResult.getNeedupdate().equals("1")) {
                                     if (sweetAlertDialog.isShowing()) {
                                         sweetAlertDialog.dismiss();
                                     }
                                     // Called with force false, so the dialog keeps its close icon
                                     // and its action button opens the store listing.
                                     showUpdateDialog(versionResult, false);
                                 } else {
                                     // If the progress dialog is already gone, the up-to-date
                                     // notice is skipped entirely.
                                     if (sweetAlertDialog.isShowing()) {
                                         sweetAlertDialog.changeAlertType(2);
                                         sweetAlertDialog.setContentText("当前客户端已是最新版本");
                                         // After 2000 ms the notice closes unless it is already
                                         // gone; the runnable reads the field, so it acts on
                                         // whichever dialog the field holds at that moment.
                                         handler.postDelayed(new Runnable() {
                                             @Override
                                             public void run() {
                                                 if (sweetAlertDialog.isShowing()) {
                                                     sweetAlertDialog.dismiss();
                                                 }
                                             }
                                         }, 2000);
                                     }
                                 }
                             }
                         }
                );
    }


    public void showUpdateDialog(final CheckVersionResult versionResult, final boolean force) {
        // The dialog is shown before its content is replaced, because the custom layout goes into
        // the shown window and the findViewById calls below search that window.
        forceUpdateDialog = new AlertDialog.Builder(this,
                R.style.NonBackGroundDialog).show();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_force_update, null);
        ImageView iv = (ImageView) dialogView.findViewById(R.id.iv_image);
        TextView tv_update = (TextView) dialogView.findViewById(R.id.tv_update);
        forceUpdateDialog.getWindow().setContentView(dialogView);

        // Forced mode hides the close icon, so the dialog can only be left through the action
        // button or back, and either way the dismiss listener finishes the activity.
        if (force) {
            forceUpdateDialog.findViewById(R.id.iv_close).setVisibility(View.GONE);
        } else {
            forceUpdateDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forceUpdateDialog.dismiss();
                }
            });
        }

        // The action button dismisses first, then opens the download URL when forced or the store
        // listing otherwise; when forced, that dismissal also finishes the activity.
        forceUpdateDialog.findViewById(2131493035).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceUpdateDialog.dismiss();
                if (force) {
                    goToWebDownload(AboutMivaRixActivity.this, versionResult.getDownloadurl());
                } else {
                    goToMarket(AboutMivaRixActivity.this, getPackageName());
                }
            }
        });
        // Release notes from the version check fill the body text.
        tv_update.setText(versionResult.getUpdateinfo());


        // The header image gets 20 px rounded corners on the top edge only, with no margin.
        Glide.with(this)
                .load(R.drawable.update_dialog)
                .bitmapTransform(new RoundedCornersTransformation(
                        this, 20, 0, RoundedCornersTransformation.CornerType.TOP))
                .into(iv);

        // Outside taps are ignored, so the dialog closes only through its buttons or back.
        forceUpdateDialog.setCanceledOnTouchOutside(false);
        forceUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (force) {
                    finish();
                }
            }
        });

        // A window alpha of 0.95 makes the whole dialog slightly see-through.
        Window window = forceUpdateDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.95f;
        window.setAttributes(lp);
    }

    /**
     * Hands the download link to whatever app handles ACTION_VIEW for it.
     */
    public void goToWebDownload(Context context, String href) {
        Uri uri = Uri.parse(href);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }


    /**
     * 访问新浪微博
     */
    private void visitSinaWeibo() {
        // Opens the profile page through any app that handles this web link.
        Uri uri = Uri.parse("http://www.weibo.com/exampleaccount");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * 访问微信公众号
     */
    private void visitWX() {
        IWXAPI api = WXAPIFactory.createWXAPI(this,
                "YOUR_WX_APP_ID",
                false);
        // The jump request is only sent when the messaging app is installed; otherwise a toast
        // tells the user it is missing.
        if (api.isWXAppInstalled()) {
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();
            req.toUserName = "exampleaccount"; // 公众号原始id
            req.extMsg = "";
            req.profileType = JumpToBizProfile.JUMP_NORMAL_PROFILE; // 普通公众号
            api.sendReq(req);
        } else {
            Toast.makeText(this, "微信未安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 访问淘宝店铺
     */
    private void visitTaobao() {
        // Opens the shop page the same way as the profile link.
        Uri uri = Uri.parse("http://shop.example");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }
}
