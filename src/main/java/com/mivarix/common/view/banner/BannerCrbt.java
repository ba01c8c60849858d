/*
 * Holds a ViewPager with one inflated page per entry of mRingSubjects, and a main-thread Handler
 * that advances it every AUTO_PLAY_DELAY milliseconds, wrapping from the last page to the first.
 * mPlayingPosition links the pages to playback: the page at that index shows the pause icon, and
 * while a ring plays the timer is stopped. Callers set the subjects and the listener, then call
 * start, which installs a fresh adapter. startAutoPlay is called again when playback ends, to
 * clear the playing page and resume turning. The timer is removed when the view is detached.
 */
package com.mivarix.common.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.data.bean.RingSubject;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩铃专题轮播: one page per ring subject (picture, song, singer, a play and an order button),
 * turning by itself every few seconds while no ring of it plays. The shown page's position is
 * posted on the RxBus under "crbtBannerPosition".
 */
public class BannerCrbt extends FrameLayout {
    /**
     * Milliseconds between page turns, and also before the first turn after start or
     * startAutoPlay.
     */
    private static final long AUTO_PLAY_DELAY = 4000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<RingSubject> mRingSubjects = new ArrayList<>();
    private OnCrbtItemClickListener mListener;
    /**
     * Index into mRingSubjects of the page whose ring plays, or -1 for none.
     */
    private int mPlayingPosition = -1;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            // With 3 subjects, page 2 moves to (2 + 1) % 3 = 0; with one subject or none it does
            // not move, but the runnable still reposts itself so the timer keeps running.
            if (mRingSubjects.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mRingSubjects.size(), true);
            }
            mHandler.postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public BannerCrbt(Context context) {
        this(context, null);
    }

    public BannerCrbt(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RxBus.getInstance().post("crbtBannerPosition", position);
            }
        });
    }

    public void setRingSubject(List<RingSubject> ringSubjects) {
        // Replaces the list in place; pages already built change only when the adapter is notified
        // or replaced, as start does.
        mRingSubjects.clear();
        if (ringSubjects != null) {
            mRingSubjects.addAll(ringSubjects);
        }
        mPlayingPosition = -1;
    }

    public void setOnCrbtItemClickListener(OnCrbtItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the subjects from the first and starts turning. */
    public void start() {
        // Installs a new adapter over the current subjects, then starts the timer.
        mViewPager.setAdapter(new CrbtPagerAdapter());
        startAutoPlay();
    }

    /** Turns again (a ring stopped or finished playing). */
    public void startAutoPlay() {
        mPlayingPosition = -1;
        if (mViewPager.getAdapter() != null) {
            // getItemPosition returns POSITION_NONE, so this rebuilds every page and a page still
            // showing the pause icon gets the play icon back.
            mViewPager.getAdapter().notifyDataSetChanged();
        }
        // Removing first leaves only one pending turn, however often this is called.
        mHandler.removeCallbacks(mAutoPlay);
        mHandler.postDelayed(mAutoPlay, AUTO_PLAY_DELAY);
    }

    private void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    public interface OnCrbtItemClickListener {
        void orderBannerCrbt(RingSubject ringSubject);

        void playBannerCrbt(int position, RingSubject ringSubject);

        void stopBannerCrbt(int position, RingSubject ringSubject);
    }

    private class CrbtPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mRingSubjects.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed on notifyDataSetChanged, so the ViewPager destroys and
            // re-creates them and each play icon follows mPlayingPosition.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final RingSubject subject = mRingSubjects.get(position);
            View page = LayoutInflater.from(getContext()).inflate(R.layout.item_banner_crbt, container, false);
            // The background picture is used when it is set, otherwise the album picture.
            Glide.with(getContext())
                    .load(TextUtils.isEmpty(subject.backgroudpicpath) ? subject.albumpicpath : subject.backgroudpicpath)
                    .placeholder(R.drawable.ic_song_default)
                    .into((ImageView) page.findViewById(R.id.iv_banner_crbt_bg));
            ((TextView) page.findViewById(R.id.tv_banner_crbt_name)).setText(subject.songname);
            ((TextView) page.findViewById(R.id.tv_banner_crbt_singer)).setText(subject.singername);
            final ImageView play = (ImageView) page.findViewById(R.id.iv_banner_crbt_play);
            play.setImageResource(position == mPlayingPosition ? R.drawable.ic_crbt_banner_pause : R.drawable.ic_crbt_banner_play);
            play.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) {
                        return;
                    }
                    // Tapping the button of the playing page stops it and resumes turning.
                    if (position == mPlayingPosition) {
                        mPlayingPosition = -1;
                        play.setImageResource(R.drawable.ic_crbt_banner_play);
                        mListener.stopBannerCrbt(position, subject);
                        startAutoPlay();
                    } else {
                        // Another page was playing: the listener gets a stop for it before the
                        // play for the new page.
                        if (mPlayingPosition != -1) {
                            mListener.stopBannerCrbt(mPlayingPosition, mRingSubjects.get(mPlayingPosition));
                        }
                        mPlayingPosition = position;
                        play.setImageResource(R.drawable.ic_crbt_banner_pause);
                        // Rebuilds the pages so the previous playing page's icon turns back to
                        // play.
                        CrbtPagerAdapter.this.notifyDataSetChanged();
                        stopAutoPlay();
                        mListener.playBannerCrbt(position, subject);
                    }
                }
            });
            page.findViewById(R.id.tv_banner_crbt_order).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.orderBannerCrbt(subject);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
