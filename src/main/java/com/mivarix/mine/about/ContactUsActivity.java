/*
 * Shows contact options and handles taps on three rows. Two rows open web pages through any app
 * that handles ACTION_VIEW. The third shows an in-app dialog that tells the user which public
 * account to search for. Each tap on that row builds a new dialog and stores it in the
 * sweetAlertDialog field, replacing the previous reference.
 */
package com.mivarix.mine.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import butterknife.OnClick;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.SoftHideKeyBoardUtil;
import com.mivarix.woplayer.R;

public class ContactUsActivity extends BaseActivity {
    SweetAlertDialog sweetAlertDialog;
    Handler handler=new Handler();
    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_contact_us;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assitstActivity(this);
    }

    /**
     * The click ids are compared in turn; any other id is ignored.
     */
    @OnClick({R.id.root_sina_weibo, R.id.root_taobao, R.id.root_wx})
    protected void click(View view) {
        if (view.getId() == R.id.root_sina_weibo) {
            visitSinaWeibo();
        } else if (view.getId() == R.id.root_taobao) {
            visitTaobao();
        } else if (view.getId() == R.id.root_wx) {
            visitWX();
        }
    }

    /**
     * 访问新浪微博
     */
    private void visitSinaWeibo() {
        Uri uri = Uri.parse("http://www.weibo.com/exampleaccount");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * 访问微信公众号
     */
    private void visitWX() {

        // Confirm-only dialog: the top title and the bottom container are shown, the cancel button
        // is hidden, and confirming closes it with an animation.
        sweetAlertDialog=new SweetAlertDialog(this, 4);
        sweetAlertDialog.show();
        sweetAlertDialog.showContainerBackgroud();
        sweetAlertDialog.showTitleTop(true).setTopTitle("微信公众号");
        sweetAlertDialog.setContentText("请在微信公众号中搜索 示例公众号 \n关注我们").setConfirmText("确认").showBottomContainer(true).showCancelButton(false)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Dismisses the dialog passed to the callback, whose parameter
                                // shadows the field of the same name.
                                sweetAlertDialog.dismissWithAnimation();

                            }
                        });
    }

    /**
     * 访问淘宝店铺
     */
    private void visitTaobao() {
        Uri uri = Uri.parse("http://shop.example");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }
}
