/*
 * Places items on side-by-side pages, each page a 2 by 4 grid of equal cells sized from the padded
 * width and height. offsetX is the only scroll state; it is kept between 0 and the start of the
 * last page. scrollHorizontallyBy and onLayoutChildren both change offsetX and then call fill,
 * which rebuilds the children of the one or two pages in view and recycles the rest. Page numbers
 * go to pageChangeListener after each layout and when scrolling goes idle. The package-private
 * getters give PagerGridSnapHelper the geometry it needs to snap.
 */
package com.zt.niy.widget.recyclerview.pager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in horizontal pages of 2 rows by 4 columns, filled row by row: items 0-3 are the
 * top row of page 0, 4-7 its bottom row, 8 starts page 1. The pages scroll sideways; the page
 * shown after a scroll settles is reported to pageChangeListener. A wrap_content height is two
 * item heights.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private static final int ROWS = 2;
    private static final int COLUMNS = 4;

    public PageChangeListener pageChangeListener;
    /**
     * Horizontal scroll distance in pixels from the left edge of page 0.
     */
    private int offsetX;
    /**
     * Reused for every child in fill to receive its item decoration insets, avoiding a new Rect
     * per item.
     */
    private final Rect decorInsets = new Rect();

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    int getPageSize() {
        return ROWS * COLUMNS;
    }

    int getPageCount() {
        // Rounds up: 17 items need (17 + 7) / 8 = 3 pages, and 0 items need 0.
        return (getItemCount() + getPageSize() - 1) / getPageSize();
    }

    int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    int getOffsetX() {
        return offsetX;
    }

    int getPageOfPosition(int position) {
        return position / getPageSize();
    }

    /**
     * The page nearest to the current scroll position.
     */
    int getNearestPage() {
        int pageWidth = getPageWidth();
        // Example: with pages 1000 px wide and offsetX 1600, 1.6 rounds to page 2.
        return pageWidth > 0 ? Math.round((float) offsetX / pageWidth) : 0;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // An exact height or an empty list uses the default measuring; only wrap_content or
        // unspecified heights are derived from an item.
        if (heightMode == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // Without a fixed height the grid is as tall as two rows of the first item.
        int width = View.MeasureSpec.getSize(widthSpec);
        // Only item 0 is measured. Taller items elsewhere are not considered, and fill later
        // squeezes every item into the derived cell.
        View item = recycler.getViewForPosition(0);
        // The probe is given one column's width, so wrapped text or aspect-sized content gets the
        // height it will have in the grid.
        int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        item.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = item.getMeasuredHeight() * ROWS + getPaddingTop() + getPaddingBottom();
        // The probe view goes back to the pool so the real layout pass can reuse it.
        recycler.recycleView(item);
        // Under AT_MOST the two-row height is capped by the parent; under UNSPECIFIED it is used
        // as is.
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every child is recycled and the position resets to page 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        // Pre-layout passes do nothing, so item animations get no predictive layout from this
        // manager.
        if (state.isPreLayout()) {
            return;
        }
        // Fewer items can leave the old position past the last page.
        offsetX = Math.min(offsetX, getMaxOffset());
        fill(recycler);
        notifyPage();
    }

    private int getMaxOffset() {
        // The last page's left edge: with 3 pages of 1000 px, 2000; with 0 or 1 page, 0.
        return Math.max(0, (getPageCount() - 1) * getPageWidth());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the move to the valid range. From offsetX 1900 with a max of 2000, a dx of 300
        // moves only 100.
        int newOffset = Math.max(0, Math.min(offsetX + dx, getMaxOffset()));
        // Returning less than dx tells RecyclerView the edge was reached, which stops the fling
        // there.
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // There is no check against the last page reported, so a listener can get the same page
        // more than once.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPage();
        }
    }

    private void notifyPage() {
        if (pageChangeListener != null && getItemCount() > 0) {
            pageChangeListener.onPageChanged(getNearestPage());
        }
    }

    /**
     * Lays out the items of the pages that overlap the visible area.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every child goes to scrap first. getViewForPosition below takes the visible ones back
        // out, so whatever is left in scrap afterwards is off-screen.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int pageHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (pageWidth > 0) {
            int itemWidth = pageWidth / COLUMNS;
            int itemHeight = pageHeight / ROWS;
            int firstPage = offsetX / pageWidth;
            // A partly scrolled view spans two pages. With width 1000 and offsetX 1600, pages 1
            // and 2 are laid out; at 2000 only page 2, and the min stops at the last page.
            int lastPage = Math.min((offsetX + pageWidth - 1) / pageWidth, getPageCount() - 1);
            for (int page = firstPage; page <= lastPage; page++) {
                int end = Math.min((page + 1) * getPageSize(), getItemCount());
                for (int position = page * getPageSize(); position < end; position++) {
                    int index = position - page * getPageSize();
                    // Example: item 13 is index 5 on page 1, so column 1, row 1. With a 1000 px
                    // page, its left edge is padding + 1000 + 250 - offsetX.
                    int left = getPaddingLeft() + page * pageWidth + (index % COLUMNS) * itemWidth - offsetX;
                    int top = getPaddingTop() + (index / COLUMNS) * itemHeight;
                    View child = recycler.getViewForPosition(position);
                    addView(child);
                    // Decoration insets and margins are subtracted from the cell before measuring,
                    // so the decorated, margined item fills exactly one cell.
                    calculateItemDecorationsForChild(child, decorInsets);
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int widthUsed = decorInsets.left + decorInsets.right + lp.leftMargin + lp.rightMargin;
                    int heightUsed = decorInsets.top + decorInsets.bottom + lp.topMargin + lp.bottomMargin;
                    child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - widthUsed), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(Math.max(0, itemHeight - heightUsed), View.MeasureSpec.EXACTLY));
                    // The bounds given include the decorations and margins, and the child itself
                    // lands inside them.
                    layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
                }
            }
        }
        // Views scrolled out of sight go back to the pool.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        // A copy is iterated because recycleView takes each holder out of the scrap list, which
        // would otherwise change during the loop.
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int targetOffset = getPageOfPosition(targetPosition) * getPageWidth();
        // Only the sign matters. The smooth scroller moves one way until the target's view is laid
        // out, and then onTargetFound sets the exact distance.
        return new PointF(Integer.signum(targetOffset - offsetX), 0);
    }

    public interface PageChangeListener {
        void onPageChanged(int page);
    }
}
