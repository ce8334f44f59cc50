/*
 * Paged grid of bag gifts with a dot indicator and single selection. The constructor inflates the
 * layout and attaches a paging layout manager with a snap helper and an adapter over checkGifts.
 * setCallback later loads the bag list from RoomManager, builds one dot per page of eight and
 * selects the first gift. Page changes recolor the dots and item clicks move the single checked
 * flag; both setCallback and clicks report the chosen gift to the GiftSelectListener, which must
 * be set before any click.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomBagPagerAdapter;
import com.zt.niy.retrofit.entity.Gift;
import com.zt.niy.retrofit.entity.RoomCheckGift;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.recyclerview.pager.PagerGridLayoutManager;
import com.zt.niy.widget.recyclerview.pager.PagerGridSnapHelper;
import com.zt.niy.widget.recyclerview.pager.PagerUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomBagPagerLayout extends RelativeLayout {

    private Context context;
    private RelativeLayout rootView;
    private RecyclerView recyclerView;
    private LinearLayout indicatorLayout;
    private int selectedPage = 0;
    private LayoutInflater inflater;
    public List<RoomCheckGift> checkGifts = new ArrayList<>();
    private PagerGridLayoutManager layoutManager;
    public RoomBagPagerAdapter adapter;
    public RoomGiftDialog.GiftSelectListener listener;

    public RoomBagPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflates into this view itself, so the children found below belong to this layout.
        rootView = (RelativeLayout) inflate(this.context, R.layout.layout_room_gift, this);
        indicatorLayout = findViewById(R.id.ll_indicator);
        recyclerView = findViewById(R.id.rv_room_gift);
        layoutManager = new PagerGridLayoutManager();
        layoutManager.pageChangeListener = new PagerGridLayoutManager.PageChangeListener() {
            @Override
            public void onPageChanged(int currentPage) {
                // Guards against pages with no dot, since dots exist only after setCallback; the
                // new page's dot is marked, and the previous one is cleared if it differs and
                // still exists.
                if (indicatorLayout.getChildCount() > currentPage) {
                    indicatorLayout.getChildAt(currentPage).findViewById(R.id.v_dot_indicator_gift).setBackgroundResource(R.drawable.bg_dot_check_gift_indicator);
                    if (selectedPage != currentPage && selectedPage < indicatorLayout.getChildCount()) {
                        indicatorLayout.getChildAt(selectedPage).findViewById(R.id.v_dot_indicator_gift).setBackgroundResource(R.drawable.bg_dot_no_check_gift_indicator);
                    }
                    selectedPage = currentPage;
                }
            }
        };
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        PagerUtils.init();
        adapter = new RoomBagPagerAdapter(checkGifts);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped entry ends up checked and only it is reported; the full refresh
                // redraws every cell's checked state.
                for (int i = 0; i < checkGifts.size(); i++) {
                    RoomCheckGift checkGift = checkGifts.get(i);
                    if (i == position) {
                        checkGift.setChecked(true);
                        listener.onGiftChecked(checkGift);
                    } else {
                        checkGift.setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
    }

    public void setCallback(RoomGiftDialog.GiftSelectListener listener) {
        // The listener is stored before the loop because the first gift is reported during it.
        this.listener = listener;
        List<Gift> gifts = RoomManager.getInstance().getGiftDialogBagList();
        // A null list leaves the previous dots and data as they were.
        if (gifts == null) {
            return;
        }
        List<RoomCheckGift> models = new ArrayList<>();
        for (int i = 0; i < gifts.size(); i++) {
            Gift gift = gifts.get(i);
            RoomCheckGift checkGift = new RoomCheckGift(gift);
            if (i==0) {
                checkGift.setChecked(true);
                listener.onGiftChecked(checkGift);
            }
            models.add(checkGift);
        }

        indicatorLayout.removeAllViews();
        // This is the ceiling of size/8, e.g. 17 gifts make 3 pages and 16 make 2; an empty list
        // makes none.
        int count = (models.size() % 8 == 0 ? models.size() / 8 : (models.size() / 8 + 1));
        if (count > 0) {
            for (int j = 0; j < count; j++) {
                // setCallback gives these dots no background itself; a dot is marked only through
                // onPageChanged.
                View view = inflater.inflate(R.layout.layout_dot_gift, null);
                indicatorLayout.addView(view);
            }
        }
        adapter.replaceData(models);
    }

    /**
     * Scans checkGifts, the list handed to the adapter at construction, and returns the first
     * checked entry, or null when none is checked.
     */
    @Nullable
    public RoomCheckGift getLayoutCheckGift() {
        if (checkGifts == null) return null;
        for (RoomCheckGift gift : checkGifts) {
            if (gift.isChecked()) {
                return gift;
            }
        }
        return null;
    }
}
