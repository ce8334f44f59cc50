/*
 * Keeps a row of text tabs and a ViewPager in step both ways. setupWithViewPager builds one
 * equal-width TextView per adapter page and registers pageChangeListener, so a swipe reaches
 * selectTab through onPageSelected. A tap sets the pager's item, calls selectTab directly and then
 * calls the listener. selectTab stores selectedPosition, recolours every tab and invalidates, and
 * onDraw reads selectedPosition to place the bar under that tab. setupWithViewPager must run
 * before any tab or bar appears.
 */
package com.zt.niy.widget.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Equal-width title tabs for a ViewPager, with a short bar under the selected one. Tapping a tab
 * shows its page and calls the TabSelectedListener; swiping the pager moves the selection.
 */
public class XTabLayout extends LinearLayout {

    private static final int TEXT_SELECT_COLOR = Color.parseColor("#714CA4");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#999999");

    /**
     * Pager the tabs follow. Each setupWithViewPager call replaces it, and the tap handlers read
     * it at the time of the tap.
     */
    private ViewPager viewPager;
    private TabSelectedListener listener;
    /**
     * Index of the highlighted tab. When it is outside the range of children, onDraw draws no bar.
     */
    private int selectedPosition;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single listener instance, so it can be removed from a previous pager when another one is
     * set up.
     */
    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A ViewGroup skips onDraw by default, and without this line the indicator bar would never
        // be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates the result: dp(10) at a density of 2.625 gives
        // 26.25, which becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds one tab per page from the adapter's titles and keeps tabs and pages in step.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Detaching from the old pager stops its swipes from moving this selection.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // When the pager has no adapter, no tabs are built, but the listener stays registered.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tabView = new TextView(getContext());
            tabView.setText(title == null ? "" : title);
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine(true);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final Tab tab = new Tab(i);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setCurrentItem fires onPageSelected only when the page changes, so selectTab
                    // is also called directly to cover a tap on the current page. The listener
                    // runs on every tap, including a tap on the tab that is already selected.
                    XTabLayout.this.viewPager.setCurrentItem(tab.position);
                    selectTab(tab.position);
                    if (listener != null) {
                        listener.onTabSelected(tab);
                    }
                }
            });
            // Zero width with weight 1 gives every tab the same share of the row's width.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Highlights the pager's current page, since no page-selected event arrives for a page
        // that is already shown.
        selectTab(viewPager.getCurrentItem());
    }

    public void setOnTabSelectedListener(TabSelectedListener listener) {
        this.listener = listener;
    }

    private void selectTab(int position) {
        // Any position outside the tab range leaves every tab in the unselected colour.
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tabView = getChildAt(selectedPosition);
        if (tabView == null) {
            return;
        }
        // The bar is 20 dp wide and 2 dp tall, centred under the selected tab and flush with the
        // bottom edge. For a tab spanning 0 to 360 px, the bar is centred at 180.
        float center = (tabView.getLeft() + tabView.getRight()) / 2f;
        float halfWidth = dp(10);
        canvas.drawRect(center - halfWidth, getHeight() - dp(2), center + halfWidth, getHeight(), indicatorPaint);
    }

    /**
     * One tab, by its page position.
     */
    public static final class Tab {
        public final int position;

        Tab(int position) {
            this.position = position;
        }
    }

    public interface TabSelectedListener {
        void onTabSelected(Tab tab);
    }
}
