/*
 * Shows gifts in one RecyclerView that PagerGridLayoutManager lays out page by page and
 * PagerGridSnapHelper snaps to whole pages. A tap marks one gift as checked, and callers can read
 * that choice back. The page listener moves the highlighted indicator dot, and getLayoutCheckGift
 * scans gifts for the first gift flagged as checked.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomGiftPagerAdapter;
import com.zt.niy.retrofit.entity.RoomCheckGift;
import com.zt.niy.widget.recyclerview.pager.PagerGridLayoutManager;
import com.zt.niy.widget.recyclerview.pager.PagerGridSnapHelper;
import com.zt.niy.widget.recyclerview.pager.PagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间礼物选择Layout
 */
public class RoomGiftPagerLayout extends RelativeLayout {

  private Context context;
  public LayoutInflater inflater;
  private RelativeLayout container;
  //下标
  public LinearLayout indicatorLayout;
  //礼物
  private List<RoomCheckGift> gifts = new ArrayList<>();
  //当前下标
  private int currentIndex = 0;

  private RecyclerView recyclerView;
  private PagerGridLayoutManager layoutManager;
  public RoomGiftPagerAdapter pagerAdapter;

  //礼物选中回调
  public RoomGiftDialog.GiftSelectListener selectListener;

  public RoomGiftPagerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.container = (RelativeLayout) View.inflate(this.context, R.layout.layout_room_gift, this);

    this.indicatorLayout = this.findViewById(R.id.ll_indicator);
    this.recyclerView = this.findViewById(R.id.rv_room_gift);

    layoutManager = new PagerGridLayoutManager();
    layoutManager.pageChangeListener = new PagerGridLayoutManager.PageChangeListener() {
      @Override
      public void onPageChanged(int position) {
        // Positions without a matching dot are skipped, so the callback does nothing until
        // indicatorLayout holds at least position + 1 children.
        if (indicatorLayout.getChildCount() > position) {
          // 设置当前选中页
          indicatorLayout.getChildAt(position).findViewById(R.id.v_dot_indicator_gift).setBackgroundResource(R.drawable.bg_dot_check_gift_indicator);

          // The unhighlight step is skipped when the page has not changed, since it would
          // otherwise clear the dot that was just set.
          if(currentIndex != position) {
            indicatorLayout.getChildAt(currentIndex).findViewById(R.id.v_dot_indicator_gift).setBackgroundResource(R.drawable.bg_dot_no_check_gift_indicator);
          }
          currentIndex = position;
        }
      }
    };

    PagerGridSnapHelper snapHelper = new PagerGridSnapHelper();
    snapHelper.attachToRecyclerView(recyclerView);
    recyclerView.setLayoutManager(layoutManager);
    PagerUtils.init();
    // The adapter is built over gifts, and the click handler sets flags through gifts and then
    // refreshes the adapter.
    pagerAdapter = new RoomGiftPagerAdapter(gifts);
    pagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // Every gift is visited, so only the tapped gift ends up checked; selectListener is called
        // directly, so it needs to be set before the first tap.
        for(int i = 0; i < gifts.size(); i++) {
          RoomCheckGift gift = gifts.get(i);
          if(i == position) {
            gift.setChecked(true);
            selectListener.onGiftChecked(gift);
          } else {
            gift.setChecked(false);
          }
        }
        adapter.notifyDataSetChanged();
      }
    });
    recyclerView.setAdapter(pagerAdapter);
    pagerAdapter.bindToRecyclerView(recyclerView);
  }

  /**
   * Returns the first checked gift, or null when the list is null or no gift is checked.
   */
  public RoomCheckGift getLayoutCheckGift() {
    if(gifts == null) {
      return null;
    }
    RoomCheckGift gift = null;
    for(int i = 0; i < gifts.size(); i++) {
      if(gifts.get(i).isChecked()) {
        gift = gifts.get(i);
        break;
      }
    }
    return gift;
  }
}
