/*
 * Hosts a personal-info fragment and its presenter, and shows playback errors as short toasts.
 * initPresenter creates the fragment, hands it to a new presenter and adds it to the frame
 * container. initView subscribes to every Exception posted on RxBus. onDestroy unsubscribes that
 * subscriber before the base teardown.
 */
package com.mivarix.mine.personal;

import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.download.RxBus;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.util.L;
import com.mivarix.woplayer.R;

import rx.Subscriber;

/**
 * 个人信息
 */

public class PersonalActivity extends BaseActivity {
    @BindView(R.id.personal_content_fl)
    FrameLayout personalContentFl;
    private PersonalPresenter personalPresenter;
    private PersonalFragment personalFragment;
    private Subscriber<Exception> errorSubscriber;

    @Override
    public int getLayoutId() {
        // The status bar is set up as a side effect of supplying the layout id.
        setStatusBar();
        return R.layout.activity_personal;
    }

    /**
     * The presenter receives the fragment before the fragment is added, so the fragment is already
     * paired with its presenter when it is attached.
     */
    @Override
    public void initPresenter() {
        //生成fragment
        personalFragment = PersonalFragment.newInstance();
        // 创建 presenter
        personalPresenter = new PersonalPresenter(personalFragment, PersonalActivity.this);
        //填充fragment
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                personalFragment, R.id.personal_content_fl);

    }

    /**
     * This subscribes to every Exception posted on RxBus. onError and onCompleted do nothing, and
     * the subscriber is kept so it can be unsubscribed in onDestroy.
     */
    @Override
    public void initView() {
        //错误信息处理
        RxBus.getInstance().doSubscribe(Exception.class, errorSubscriber = new Subscriber<Exception>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Exception e) {
                // Each posted exception is logged and its message is shown as a short toast on
                // this activity.
                L.D("PersonalActivity#onNext 播放错误 = " + e.getMessage());
                Toast.makeText(PersonalActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //覆盖基类，提示歌曲无法播放
    @Override
    protected void dealWithError(MusicInfo musicInfo, Exception e) {
        // The base handling runs first, and then a fixed "song cannot play" toast is shown on top
        // of it.
        super.dealWithError(musicInfo, e);
        Toast.makeText(this, "该歌曲暂时无法播放", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has assigned the
        // subscriber.
        if (errorSubscriber != null) {
            errorSubscriber.unsubscribe();
        }
        super.onDestroy();
    }
}
