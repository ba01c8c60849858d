/*
 * Hosts the message list fragment in a frame layout and connects it to its presenter.
 * initPresenter reuses a fragment the fragment manager already holds in that container and adds a
 * new one only when none is found. The presenter is built in both cases and hands itself to the
 * fragment through setPresenter.
 */
package com.mivarix.mine.message;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.message_content_fl)
    FrameLayout messageContentFl;

    private MessageFragment messageFragment;
    private MessagePresenter messagePresenter;

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_message;
    }

    @Override
    public void initPresenter() {
        messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentById(R.id.message_content_fl);
        boolean restored = messageFragment != null;
        if (!restored) {
            messageFragment = MessageFragment.newInstance();
        }
        messagePresenter = new MessagePresenter(messageFragment, this);

        // Only a newly created fragment is added, so a restored one is not stacked under a second
        // copy.
        if (!restored) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), messageFragment, R.id.message_content_fl);
        }
    }

    @Override
    public void initView() {

    }


}
