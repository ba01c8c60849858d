/*
 * A screen where a signed-in user types feedback and a contact number and sends both to the
 * server. The submit button first checks for a stored user and opens the login screen if there is
 * none. Otherwise feedback() validates both fields, posts them through UserHelper and closes the
 * screen once a non-null result arrives.
 */
package com.mivarix.mine;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.SoftHideKeyBoardUtil;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.login.LoginActivity;
import com.mivarix.woplayer.R;

import rx.Subscriber;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback_commit_btn)
    Button feedbackCommitBtn;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.feedback_content_et)
    EditText feedbackContentEt;
    @BindView(R.id.feedback_phone_et)
    EditText feedbackPhoneEt;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        // Runs while the base class asks for the layout, before the layout id is returned.
        setStatusBar();

        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assitstActivity(this);
        feedbackCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                // With no stored user the typed text is kept and the login screen opens on top;
                // nothing here resubmits after login.
                if (userInfo == null) {
                    startActivity(new Intent(FeedbackActivity.this, LoginActivity.class));
                } else {
                    feedback();
                }
            }
        });

        isDisplayFloatPlayer(false);
    }



    private void feedback() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // Checked again so feedback() does nothing when there is no stored user.
        if (userInfo == null) {
            return;
        }
        String content = feedbackContentEt.getText().toString();
        // Content is checked before the phone, so with both fields empty only the content prompt
        // shows.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入您的意见反馈", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = feedbackPhoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
            return;
        }

        // Fixed type code sent with every submission from this screen.
        String feedbackType = "1";
        // The fields are read again instead of using the validated locals; the text is the same at
        // this point.
        UserHelper.getInstance(this).feedback(userInfo.getUserid(), feedbackType, feedbackPhoneEt.getText().toString(), feedbackContentEt.getText().toString()).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the screen stays open with its text, so the user can submit again.
                Toast.makeText(FeedbackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseResult result) {
                // A null result leaves the screen open with no message.
                if (result != null) {
                    // Shows the server's message, then closes the keyboard and the screen whatever
                    // that message says.
                    Toast.makeText(FeedbackActivity.this, result.getResultmsg(), Toast.LENGTH_SHORT).show();
                    FeedbackActivity.this.closeKeyboard();
                    FeedbackActivity.this.finish();
                }
            }
        });
    }
}
