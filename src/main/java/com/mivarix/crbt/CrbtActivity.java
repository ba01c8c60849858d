package com.mivarix.crbt;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/** The ring-back tone library (boards, albums, classes, the user's tones): hosts CrbtFragment. */
public class CrbtActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_crbt;
    }

    @Override
    public void initPresenter() {
        Fragment fragment = createFragment();
        if (fragment == null) {
            Toast.makeText(this, "彩铃库暂时无法打开", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fl_crbt);
    }

    /**
     * CrbtFragment comes into the build with the ring-back tone screens (left-out-sources.txt);
     * until then it is looked up by name.
     */
    private Fragment createFragment() {
        try {
            return (Fragment) Class.forName("com.mivarix.crbt.CrbtFragment").getMethod("newInstance").invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    @Override
    public void initView() {
    }
}
