/*
 * Shows the pages of a ViewPager as a scrolling row of text tabs and mirrors the pager's state.
 * setViewPager registers this view as the pager's page-change listener and builds the tabs through
 * notifyDataSetChanged. onPageScrolled stores the page and the fraction towards the next one,
 * scrolls the row so that point is centred and redraws. onDraw then interpolates the bar between
 * the two tabs from those two fields. Selection styling comes from onPageSelected, so it follows
 * the pager rather than taps, and a tap only moves the pager and calls the listener.
 */
package com.zt.niy.widget.xtablayout.flycotab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zt.niy.widget.xtablayout.flycotab.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Row of title tabs over a ViewPager, one tab per page, with a bar under the selected tab that
 * follows the page scroll. The titles come from the pager adapter's getPageTitle. Tapping a tab
 * shows its page and calls the OnTabSelectListener. Scrolls sideways when the titles do not fit.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int TEXT_SELECT_COLOR = Color.parseColor("#333333");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#999999");
    private static final int INDICATOR_COLOR = Color.parseColor("#714CA4");
    private static final float TEXT_SIZE_SP = 14;

    public ViewPager viewPager;
    /**
     * Index of the page on the left of the current scroll. It is written by onPageScrolled,
     * notifyDataSetChanged and setCurrentTab, and read by onDraw and scrollToCurrentTab.
     */
    public int currentTab;
    /**
     * Fraction, from 0 up to 1, of the way from currentTab to the next page.
     */
    private float currentPositionOffset;
    /**
     * The scroll view's only child, holding the tabs in page order.
     */
    private final LinearLayout tabsContainer;
    private OnTabSelectListener listener;
    /**
     * Size of the selected tab's text in sp; 0 keeps every tab at the normal size.
     */
    private float selectTextSize;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to at least the view's width, so the tab weights
        // can spread a short row across it.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        // A null pager or a pager without an adapter throws before any field is set.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = viewPager;
        // Removing first keeps this layout registered once when setViewPager is called again.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles.
     */
    public void notifyDataSetChanged() {
        // Requires setViewPager to have run first. Each call discards the old tabs and builds them
        // anew.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tabView = new TextView(getContext());
            tabView.setText(title == null ? "" : title);
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine(true);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            tabView.setPadding(dp(10), 0, dp(10), 0);
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setCurrentItem is skipped for the page already shown, and the style change
                    // arrives later through onPageSelected.
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }
                    // The listener runs on every tap, including a tap on the tab that is already
                    // selected.
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            // With wrap-content width and weight 1, titles keep their natural width and share any
            // spare width the viewport leaves. When the titles are wider than the view, the row
            // scrolls instead.
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Taken from the pager, since no scroll event reports the page it already shows.
        currentTab = viewPager.getCurrentItem();
        updateTabSelection(currentTab);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // Styles update through onPageSelected, so asking for the page already shown leaves the
        // tabs as they are.
        viewPager.setCurrentItem(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectTextSize(float textSizeSp) {
        this.selectTextSize = textSizeSp;
        // Restyles at once. A value of 0 or less stops size changes but does not reset sizes
        // already set.
        updateTabSelection(currentTab);
    }

    public TextView getTitleView(int tab) {
        // Returns null for a position outside the tabs.
        return (TextView) tabsContainer.getChildAt(tab);
    }

    public TextView getTabView(int tab) {
        return getTitleView(tab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tabView.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            tabView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Only a positive selectTextSize changes text sizes; otherwise sizes stay at whatever
            // they were.
            if (selectTextSize > 0) {
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectTextSize : TEXT_SIZE_SP);
            }
        }
    }

    private void scrollToCurrentTab() {
        View tabView = tabsContainer.getChildAt(currentTab);
        if (tabView == null) {
            return;
        }
        // Adding the tab width times the scroll fraction moves the target along with the page, and
        // subtracting half the spare width centres the tab. For example, with tab left 300, width
        // 200, offset 0.5 and a 1080 px view: 300 + 100 - 440 = -40, which the scroll clamps to 0.
        int offset = (int) (currentPositionOffset * tabView.getWidth());
        smoothScrollTo(tabView.getLeft() + offset - (getWidth() - tabView.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // On every frame of a swipe, position is the page on the left of what is shown and
        // positionOffset is how far the next page has moved in. Both values drive the row scroll
        // and the bar.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only text styles change here, because currentTab is kept by onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws no bar when there are no tabs.
        View tabView = tabsContainer.getChildAt(currentTab);
        if (tabView == null) {
            return;
        }
        float left = tabView.getLeft();
        float right = tabView.getRight();
        // Between two pages the bar slides from the current tab towards the next one.
        View nextTab = tabsContainer.getChildAt(currentTab + 1);
        // On the last tab there is no next tab, so the bar stays put. Example: current tab spans 0
        // to 200, next spans 200 to 380, offset 0.25, giving left 50, right 245 and centre 147.5.
        if (currentPositionOffset > 0 && nextTab != null) {
            left += currentPositionOffset * (nextTab.getLeft() - left);
            right += currentPositionOffset * (nextTab.getRight() - right);
        }
        float center = (left + right) / 2;
        float halfWidth = dp(10);
        float height = dp(3);
        // The bar is 20 dp wide and 3 dp tall, sitting 4 dp above the bottom edge. A corner radius
        // of half its height fully rounds both ends.
        indicatorRect.set(center - halfWidth, getHeight() - height - dp(4), center + halfWidth, getHeight() - dp(4));
        canvas.drawRoundRect(indicatorRect, height / 2, height / 2, indicatorPaint);
    }

    /**
     * Pager adapter over a fixed list of fragments and their titles.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private String[] titles;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list alone.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles needs an entry for every fragment position.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
