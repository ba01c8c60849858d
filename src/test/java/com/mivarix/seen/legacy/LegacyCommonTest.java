/*
 * Robolectric tests that run the older app's shared UI helpers on a 360x640dp xhdpi screen with
 * native graphics. Three Glide bitmap transformations are applied to a solid red 100x100 square
 * and checked by sampling pixels at the corners and edges. The debounced click listener is driven
 * by the paused main-looper clock. An expandable RecyclerView adapter is laid out inside a real
 * activity and clicked row by row. Each test builds its own activity, so the tests share no state.
 */
package com.mivarix.seen.legacy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mivarix.common.CommonExpandableRecycleAdapter;
import com.mivarix.common.CommonExpandableViewHolder;
import com.mivarix.common.OnSingleClickListener;
import com.mivarix.common.view.CornersTransform;
import com.mivarix.common.view.GlideCircleTransform;
import com.mivarix.woplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/** The older app's common pieces: picture transformations, the debounced click, the one-open list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LegacyCommonTest {

    /**
     * Wraps the source in a BitmapResource from the context's Glide bitmap pool and asks for a
     * 100x100 result, the same size as the square the test draws, so pixel coordinates in the
     * source and the result line up.
     */
    private static Bitmap transform(BitmapTransformation transformation, Context context, Bitmap source) {
        Resource<Bitmap> result = transformation.transform(BitmapResource.obtain(source, Glide.get(context).getBitmapPool()), 100, 100);
        return result.get();
    }

    @Test
    public void transformationsCutTheCornersOfThePicture() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);

        Bitmap circle = transform(new GlideCircleTransform(context), context, square);
        // Point (2, 2) is about 67.9 pixels from the centre (50, 50), which lies outside the
        // circle's radius of 50, so it must be fully transparent. The centre keeps the source red.
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        assertEquals(Color.RED, circle.getPixel(50, 50));

        Bitmap rounded = transform(new CornersTransform(context, 10), context, square);
        // (0, 0) lies inside the cut top-left corner. (50, 1) sits on the top edge halfway between
        // the two corners, away from either arc, so it stays red.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.RED, rounded.getPixel(50, 1));

        // The TOP corner type with radius 20 and margin 0 rounds only the upper corners. (1, 1)
        // falls inside the top-left arc and is transparent, while (1, 98) sits next to the square
        // bottom-left corner and stays red.
        Bitmap top = transform(new RoundedCornersTransformation(context, 20, 0, RoundedCornersTransformation.CornerType.TOP), context, square);
        assertEquals(0, Color.alpha(top.getPixel(1, 1)));
        assertEquals(Color.RED, top.getPixel(1, 98));
    }

    @Test
    public void aSecondClickWithinASecondIsDropped() {
        // A one-element array lets the anonymous listener raise the count from an effectively
        // final local.
        int[] clicks = {0};
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks[0]++;
            }
        });
        view.performClick();
        // Both clicks happen at the same instant on the paused looper clock, so the second falls
        // inside the listener's minimum gap and is not counted.
        view.performClick();
        assertEquals(1, clicks[0]);
        // Moves the clock forward by exactly MIN_CLICK_DELAY_TIME. The test expects a click after
        // a gap equal to the delay to get through.
        ShadowLooper.idleMainLooper(OnSingleClickListener.MIN_CLICK_DELAY_TIME, TimeUnit.MILLISECONDS);
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void theExpandableListKeepsOneRowOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> songs = Arrays.asList("清晨的风", "夏夜", "远方的信");
        // All three toggle hooks are left empty, so any change in a row's expand_ll visibility
        // that the test sees comes from the base adapter itself.
        CommonExpandableRecycleAdapter<String> adapter = new CommonExpandableRecycleAdapter<String>(activity, songs, R.layout.item_common_song_expand) {
            @Override
            protected void convertView(CommonExpandableViewHolder holder, String data, int position) {
                holder.setText(R.id.item_common_song_name_tv, data);
            }

            @Override
            public void toggleOpen(RecyclerView.ViewHolder holder, View expandView, String data, boolean animated) {
            }

            @Override
            public void toggleClose(RecyclerView.ViewHolder holder, View expandView, String data, boolean animated) {
            }

            @Override
            public void toggleOldClose(RecyclerView.ViewHolder holder, View expandView, String data, boolean animated) {
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Idling lets the list lay out, so each of the three rows has a bound view holder that
        // click and open can look up by position.
        ShadowLooper.idleMainLooper();

        click(list, 0);
        // Opening row 0 leaves the other rows closed.
        assertEquals(Arrays.asList(true, false, false), open(list));
        click(list, 2);
        // Opening row 2 closes row 0, so at most one row is open at a time.
        assertEquals(Arrays.asList(false, false, true), open(list));
        click(list, 2);
        // A second click on the open row closes it, and no row stays open.
        assertEquals(Arrays.asList(false, false, false), open(list));
    }

    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Puts a second of looper time between consecutive clicks and runs any work the click
        // posted before the next check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static List<Boolean> open(RecyclerView list) {
        // Holds one entry per adapter row. It relies on every row being laid out, which the 640dp
        // screen gives for three rows.
        Boolean[] open = new Boolean[list.getAdapter().getItemCount()];
        for (int i = 0; i < open.length; i++) {
            open[i] = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.expand_ll).getVisibility() == View.VISIBLE;
        }
        return Arrays.asList(open);
    }
}
