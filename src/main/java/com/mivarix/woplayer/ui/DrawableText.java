/*
 * A RelativeLayout built from an inflated layout that holds a left image and two text views, set
 * up from XML attributes. Every constructor leads into init, which inflates the layout into this
 * view and finds the three children. It then reads the drawable, the first text, the spacing, and
 * the size and color of both texts, and applies them. Most public setters change the same children
 * later, and each skips its work when the child it needs was not found.
 */
package com.mivarix.woplayer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivarix.woplayer.R;

public class DrawableText extends RelativeLayout {
    private RelativeLayout mRlFrame;
    private ImageView mDrawableLeft;
    private TextView mTvContent;
    private TextView mTvContent2;
    private Context mContext;
    private LayoutInflater mInflater;

    public DrawableText(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DrawableText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DrawableText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Inflate layout
        mRlFrame = (RelativeLayout) mInflater.inflate(R.layout.textview_drawable, this);
        mTvContent = (TextView) mRlFrame.findViewById(R.id.tv_content);
        mTvContent2 = (TextView) mRlFrame.findViewById(R.id.tv_content2);
        mDrawableLeft = (ImageView) mRlFrame.findViewById(R.id.drawable_left);

        final TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.DrawableText);

        Drawable drawable = ta.getDrawable(R.styleable.DrawableText_drawable);
        String content = ta.getString(R.styleable.DrawableText_content_text);

        // getDimension returns pixels. The spacing default is 20 px, while the text size defaults
        // start at 8 sp and are converted to pixels first, which is why setTextSize below uses
        // COMPLEX_UNIT_PX.
        float padding_betwen = ta.getDimension(R.styleable.DrawableText_padding_between, 20);
        int txtColor = ta.getColor(R.styleable.DrawableText_content_color,
                Color.argb(255, 245, 22, 2));
        float txtSize = ta.getDimension(R.styleable.DrawableText_content_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, context.getResources().getDisplayMetrics()));

        int txt2Color = ta.getColor(R.styleable.DrawableText_content2_color,
                Color.argb(255, 245, 22, 2));
        float txt2Size = ta.getDimension(R.styleable.DrawableText_content2_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, context.getResources().getDisplayMetrics()));

        // 注意这里配置完属性后就需要回收一下数据
        ta.recycle();
        LayoutParams layoutParams = (LayoutParams) mRlFrame.getLayoutParams();
        // This cast requires tv_content to sit inside a LinearLayout in the inflated layout;
        // otherwise construction throws ClassCastException.
        LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) mTvContent.getLayoutParams();
        if (mTvContent != null && mDrawableLeft != null && mTvContent2 != null) {

            tvParams.leftMargin = (int) padding_betwen;
            // A missing or empty content attribute leaves the layout's own text in place.
            if (content != null) {
                if (content.length() > 0) setContent(content);
            }

            if (drawable != null) {
                setLeftDrawable(drawable);
            } else {
                // 这里要加一个默认图片,以免不显示图片
                Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.ic_launcher);
                setLeftDrawable(defaultDrawable);
            }
            mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
            mTvContent.setTextColor(txtColor);
            mTvContent2.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt2Size);
            mTvContent2.setTextColor(txt2Color);
        }


    }

    public void setLeftDrawable(Drawable drawable) {
        // 这里会自动的把背景资源进行适配，会放大
        mDrawableLeft.setBackground(drawable);
    }

    /**
     * Resolves resId through the stored context, then sets the result as the background just like
     * the Drawable overload.
     */
    public void setLeftDrawable(int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        setLeftDrawable(drawable);
    }

    public void setContent(String content) {
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }

    public void setContent2(String content) {
        if (mTvContent2 != null) {
            mTvContent2.setText(content);
        }
    }

    /**
     * Unlike init, these size setters pass a plain float, which TextView reads as sp, not px.
     */
    public void setContentSize(float content) {
        if (mTvContent != null) {
            mTvContent.setTextSize(content);
        }
    }


    public void setContent2Size(float content) {
        if (mTvContent2 != null) {
            mTvContent2.setTextSize(content);
        }
    }


    public void setContentColor(int color) {

        if (mTvContent != null && mTvContent2 != null) {
            mTvContent.setTextColor(color);
        }

    }

    public void setContent2Color(int color) {

        if (mTvContent2 != null) {
            mTvContent2.setTextColor(color);

        }

    }

    /**
     * Passes width and height, in pixels, as both the lower and the upper bound of each side of
     * the image view.
     */
    public void setDrawableSize(int width, int height) {
        if (mDrawableLeft != null) {
            mDrawableLeft.setMaxWidth(width);
            mDrawableLeft.setMaxHeight(height);
            mDrawableLeft.setMinimumWidth(width);
            mDrawableLeft.setMinimumHeight(height);
        }

    }

    /**
     * Returns the ImageView that shows the left image, not a Drawable.
     */
    public ImageView getDrawable() {
        return mDrawableLeft;
    }

}
