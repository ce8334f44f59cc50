/*
 * Snaps a PagerGridLayoutManager to whole pages through the SnapHelper callbacks. Below the fling
 * threshold, onFling declines, and the normal fling runs and then settles through findSnapView on
 * the nearest page. A faster fling goes to findTargetSnapPosition, which picks the page the view's
 * left edge is on, moved one forward when velocityX is positive. createScroller then scrolls to
 * that page's first item. Both paths measure distance as the page's left edge minus the manager's
 * offsetX.
 */
package com.zt.niy.widget.recyclerview.pager;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a PagerGridLayoutManager stop on whole pages: a fast fling turns one page in its
 * direction, anything else settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // Kept only so createScroller can get a Context. super.attachToRecyclerView can throw
        // IllegalStateException before this is set.
        this.recyclerView = recyclerView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] distance = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int page = manager.getPageOfPosition(manager.getPosition(targetView));
            // Example: item 10 is on page 1; with 1000 px pages and offsetX 1300, the distance is
            // -300, a scroll back left.
            distance[0] = page * manager.getPageWidth() - manager.getOffsetX();
        }
        return distance;
    }

    /**
     * The first item of the nearest page.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        if (manager.getItemCount() == 0) {
            return null;
        }
        // The first item of the nearest page is the snap target, capped at the last item's
        // position.
        return manager.findViewByPosition(Math.min(manager.getNearestPage() * manager.getPageSize(), manager.getItemCount() - 1));
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int pageWidth = manager.getPageWidth();
        if (pageWidth <= 0 || manager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        // The page starting at or left of the view edge; a fling to the left turns to the next one.
        int page = manager.getOffsetX() / pageWidth;
        if (velocityX > 0) {
            page++;
        }
        // Keeps the target within existing pages, so a fling past the last page stays on it.
        page = Math.max(0, Math.min(page, manager.getPageCount() - 1));
        return page * manager.getPageSize();
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // Too slow a fling returns false, so RecyclerView flings freely and the settle snap picks
        // the nearest page.
        if (Math.abs(velocityX) < PagerUtils.flingThreshold) {
            return false;
        }
        return super.onFling(velocityX, velocityY);
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(final RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int dx = calculateDistanceToFinalSnap(layoutManager, targetView)[0];
                int time = calculateTimeForDeceleration(Math.abs(dx));
                // A zero distance gives zero time, and then no action is set.
                if (time > 0) {
                    action.update(dx, 0, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Dividing milliseconds per inch by the screen's dots per inch gives milliseconds
                // per pixel, which sets the scroll speed.
                return PagerUtils.millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
    }
}
