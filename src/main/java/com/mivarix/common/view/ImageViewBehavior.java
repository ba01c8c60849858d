/*
 * CoordinatorLayout behavior for an AppBarLayout that tracks a Toolbar sibling. Whenever that
 * toolbar changes, it draws the first image inside the app bar at half size through a shared
 * matrix.
 */
package com.mivarix.common.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageViewBehavior extends CoordinatorLayout.Behavior<AppBarLayout> {

    private Matrix matrix = new Matrix();

    public ImageViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AppBarLayout child, View dependency) {

        // Only a Toolbar dependency makes onDependentViewChanged run for this child.
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, AppBarLayout child, View dependency) {

        //获取第一个子布局
        if (child.getChildCount() > 0) {
            // Expects the app bar's first child to be a ViewGroup whose first child is an
            // ImageView; other types throw ClassCastException at these casts.
            ViewGroup view = (ViewGroup) child.getChildAt(0);
            if (view.getChildCount() > 0) {//取到BG
                ImageView imageView = (ImageView) view.getChildAt(0);
                // setScale replaces the shared matrix, so every change applies the same scale:
                // the scale stays 0.5 however many calls there are.
                matrix.setScale(0.5f, 0.5f);//将矩阵设为缩放0.5倍
                imageView.setImageMatrix(matrix);
            }
        }
        // Returning true tells the layout that the child's size or position may have changed.
        return true;
    }


}
