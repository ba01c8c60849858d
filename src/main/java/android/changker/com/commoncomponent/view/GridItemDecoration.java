package android.changker.com.commoncomponent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a grid list: verticalSpan pixels between rows and horizontalSpan pixels between
 * columns, painted in the given colour. The last row gets a line below it only with
 * setShowLastLine(true). Rows that are not grid cells (a load-more footer) get no spacing.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final float horizontalSpan;
    private final float verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (position == RecyclerView.NO_POSITION || !(lm instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) lm;
        int spanCount = grid.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        if (lookup.getSpanSize(position) >= spanCount && spanCount > 1) {
            return;
        }
        int column = lookup.getSpanIndex(position, spanCount);
        // each cell gives up the same share of the column gaps, so all cells keep one width
        outRect.left = Math.round(column * horizontalSpan / spanCount);
        outRect.right = Math.round(horizontalSpan - (column + 1) * horizontalSpan / spanCount);
        boolean lastRow = lookup.getSpanGroupIndex(position, spanCount)
                == lookup.getSpanGroupIndex(cellCount(parent, grid) - 1, spanCount);
        outRect.bottom = lastRow && !showLastLine ? 0 : Math.round(verticalSpan);
    }

    /** Adapter rows that are grid cells (a full-width footer at the end is not). */
    private static int cellCount(RecyclerView parent, GridLayoutManager grid) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        while (count > 1 && grid.getSpanSizeLookup().getSpanSize(count - 1) >= grid.getSpanCount()) {
            count--;
        }
        return count;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            c.drawRect(child.getLeft() - offsets.left, child.getBottom(), child.getRight() + offsets.right,
                    child.getBottom() + offsets.bottom, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
        }
    }

    public static class Builder {
        private float horizontalSpan;
        private float verticalSpan;
        private int color = Color.TRANSPARENT;
        private boolean showLastLine = true;

        public Builder(Context context) {
        }

        public Builder setHorizontalSpan(float horizontalSpan) {
            this.horizontalSpan = horizontalSpan;
            return this;
        }

        public Builder setVerticalSpan(float verticalSpan) {
            this.verticalSpan = verticalSpan;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
