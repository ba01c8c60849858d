/*
 * Runs the phone sign-in screen in two modes that share one form: plain sign-in, and binding a
 * phone number to the stored account. The screen checks input and hands the work to the presenter.
 * The presenter answers through the callbacks here, which show toasts, start the code countdown,
 * fill in the code, close with RESULT_OK, or switch into bind mode after a third-party login.
 */
package com.mivarix.login;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.data.soucre.local.LoginBindStateHelper;
import com.mivarix.login.sina.SinaUserInfo;
import com.mivarix.woplayer.R;

/**
 * 登录页: signs in with the phone number and an SMS code; started with "isBind" it binds a phone
 * number to the third-party account signed in before (skipping is remembered per user).
 * "showToast" tells the user first that the action needs a signed-in user.
 */
public class LoginActivity extends AppCompatActivity implements LoginContract.View {
    /**
     * One minute in milliseconds. With the one-second tick below, the button counts down 60
     * seconds before it can be pressed again.
     */
    private static final long CODE_COUNTDOWN = 60_000;

    private LoginContract.Presenter mPresenter;
    private EditText mPhoneEt;
    private EditText mCodeEt;
    private Button mGetCodeBtn;
    private TextView mTitleTv;
    private TextView mSkipTv;
    /**
     * This is kept so onDestroy can cancel the countdown; it stays null until startCount first
     * runs.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mIsBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_woplayer_login);
        mPhoneEt = (EditText) findViewById(R.id.et_login_phone);
        mCodeEt = (EditText) findViewById(R.id.et_login_code);
        mGetCodeBtn = (Button) findViewById(R.id.btn_login_get_code);
        mTitleTv = (TextView) findViewById(R.id.tv_login_title);
        mSkipTv = (TextView) findViewById(R.id.tv_login_skip);
        // mPresenter is set only through setPresenter, so the click listeners below depend on this
        // constructor having called it.
        new LoginPresenter(this, this);

        if (getIntent().getBooleanExtra(ActivityUtils.SHOW_TOAST, false)) {
            Toast.makeText(this, R.string.login_needed, Toast.LENGTH_SHORT).show();
        }
        setBindMode(getIntent().getBooleanExtra("isBind", false));

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mGetCodeBtn.setOnClickListener(v -> {
            String phone = mPhoneEt.getText().toString().trim();
            if (!isPhoneNumber(phone)) {
                Toast.makeText(this, R.string.login_phone_wrong, Toast.LENGTH_SHORT).show();
                return;
            }
            mPresenter.getVerifyCode(phone, mIsBind);
        });
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            String phone = mPhoneEt.getText().toString().trim();
            String code = mCodeEt.getText().toString().trim();
            if (!isPhoneNumber(phone)) {
                Toast.makeText(this, R.string.login_phone_wrong, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, R.string.login_code_empty, Toast.LENGTH_SHORT).show();
            } else if (mIsBind) {
                // With no stored user, the openid sent is an empty string rather than null.
                UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                mPresenter.bindPhone(phone, code, userInfo == null ? "" : userInfo.getOpenid(), "2");
            } else {
                mPresenter.login(phone, code);
            }
        });
        // Skipping records, under the stored user id, that this user chose not to bind. With no
        // stored user nothing is saved and the screen just closes.
        mSkipTv.setOnClickListener(v -> {
            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            if (userInfo != null) {
                LoginBindStateHelper.getInstance(this).setUnBind(userInfo.getUserid(), true);
            }
            finish();
        });
    }

    private void setBindMode(boolean bind) {
        mIsBind = bind;
        mTitleTv.setText(bind ? R.string.login_bind_title : R.string.login_title);
        mSkipTv.setVisibility(bind ? View.VISIBLE : View.GONE);
    }

    /** Eleven digits starting with 1. */
    private static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit: 13800000000 passes, while a 10-digit number, a
        // +86 prefix or an empty field fails.
        return phone.matches("1\\d{10}");
    }

    @Override
    public void setPresenter(@NonNull LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loginSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        // RESULT_OK lets a caller that started this screen for a result tell a sign-in apart from
        // a back press, which leaves the canceled result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startCount() {
        // The button stays disabled for the whole countdown, so no second code request can be sent
        // from it.
        mGetCodeBtn.setEnabled(false);
        mCountDownTimer = new CountDownTimer(CODE_COUNTDOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 45800 ms left shows as 45.
                mGetCodeBtn.setText(getString(R.string.login_code_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mGetCodeBtn.setEnabled(true);
                mGetCodeBtn.setText(R.string.login_get_code);
            }
        }.start();
    }

    @Override
    public void setVerifyCode(String code) {
        mCodeEt.setText(code);
    }

    @Override
    public void showAlreadyBinded(String phone) {
        Toast.makeText(this, getString(R.string.login_already_bound, phone), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void bindFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSinaUserInfo(SinaUserInfo sinaUserInfo) {
        // The third-party user's numeric id is sent as a string, with its screen name and large
        // avatar; the other arguments are fixed for this kind of login.
        mPresenter.loginPro("", "3", "", "", String.valueOf(sinaUserInfo.getId()),
                sinaUserInfo.getScreen_name(), sinaUserInfo.getAvatar_large());
    }

    @Override
    public void bindOrFinish(boolean bind, boolean finish) {
        // Only bind true with finish false keeps the screen open, switching it into bind mode;
        // every other pair closes it.
        if (finish || !bind) {
            finish();
        } else {
            setBindMode(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer's ticks from touching the button after the screen is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
