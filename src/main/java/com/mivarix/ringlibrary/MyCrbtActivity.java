package com.mivarix.ringlibrary;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/** The user's own rings (ring-back tone, ringtone, message and alarm tones): hosts MyCrbtFragment. */
public class MyCrbtActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_my_crbt;
    }

    @Override
    public void initPresenter() {
        Fragment fragment = createFragment();
        if (fragment == null) {
            Toast.makeText(this, "铃音库暂时无法打开", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fl_my_crbt);
    }

    /**
     * MyCrbtFragment comes into the build with the ring library screens (left-out-sources.txt);
     * until then it is looked up by name.
     */
    private Fragment createFragment() {
        try {
            return (Fragment) Class.forName("com.mivarix.ringlibrary.MyCrbtFragment").newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    @Override
    public void initView() {
    }
}
