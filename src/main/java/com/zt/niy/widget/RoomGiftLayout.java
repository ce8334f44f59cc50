/*
 * Shows gifts as pages of eight in a four-column grid under a ViewPager and moves a single checked
 * mark across all pages. populatePages builds one RecyclerView and one adapter per page into
 * pageViews and pagerAdapters. A tap clears the checked flag of the gift at
 * selectedPage/selectedIndex, records the tapped position on the pager's current page, checks that
 * gift and passes it to the listener if one is set. setupIndicators keeps the dot for the shown
 * page highlighted.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomGiftPagerAdapter;
import com.zt.niy.adapter.ViewListPagerAdapter;
import com.zt.niy.retrofit.entity.RoomCheckGift;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间礼物选择Layout
 */
public class RoomGiftLayout extends RelativeLayout {

  private Context context;
  private LayoutInflater inflater;
  private RelativeLayout container;
  //ViewPager
  private ViewPager viewPager;
  //下标
  private LinearLayout indicatorLayout;
  //礼物
  private List<RoomCheckGift> gifts = new ArrayList<>();
  //Page总页数
  private int pageCount;
  //Page当前页数
  private int currentPage = 0;
  //每个Page的Adapter
  private RoomGiftPagerAdapter[] pagerAdapters;
  //Page
  private List<View> pageViews = new ArrayList<>();
  //Page适配器
  private ViewListPagerAdapter pagerAdapter;

  //选中礼物所在页
  private int selectedPage = 0;
  //选中礼物在页内的位置
  private int selectedIndex = 0;

  //礼物选中回调
  private RoomGiftDialog.GiftSelectListener selectListener;

  public RoomGiftLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.container = (RelativeLayout) View.inflate(this.context, R.layout.layout_room_gift, this);
    this.viewPager = this.findViewById(R.id.vp_gift);
    this.indicatorLayout = this.findViewById(R.id.ll_indicator);
    this.pagerAdapter = new ViewListPagerAdapter(this.pageViews, this.context);
    this.viewPager.setAdapter(this.pagerAdapter);
    // This runs while gifts is still the empty list it was declared with, so at this point
    // pageCount is 0 and the container is hidden.
    populatePages();
  }

  /**
   * 构造page
   */
  private void populatePages() {
    // A null list hides the widget and leaves the pages, adapters and dots unchanged.
    if (this.gifts == null) {
      container.setVisibility(INVISIBLE);
      return;
    }
    // Ceiling division with 8 per page: 17 gifts give 17 % 8 = 1 > 0, so 2 + 1 = 3 pages, and the
    // last page holds only index 16.
    int pageSize = 8;
    int size = gifts.size();
    pageCount = 0;
    if (size % pageSize > 0) {
      pageCount = size / pageSize + 1;
    } else {
      pageCount = size / pageSize;
    }
    pagerAdapters = new RoomGiftPagerAdapter[pageCount];
    pageViews.clear();
    if (pageCount > 0) {
      container.setVisibility(VISIBLE);
      for (int i = 0; i < pageCount; i++) {
        RecyclerView pager = (RecyclerView) inflater.inflate(R.layout.layout_pager_content_gifts, viewPager, false);
        int endIndex = pageSize * (i + 1);
        if (endIndex > gifts.size()) {
          endIndex = gifts.size();
        }
        List<RoomCheckGift> list = new ArrayList<>();
        for (int j = pageSize * i; j < endIndex; j++) {
          list.add(gifts.get(j));
        }
        RoomGiftPagerAdapter adapter = new RoomGiftPagerAdapter(list);
        pager.setLayoutManager(new GridLayoutManager(context, 4));
        pager.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
            // selectedPage and selectedIndex start at 0, so the first tap clears the first gift on
            // page 0 even if it was never checked.
            RoomGiftPagerAdapter previousAdapter = pagerAdapters[selectedPage];
            List<RoomCheckGift> previousGifts = previousAdapter.getData();
            RoomCheckGift previousGift = previousGifts.get(selectedIndex);
            previousGift.setChecked(false);
            previousAdapter.notifyDataSetChanged();

            // The tapped grid is the page the pager is showing, so that page becomes selectedPage;
            // position counts within the page, so the third gift on page 1 is selectedIndex 2,
            // which is gift 10 overall.
            selectedPage = viewPager.getCurrentItem();
            selectedIndex = position;

            RoomGiftPagerAdapter currentAdapter = pagerAdapters[selectedPage];
            List<RoomCheckGift> currentGifts = currentAdapter.getData();
            RoomCheckGift currentGift = currentGifts.get(selectedIndex);
            currentGift.setChecked(true);
            // Both the old and the new page adapters are refreshed, so both check marks redraw
            // even when they sit on different pages.
            currentAdapter.notifyDataSetChanged();

            if (selectListener != null) {
              selectListener.onGiftChecked(currentGift);
            }
          }
        });
        pagerAdapters[i] = adapter;
        adapter.bindToRecyclerView(pager);
        pageViews.add(pager);
      }
    } else {
      // Having no pages hides the container but keeps its space, unlike the expression widget,
      // which uses GONE.
      container.setVisibility(INVISIBLE);
    }
    pagerAdapter.notifyDataSetChanged();
    setupIndicators();
  }

  /**
   * 下标
   */
  private void setupIndicators() {
    indicatorLayout.removeAllViews();
    if (pageCount > 0) {
      for (int i = 0; i < pageCount; i++) {
        View dotView = inflater.inflate(R.layout.layout_dot_gift, null);
        indicatorLayout.addView(dotView);
      }
      View v = indicatorLayout.getChildAt(0);
      v.findViewById(R.id.v_dot_indicator_gift).setBackgroundResource(R.drawable.bg_dot_check_gift_indicator);
      viewPager.setCurrentItem(0);
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
          // currentPage is still the previous page here, so its dot is cleared before the new dot
          // is highlighted.
          indicatorLayout.getChildAt(currentPage).findViewById(R.id.v_dot_indicator_gift).setBackgroundResource(R.drawable.bg_dot_no_check_gift_indicator);
          indicatorLayout.getChildAt(position).findViewById(R.id.v_dot_indicator_gift).setBackgroundResource(R.drawable.bg_dot_check_gift_indicator);
          currentPage = position;
        }
      });
    }
  }
}
