package com.mivarix.mine;

import android.changker.com.commoncomponent.base.BaseActivity;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.changker.com.commoncomponent.enums.NewSongQualityType;
import android.changker.com.commoncomponent.utils.MivaRixPreferencesUtils;
import android.changker.com.commoncomponent.view.ToastUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.mivarix.player.MusicPlayer;
import com.mivarix.woplayer.R;

/**
 * 听歌音质设置 for the component app (CC app.main setPlayQuality): the listening qualities, the
 * global one ticked. Choosing one saves it as the global listening quality, plays the current song
 * again in it when a song is playing, and answers the call (extra "callId") with "song_quality",
 * the chosen NewSongQualityType; leaving without a choice answers an error. Lossless is for VIP
 * users only.
 */
public class SetQualityActivity extends BaseActivity {
    private String mCallId;
    private boolean mAnswered;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_quality;
    }

    @Override
    public void initPresenter() {
        mCallId = getIntent().getStringExtra("callId");
    }

    @Override
    public void initView() {
        showChecked(MivaRixPreferencesUtils.getGlobalQuality4Listen(this));
        findViewById(R.id.ll_quality_lossless).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(NewSongQualityType.LOSS_LESS);
            }
        });
        findViewById(R.id.ll_quality_super).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(NewSongQualityType.SUPER_DEFINITION);
            }
        });
    }

    private void showChecked(NewSongQualityType quality) {
        ((TextView) findViewById(R.id.tv_quality_lossless)).setText(NewSongQualityType.LOSS_LESS.getFullName());
        ((TextView) findViewById(R.id.tv_quality_super)).setText(NewSongQualityType.SUPER_DEFINITION.getFullName());
        ((ImageView) findViewById(R.id.iv_quality_lossless)).setVisibility(
                quality == NewSongQualityType.LOSS_LESS ? View.VISIBLE : View.INVISIBLE);
        ((ImageView) findViewById(R.id.iv_quality_super)).setVisibility(
                quality == NewSongQualityType.SUPER_DEFINITION ? View.VISIBLE : View.INVISIBLE);
    }

    private void choose(NewSongQualityType quality) {
        if (quality == NewSongQualityType.LOSS_LESS && !isVip()) {
            ToastUtils.INSTANCE.showTipsToast(getString(R.string.quality_lossless_vip), this);
            return;
        }
        NewSongQualityType before = MivaRixPreferencesUtils.getGlobalQuality4Listen(this);
        MivaRixPreferencesUtils.setGlobalQuality4Listen(this, quality);
        showChecked(quality);
        if (quality != before && MusicPlayer.isPlaying()) {
            MusicPlayer.playPosition(MusicPlayer.getCurrentPlayPosition(), true);
        }
        answer(CCResult.success("song_quality", quality));
        finish();
    }

    private static boolean isVip() {
        return UserInfoAccessor.Companion.getInstance().getUserInfo() != null
                && "1".equals(UserInfoAccessor.Companion.getInstance().getUserInfo().vipstatus);
    }

    private void answer(CCResult result) {
        if (!mAnswered && mCallId != null) {
            mAnswered = true;
            CC.sendCCResult(mCallId, result);
        }
    }

    @Override
    protected void onDestroy() {
        // A turned screen is made again from the same intent and still answers the call.
        if (!isChangingConfigurations()) {
            answer(CCResult.error("no quality chosen"));
        }
        super.onDestroy();
    }
}
