/*
 * Shows one ViewPager page per data item, each page inflated from the item layout and filled by
 * itemBinder. A page tap reports its item to itemClickListener. A row of dots over the bottom edge
 * tracks the selected page through the pager's page-change listener. Auto play is a self-reposting
 * Runnable. It is started by setData, setAutoPlayAble and attach, and stopped by a touch down or
 * detach. setData replaces the adapter and rebuilds the dots, so calling it again resets the
 * banner.
 */
package com.zt.niy.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages built from one item layout. itemBinder fills each page from its data item, a tap
 * on a page reports that item, dots at the bottom show the current page and, with auto play on,
 * the pages advance every few seconds while the banner is not touched.
 */
public class XBanner extends RelativeLayout {

    /**
     * Delay in milliseconds between automatic page turns, and also the wait before the first turn
     * after every start.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    /**
     * Fills a page view from its data item. Set before setData.
     */
    public ItemBinder itemBinder;
    private OnItemClickListener itemClickListener;
    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    /**
     * The banner's own copy of the models; the adapter reads items from this list, so it changes
     * only inside setData.
     */
    private final List<Object> data = new ArrayList<>();
    private int layoutResId;
    /**
     * Besides starting the timer, this gates the pause-on-touch logic and the restart on attach.
     */
    private boolean autoPlayAble;
    /**
     * Defaults to shown; even when true, the dots stay hidden for fewer than two items.
     */
    private boolean pointsIsVisible = true;
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                // The modulo wraps from the last page to the first: with 3 items, page 2 goes to
                // page 0, with a smooth scroll.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size(), true);
            }
            // Reposts itself even with 0 or 1 items, so the timer keeps ticking until stopAutoPlay
            // removes it.
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        pointLayout.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        // The dots sit 6 dp above the bottom edge, centred, on top of the pager added before them.
        pointParams.bottomMargin = dp(6);
        addView(pointLayout, pointParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    private int dp(float value) {
        // Converts density-independent pixels to pixels for this screen. At density 2.0, dp(6) is
        // 12 px, truncated toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void setPointsIsVisible(boolean visible) {
        this.pointsIsVisible = visible;
        // The visibility is recomputed here as well as in setData, so the order of the two calls
        // does not matter.
        pointLayout.setVisibility(visible && data.size() > 1 ? VISIBLE : GONE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shows one page per item, each inflated from layoutResId.
     */
    public void setData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        // Clears and refills the list, so a null models list leaves an empty banner instead of
        // failing.
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
        // A fresh adapter makes the pager drop all old pages and start again from page 0.
        viewPager.setAdapter(new BannerAdapter());
        pointLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            pointLayout.addView(point, lp);
        }
        // A single page needs no dots.
        pointLayout.setVisibility(pointsIsVisible && data.size() > 1 ? VISIBLE : GONE);
        // Installing an adapter need not raise onPageSelected, so dot 0 is lit here directly.
        updatePoints(0);
        // The restart also gives the first page a full interval before it turns.
        if (autoPlayAble) {
            startAutoPlay();
        }
    }

    private void updatePoints(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            pointLayout.getChildAt(i).setBackground(dot);
        }
    }

    private void startAutoPlay() {
        // Removing any pending run first keeps at most one task queued. Otherwise repeated starts
        // would turn pages several times per interval.
        stopAutoPlay();
        postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    private void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto play pauses while the banner is touched.
        if (autoPlayAble) {
            // A down cancels the pending turn, and an up or cancel restarts it with a full
            // interval. The pager does not turn under a finger.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startAutoPlay();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach removed the callback, so a banner reattached with auto play on must post it
        // again.
        if (autoPlayAble) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting loop before the view leaves the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /**
     * Each page is inflated new when the pager asks for it and discarded when removed; no page
     * views are reused.
     */
    private final class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Object item = data.get(position);
            // Inflated without attaching so the container's layout params are applied; the view is
            // then added explicitly below.
            View view = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            if (itemBinder != null) {
                itemBinder.bindItem(item, view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The item is captured when the page is created. A tap reports that item
                        // even if a later setData replaced the list before this page was
                        // destroyed.
                        itemClickListener.onItemClick(item);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ItemBinder {
        void bindItem(Object data, View view);
    }

    public interface OnItemClickListener {
        void onItemClick(Object data);
    }
}
