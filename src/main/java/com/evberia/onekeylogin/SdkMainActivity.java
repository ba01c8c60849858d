/*
 * Shows a one-key login screen with consent text, agreement links, the phone number returned by
 * the login service and a login button. Responses arrive through onResponse, either replayed from
 * a cached result in shared preferences during init or delivered by OneKeyLogin as the
 * IHttpCallback. Each response is forwarded to OneKeyLogin.callbackAct, then decrypted and parsed
 * for a mobile number and access token. loginBtn either finishes with the token as a result or
 * shows a progress dialog and requests a token, and the isClick flag lets a later successful
 * response finish the screen automatically.
 */
package com.evberia.onekeylogin;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronix.common.utils.AESUtil;

import org.json.JSONObject;

public class SdkMainActivity extends Activity implements IHttpCallback {

    /**
     * Progress dialog that exists only once loginBtn has requested a token; it is dismissed on
     * each response, on finish and on destroy.
     */
    private ProgressDialog dialog;
    private SharedPreferences sharedPreferences;
    /**
     * Set from a successful decrypted response; stays empty if loginBtn finishes before any
     * response has arrived.
     */
    private String accessToken = "";

    /**
     * Passed to setResult as the result code. It is overwritten by the launching intent's extra
     * and defaults to 10010.
     */
    private int requestCode = 10010;

    /**
     * Set once the user taps login, so that a token arriving later calls loginBtn and finishes the
     * screen.
     */
    private boolean isClick = false;


    private void requestPermission() {
        OneKeyLogin.getInstance().setIHttpCallback(this);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(SdkMainActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    10010);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
    }

    private void init() {
        OneKeyLogin.getInstance().setIHttpCallback(this);

        TextView usdk_textview = (TextView) findViewById(R.id.usdk_textview);

        // Each term is wrapped in a font tag with surrounding spaces, then all three are inserted
        // into the consent sentence and rendered through Html.fromHtml.
        String conmonStr = " <font color='#666FF'>%s</font> ";
        String str1 = "注册协议";
        String str2 = "隐私政策";
        String str3 = "中国联通认证服务条款";
        String format = "登录注册代表您已同意%s和%s以及%s";
        usdk_textview.setText(Html.fromHtml(String.format(format, String.format(conmonStr, str1), String.format(conmonStr, str2), String.format(conmonStr, str3))));

        // A stored response under this key is replayed through onResponse right away, so the
        // number can show without a network request; isClick is still false here, so the replay
        // never finishes the screen.
        sharedPreferences = getSharedPreferences("unicom_one_key_login", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("unicom_one_key_login_key")) {
            String result = sharedPreferences.getString("unicom_one_key_login_key", null);
            if (!TextUtils.isEmpty(result)) {
                onResponse(result);
            }
        }

        // The launcher may override the result code and the logo; missing extras fall back to
        // 10010 and the default logo.
        if (getIntent() != null) {
            requestCode = getIntent().getIntExtra("requestCode", 10010);
            int resId = getIntent().getIntExtra("resId", R.mipmap.logo);
            ImageView iv = (ImageView) findViewById(R.id.image);
            iv.setImageResource(resId);
        }


        // With an app name, a layout that has the container gets a provider line, and one without
        // it gets the clickable agreement text instead; an empty name leaves both untouched.
        String appName = OneKeyLogin.getInstance().getAppName();
        if (!TextUtils.isEmpty(appName)) {
            View linearlayout = findViewById(R.id.usdk_linearlayout);
            if (linearlayout != null) {
                linearlayout.setVisibility(View.VISIBLE);
                TextView jishunegshuo = (TextView) findViewById(R.id.usdk_textview1);
                jishunegshuo.setText(String.format("技术由%s提供", appName));
            } else {
                setMusicTVFormat();
            }
        }


    }

