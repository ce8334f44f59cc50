/*
 * Spaces RecyclerView grid items and paints the gaps. getItemOffsets shares the shorter screen
 * side among the columns, giving each item left and right insets plus a bottom spacing. onDraw
 * fills a strip below each child and a strip to its right with the paint colour. The span count is
 * read from the layout manager on every offsets call and stored in a field that computeColumnWidth
 * reads, so that method relies on getItemOffsets having set it first.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int topOffset;
    private boolean includeEdge;
    private boolean includeLastRow;
    private Paint paint;
    int spanCount;
    private Context context;

    /**
     * The public constructors pass marker arguments to pick presets. The no-argument path gives
     * spacing 20 and colour -1. The byte path gives spacing 15 and colour 0.
     */
    public GridSpacingItemDecoration(Context context) {
        this(context, (char) 0);
    }

    public GridSpacingItemDecoration(Context context, byte b) {
        this(context, 15, 0);
    }

    private GridSpacingItemDecoration(Context context, char c) {
        this(context, 20, -1);

    }

    /**
     * Every constructor ends here. includeEdge is always true and includeLastRow always false, so
     * outer edge spacing is applied and the last grid row gets no bottom gap.
     */
    private GridSpacingItemDecoration(Context context, int spacing, int color) {
        topOffset = 0;
        includeEdge = false;
        includeLastRow = false;
        spanCount = 0;

        this.spacing = spacing;
        this.includeEdge = true;
        this.context = context;
        this.includeLastRow = false;
        this.topOffset = 0;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

    }


    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView view1, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, view1, state);
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        RecyclerView.LayoutManager layoutManager = view1.getLayoutManager();
        // Grid and staggered grid managers report their span count. Any other manager gives -1.
        spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() :
                layoutManager instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) layoutManager).getSpanCount() : -1;
        int itemCount = view1.getAdapter().getItemCount();
        int viewWidth = view.getLayoutParams().width;
        int viewHeight = view.getLayoutParams().height;
        int widthPixel;

        // The shorter of the two display sides is used as the width, so the result is the same in
        // either orientation.
        if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
            widthPixel = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            widthPixel = context.getResources().getDisplayMetrics().widthPixels;
        }
        // Space left after the items' own widths. E.g. shorter side 1080, item width 300 and 3
        // spans give 180.
        int innerWidth = widthPixel - viewWidth * spanCount;

        // fall back to a computed square size when the item has no fixed size or does not fit
        if (viewHeight < 0 || viewWidth < 0 || (includeEdge && innerWidth <= (spanCount - 1) * spacing)) {
            // The computed value is used for both width and height, making the item square.
            // innerWidth is then recomputed from that size.
            view.getLayoutParams().width = computeColumnWidth();
            view.getLayoutParams().height = computeColumnWidth();
            innerWidth = widthPixel - view.getLayoutParams().width * spanCount;
        }

        int edge = includeEdge ? spacing : 0;
        int itemSpace = innerWidth / spanCount;
        // With a single span there are no gaps between columns, so the whole remainder is used.
        int gap = spanCount != 1 ? (innerWidth - edge * 2) / (spanCount - 1) : innerWidth;

        // Example with innerWidth 180, spacing 20 and 3 spans: itemSpace 60, gap (180-40)/2 = 70.
        // Columns 0, 1 and 2 get left 20, 30 and 40 and right 40, 30 and 20. Each item's insets
        // add up to itemSpace, and neighbouring insets add up to gap (40+30 = 70).
        int left = itemPosition % spanCount * (gap - itemSpace) + edge;
        int right = itemSpace - left;

        int bottom = spacing;
        // Only the first row of a GridLayoutManager gets topOffset, and only when it is positive.
        int top = topOffset > 0 && view1.getLayoutManager() instanceof GridLayoutManager && itemPosition / spanCount + 1 == 1 ? topOffset : 0;

        if (!includeLastRow) {
            // The row count rounds up. E.g. 7 items in 3 spans make 3 rows, so position 6 (6/3+1 =
            // 3) is in the last row and gets bottom 0.
            boolean isLastRow = view1.getLayoutManager() instanceof GridLayoutManager
                    && (itemCount % spanCount == 0 ? itemCount / spanCount : itemCount / spanCount + 1) == itemPosition / spanCount + 1;
            if (isLastRow) {
                bottom = 0;
            }
        }

        rect.set(left, top, right, bottom);
    }

    /**
     * Column size comes from the shorter screen side minus both edge spacings, divided by the span
     * count, less a fixed 40 px. E.g. 1080, spacing 20 and 3 spans give (1080-40)/3-40 = 306. Any
     * exception is caught and 0 is returned.
     */
    private int computeColumnWidth() {
        int width = 0;
        try {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels ?
                    context.getResources().getDisplayMetrics().heightPixels : context.getResources().getDisplayMetrics().widthPixels;
            int offset = includeEdge ? spacing * 2 : 0;
            width = (screenWidth - offset) / spanCount - 40;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft();
            final int right = child.getRight();
            // First strip: spacing tall, directly below the child and across its width.
            final int top = child.getBottom() + params.bottomMargin;

            final int bottom = top + spacing;

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
            final int top1 = child.getTop();
            final int bottom1 = child.getBottom() + spacing;
            // Second strip: spacing wide, to the right of the child, running from its top to
            // spacing below its bottom, so it also covers the corner.
            final int left1 = child.getRight() + params.rightMargin;
            final int right1 = left1 + spacing;

            if (paint != null) {
                c.drawRect(left1, top1, right1, bottom1, paint);
            }
        }
    }
}
