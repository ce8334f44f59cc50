/*
 * Builds a bar of icon-and-title tabs from a list of TabEntity and tracks which one is selected.
 * setTabData copies the list and creates one RelativeLayout per entry. Each tab carries a TabViews
 * tag holding its icon, title and badge, so later updates reach those views by position without
 * searching. Selection is the single currentTab index: updateTabSelection restyles every tab from
 * it, and setCurrentTab also forwards it to fragmentChangeManager. Taps go through setCurrentTab
 * and then the listener, and the badge methods find a tab's MsgView through the same tag.
 */
package com.zt.niy.widget.xtablayout.flycotab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.niy.widget.xtablayout.flycotab.listener.OnTabSelectListener;
import com.zt.niy.widget.xtablayout.flycotab.listener.TabEntity;
import com.zt.niy.widget.xtablayout.flycotab.manager.FragmentChangeManager;
import com.zt.niy.widget.xtablayout.flycotab.manager.MsgManager;
import com.zt.niy.widget.xtablayout.flycotab.widget.MsgView;

import java.util.ArrayList;

/**
 * Bottom tab bar: equal-width tabs with an icon over a title. The selected tab shows its selected
 * icon and coloured title. Tapping another tab selects it, shows its fragment through
 * fragmentChangeManager (when set) and calls the OnTabSelectListener. Each tab has an unread badge.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int TEXT_SELECT_COLOR = Color.parseColor("#714CA4");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#999999");

    /**
     * Shows the fragment of the selected tab. Set by the owner before setTabData.
     */
    public FragmentChangeManager fragmentChangeManager;
    /**
     * A copy of the entries, index-aligned with the child tabs. updateTabSelection relies on child
     * i being built from entry i.
     */
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();
    /**
     * Survives setTabData, so rebuilding the tabs keeps the same index selected.
     */
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTabData(ArrayList<TabEntity> tabEntities) {
        // Null or empty data throws IllegalStateException before any tab or entry is changed.
        if (tabEntities == null || tabEntities.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        // The caller's list is copied, so later changes to that list do not reach the tabs.
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < this.tabEntities.size(); i++) {
            addView(createTab(i, this.tabEntities.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Only the tab styles are updated here, and fragmentChangeManager is not called. If
        // currentTab is past the new last tab, every tab shows as unselected.
        updateTabSelection(currentTab);
    }

    private View createTab(final int position, TabEntity entity) {
        RelativeLayout tab = new RelativeLayout(getContext());

        LinearLayout content = new LinearLayout(getContext());
        // A generated id lets the badge's RIGHT_OF and ALIGN_TOP rules refer to this
        // icon-and-title block.
        content.setId(View.generateViewId());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(getContext());
        // The tab starts with the unselected icon, and updateTabSelection swaps in the selected
        // one.
        icon.setImageResource(entity.getTabUnselectedIcon());
        content.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        content.addView(title, titleParams);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(content, contentParams);

        // The badge sits at the top right corner of the icon and title.
        MsgView msgView = new MsgView(getContext());
        // The badge stays hidden until showMsg makes it visible.
        msgView.setVisibility(GONE);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, content.getId());
        msgParams.addRule(RelativeLayout.ALIGN_TOP, content.getId());
        tab.addView(msgView, msgParams);

        // The tag is how updateTabSelection, getMsgView and setMsgMargin find this tab's views
        // later.
        tab.setTag(new TabViews(icon, title, msgView));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing: no style change, no
                // fragment change and no listener call.
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            }
        });
        return tab;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is a tab built by createTab, so its tag is a TabViews.
            TabViews views = (TabViews) getChildAt(i).getTag();
            TabEntity entity = tabEntities.get(i);
            // Any position outside the tab range leaves every tab unselected.
            boolean selected = i == position;
            views.icon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            views.title.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
    }

    /**
     * Selects the tab and shows its fragment, without calling the OnTabSelectListener.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection(currentTab);
        // Without a manager, only the tab styles change.
        if (fragmentChangeManager != null) {
            fragmentChangeManager.setCurrentTab(currentTab);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private MsgView getMsgView(int position) {
        // Positions past the last tab give null, which hideMsg and setMsgMargin simply skip.
        if (position >= getChildCount()) {
            return null;
        }
        return ((TabViews) getChildAt(position).getTag()).msgView;
    }

    /**
     * Shows the badge of a tab: a dot for num <= 0, otherwise the number ("99+" above 99).
     */
    public void showMsg(int position, int num) {
        MsgManager.showMsg(getMsgView(position), num);
    }

    public void hideMsg(int position) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            msgView.setVisibility(GONE);
        }
    }

    /**
     * Moves a tab's badge, in dp: leftPadding from the right edge of the icon and title (negative
     * overlaps them), bottomPadding upwards from their top edge.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msgView = getMsgView(position);
        if (msgView == null) {
            return;
        }
        // The cast holds because createTab added the badge with RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lp.leftMargin = dp(leftPadding);
        // A negative top margin lifts the badge above the ALIGN_TOP line. For example,
        // bottomPadding 4 at a density of 2 gives a top margin of -8 px.
        lp.topMargin = -dp(bottomPadding);
        msgView.setLayoutParams(lp);
    }

    /**
     * Holds the views of one tab, stored as that tab's tag so they need not be looked up.
     */
    private static final class TabViews {
        final ImageView icon;
        final TextView title;
        final MsgView msgView;

        TabViews(ImageView icon, TextView title, MsgView msgView) {
            this.icon = icon;
            this.title = title;
            this.msgView = msgView;
        }
    }
}