    /**
     * Spans 10–14 and 16–23 are fixed character offsets into music_tips, so that string must be at
     * least 23 characters long. Each range gets orange text and an underlined clickable span that
     * opens a page in the browser; LinkMovementMethod is what lets the clicks register.
     */
    private void setMusicTVFormat() {

        String content = getString(R.string.music_tips);
        TextView textView = (TextView) findViewById(R.id.usdk_textview1);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "http://woif.10155.com/h5/woapp/index.html#/service";
                openBrowser(url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "http://woif.10155.com/h5/woapp/index.html#/privacy";
                openBrowser(url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        SpannableStringBuilder stringBuilder=new SpannableStringBuilder(content);
        ForegroundColorSpan colorSpan1=new ForegroundColorSpan(Color.parseColor("#fe9024"));
        ForegroundColorSpan colorSpan2=new ForegroundColorSpan(Color.parseColor("#fe9024"));
        stringBuilder.setSpan(colorSpan1,10,14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(colorSpan2,16,23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(clickableSpan1,10,14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(clickableSpan2,16,23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(stringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts a generic VIEW intent; if no app can handle the URI, startActivity throws
     * ActivityNotFoundException.
     */
    private void openBrowser(String url){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_music);

        init();
    }

    private void dialogDismiss() {
        // Tolerates a dialog that was never created or is already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResponse(String result) {
        dialogDismiss();
        if (!isFinishing()) {
            // The outer callback receives the raw result before parsing; it is skipped only once
            // the activity is finishing.
            if (OneKeyLogin.callbackAct != null) {
                OneKeyLogin.callbackAct.onResponse(result, this);
            }
            try {
                JSONObject obj = new JSONObject(result);

                // A missing result field defaults to 1 and is treated as a failure, which shows
                // the msg field.
                int resultCode = obj.optInt("result", 1);
                if (resultCode == 0) {
                    // Cleared only on success, so the outer callback keeps receiving responses
                    // after failures.
                    OneKeyLogin.callbackAct = null;
                    String data = obj.getString("data");
                    // A decryption or JSON error, or a missing mobile field, falls through to the
                    // catch and shows a generic failure toast.
                    data = decryptStr(data);
                    JSONObject obj1 = new JSONObject(data);

                    if (obj1.has("accessToken")) {
                        String mobile = obj1.getString("mobile");
                        accessToken = obj1.getString("accessToken");
                        setPhoneNumberTV(mobile);
                        // Completes a login the user already requested while the token was still
                        // in flight.
                        if (isClick) {
                            loginBtn(null);
                        }
                    }
                } else {
                    String msg = obj.optString("msg");
                    setErrorMsg(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setErrorMsg("登录失败，请重试");
            }
        }
    }


    private void setErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void setPhoneNumberTV(String number) {
        TextView usdk_phone_number = (TextView) findViewById(R.id.usdk_phone_number);
        usdk_phone_number.setText(number);
    }

    public void loginBtn(View v) {
        isClick = true;
        // A stored response means the token is already known, so the screen returns it at once
        // instead of requesting it again.
        if (sharedPreferences.contains("unicom_one_key_login_key")) {
            Intent intent = new Intent();
            intent.putExtra("accessToken", accessToken);
            setResult(requestCode, intent);
            finish();
        } else {
            // Shown before requestAccessToken so it covers the request; the next onResponse
            // dismisses it.
            dialog = ProgressDialog.show(SdkMainActivity.this, "提示", "操作请求正在发送，请稍等", true, false);
            dialog.setCanceledOnTouchOutside(true);
            OneKeyLogin.requestAccessToken();
        }
    }


    public void goBack(View view) {
        // 0 is RESULT_CANCELED, so the caller receives no token.
        setResult(0);
        finish();
    }

    public void onOff(View view) {
        goBack(view);
    }

    @Override
    public void finish() {
        // Dismisses the dialog once finishing so no window outlives the activity; onDestroy
        // repeats this in case the activity ends some other way.
        super.finish();
        dialogDismiss();
    }

    @Override
    protected void onDestroy() {
        dialogDismiss();
        super.onDestroy();
    }


    private String decryptStr(String data) throws Exception {
        // Ciphertext arrives as a hex string and the key comes from OneKeyLogin.AES_KEY; any
        // exception propagates to onResponse's catch.
        return AESUtil.decrypt_PKCS5Padding_hex(data, OneKeyLogin.AES_KEY);
    }
}
