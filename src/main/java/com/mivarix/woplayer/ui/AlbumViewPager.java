/*
 * A ViewPager that reports taps through OnSingleTouchListener and whose paging can be switched
 * off. With scrolling disabled it consumes every touch event itself and treats each ACTION_UP as a
 * tap. With scrolling enabled it remembers where the finger went down and treats a release less
 * than 5 px away as a tap. Any other events go on to normal paging.
 */
package com.mivarix.woplayer.ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AlbumViewPager extends ViewPager {
    private boolean enableScroll = true;
    PointF downPoint = new PointF();
    OnSingleTouchListener onSingleTouchListener;

    public AlbumViewPager(Context context) {
        super(context);
    }

    public AlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public boolean isEnableScroll() {
        return enableScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if (!enableScroll) {
            switch (evt.getAction()) {

                case MotionEvent.ACTION_UP:
                    onSingleTouch(this);
                    break;
            }
            return true;
        } else {
            switch (evt.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPoint.x = evt.getX();
                    downPoint.y = evt.getY();

                    // 多于一页时阻止父容器拦截触摸事件
                    if (getChildCount() > 1) {
                        // getChildCount counts the child views currently attached, so with a
                        // single child the parent may still intercept the gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    final float dx = evt.getX() - downPoint.x;
                    final float dy = evt.getY() - downPoint.y;
                    // 长度在5范围内
                    if (PointF.length(dx, dy) < 5) {
                        onSingleTouch(this);
                        return true;
                    }
                    break;
            }
            return super.onTouchEvent(evt);
        }
    }

    //回调函数,单击调用
    public void onSingleTouch(View v) {
        if (onSingleTouchListener != null)  {
            onSingleTouchListener.onSingleTouch(v);
        }
    }

    //定义回调接口　
    public interface OnSingleTouchListener {
        void onSingleTouch(View v);
    }


    //设置正在被点击的视图的回调函数
    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }
}
