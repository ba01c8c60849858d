/*
 * Settings screen with two groups of three switches, one for playback without Wi-Fi and one with
 * Wi-Fi, each offering normal, high and FLAC quality. initView ticks the saved choice in each
 * group. A tap clears its group, ticks the tapped switch and saves its quality number through
 * SPUtils under the group's key. Only a no-Wi-Fi choice also changes the global quality through
 * SongQualityUtil, passing along whether music is playing.
 */
package com.mivarix.mine;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendarix.library.SPUtils;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.util.SongQualityUtil;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.player.MusicPlayer;
import com.mivarix.woplayer.R;

/**
 * Description:音质选择界面
 */
public class SongQualityActivity extends BaseActivity{
    /**
     * Key written by the no-Wi-Fi switches; initView sets those switches from SongQualityUtil
     * rather than from this key.
     */
    public static final String NO_WIFI_QUALITY = "NO_WIFI_QUALITY";
    /**
     * Key for the Wi-Fi quality; initView reads it with NORMAL as the default.
     */
    public static final String WIFI_QUALITY = "WIFI_QUALITY";
    @BindView(R.id.song_quality_no_wifi_normal_sc)
    SwitchCompat songQualityNoWifiNormalSc;
    @BindView(R.id.song_quality_no_wifi_high_sc)
    SwitchCompat songQualityNoWifiHighSc;
    @BindView(R.id.song_quality_no_wifi_flac_sc)
    SwitchCompat songQualityNoWifiFlacSc;
    @BindView(R.id.song_quality_wifi_normal_sc)
    SwitchCompat songQualityWifiNormalSc;
    @BindView(R.id.song_quality_wifi_high_sc)
    SwitchCompat songQualityWifiHighSc;
    @BindView(R.id.song_quality_wifi_flac_sc)
    SwitchCompat songQualityWifiFlacSc;

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_song_quality;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        //获取存储在SP中的音质设置
        int wifiQuality = (int)SPUtils.getSp(this,WIFI_QUALITY, SongQuality.NORMAL.getQuaNum());
        // The no-Wi-Fi group reflects SongQualityUtil's global quality rather than the
        // NO_WIFI_QUALITY key.
        int noWifiQuality = SongQualityUtil.getGlobalSongQualityNum();
        // A number matching none of the three leaves every switch in that group off.
        if (noWifiQuality == SongQuality.NORMAL.getQuaNum()) {
            songQualityNoWifiNormalSc.setChecked(true);
        }else if (noWifiQuality == SongQuality.HIGH.getQuaNum()) {
            songQualityNoWifiHighSc.setChecked(true);
        }else if (noWifiQuality == SongQuality.FLAC.getQuaNum()) {
            songQualityNoWifiFlacSc.setChecked(true);
        }
        if (wifiQuality == SongQuality.NORMAL.getQuaNum()) {
            songQualityWifiNormalSc.setChecked(true);
        }else if (wifiQuality == SongQuality.HIGH.getQuaNum()) {
            songQualityWifiHighSc.setChecked(true);
        }else if (wifiQuality == SongQuality.FLAC.getQuaNum()) {
            songQualityWifiFlacSc.setChecked(true);
        }
    }

    @OnClick({R.id.song_quality_no_wifi_normal_sc, R.id.song_quality_no_wifi_high_sc, R.id.song_quality_no_wifi_flac_sc, R.id.song_quality_wifi_normal_sc, R.id.song_quality_wifi_high_sc, R.id.song_quality_wifi_flac_sc})
    protected void click(View view) {
        // Each case clears its group first and then ticks the tapped switch, so one switch per
        // group stays on, even when the tap has just turned the chosen switch off.
        switch (view.getId()) {
            case R.id.song_quality_no_wifi_normal_sc:
                resetNoWifiQuality();
                songQualityNoWifiNormalSc.setChecked(true);
                SPUtils.setSP(this,NO_WIFI_QUALITY,SongQuality.NORMAL.getQuaNum());
                // Only no-Wi-Fi choices change the current global quality; Wi-Fi choices are only
                // saved.
                changeQualityImpl(SongQuality.NORMAL);
                break;
            case R.id.song_quality_no_wifi_high_sc:
                resetNoWifiQuality();
                songQualityNoWifiHighSc.setChecked(true);
                SPUtils.setSP(this,NO_WIFI_QUALITY,SongQuality.HIGH.getQuaNum());
                changeQualityImpl(SongQuality.HIGH);
                break;
            case R.id.song_quality_no_wifi_flac_sc:
                resetNoWifiQuality();
                songQualityNoWifiFlacSc.setChecked(true);
                SPUtils.setSP(this,NO_WIFI_QUALITY,SongQuality.FLAC.getQuaNum());
                changeQualityImpl(SongQuality.FLAC);
                break;
            case R.id.song_quality_wifi_normal_sc:
                resetWifiQuality();
                songQualityWifiNormalSc.setChecked(true);
                SPUtils.setSP(this,WIFI_QUALITY, SongQuality.NORMAL.getQuaNum());
                break;
            case R.id.song_quality_wifi_high_sc:
                resetWifiQuality();
                songQualityWifiHighSc.setChecked(true);
                SPUtils.setSP(this,WIFI_QUALITY, SongQuality.HIGH.getQuaNum());
                break;
            case R.id.song_quality_wifi_flac_sc:
                resetWifiQuality();
                songQualityWifiFlacSc.setChecked(true);
                SPUtils.setSP(this,WIFI_QUALITY, SongQuality.FLAC.getQuaNum());
                break;
        }
    }

    /**
     * 修改音质
     */
    private void changeQualityImpl(SongQuality songQuality){
        // The flag passed on tells SongQualityUtil whether music is playing at the moment of the
        // change.
        if (MusicPlayer.isPlaying()) {
            SongQualityUtil.changeGlobalSongQuality(songQuality,true);
        }else {
            SongQualityUtil.changeGlobalSongQuality(songQuality,false);
        }
    }

    /**
     * Called before ticking a no-Wi-Fi switch so the group never shows two choices.
     */
    private void resetNoWifiQuality() {
        songQualityNoWifiNormalSc.setChecked(false);
        songQualityNoWifiHighSc.setChecked(false);
        songQualityNoWifiFlacSc.setChecked(false);
    }

    /**
     * Called before ticking a Wi-Fi switch so that group never shows two choices.
     */
    private void resetWifiQuality() {
        songQualityWifiNormalSc.setChecked(false);
        songQualityWifiHighSc.setChecked(false);
        songQualityWifiFlacSc.setChecked(false);
    }
}
