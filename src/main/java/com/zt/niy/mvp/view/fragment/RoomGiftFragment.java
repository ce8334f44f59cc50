/*
 * Shows the room's gifts in a paged layout. On start, it wraps each Gift in a RoomCheckGift and
 * checks and reports the first one. It then draws one indicator dot per page of eight and hands
 * the list to the pager adapter. The caller sets the public fields gifts and callback before the
 * fragment starts.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract.fragment.RoomGiftView;
import com.zt.niy.mvp.presenter.fragment.RoomGiftPresenter;
import com.zt.niy.retrofit.entity.Gift;
import com.zt.niy.retrofit.entity.RoomCheckGift;
import com.zt.niy.widget.RoomGiftDialog;
import com.zt.niy.widget.RoomGiftPagerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间礼物
 */
public class RoomGiftFragment extends BaseMvpFragment<RoomGiftPresenter> implements RoomGiftView {

    /**
     * When null, the whole setup in onStart is skipped; an empty list checks nothing and draws no
     * dots.
     */
    public List<Gift> gifts;
    @BindView(R.id.rgl_room_gift)
    public RoomGiftPagerLayout mGiftLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_room_gift;
    }

    @Override
    public final void inject(FragmentComponent fc) {
        fc.inject(this);
    }

    @Override
    public final void init2(Bundle mSaveInstanceState) {

    }

    public RoomGiftDialog.GiftSelectListener callback;

    @Override
    public void onStart() {
        super.onStart();
        // Must come first, because the loop below reports the first gift through
        // mGiftLayout.selectListener.
        mGiftLayout.selectListener = callback;
        if (gifts != null) {
            List<RoomCheckGift> checkGifts = new ArrayList<>();
            for (int i = 0; i < gifts.size(); i++) {
                RoomCheckGift checkGift = new RoomCheckGift(gifts.get(i));
                // Only index 0 starts checked, and the listener hears about it before the list
                // reaches the adapter.
                if (i == 0) {
                    checkGift.setChecked(true);
                    mGiftLayout.selectListener.onGiftChecked(checkGift);
                }
                checkGifts.add(checkGift);
            }
            // one indicator dot per page of 8 gifts
            mGiftLayout.indicatorLayout.removeAllViews();
            int size = checkGifts.size();
            int pageCount;
            // Rounds size/8 up: 16 gifts give 2 pages, 17 give 3, and 0 give 0.
            if (size % 8 == 0) {
                pageCount = size / 8;
            } else {
                pageCount = size / 8 + 1;
            }
            // The old dots were removed above, so restarting the fragment does not add a second
            // set.
            for (int i = 0; i < pageCount; i++) {
                View dot = mGiftLayout.inflater.inflate(R.layout.layout_dot_gift, null);
                mGiftLayout.indicatorLayout.addView(dot);
            }
            mGiftLayout.pagerAdapter.replaceData(checkGifts);
        }
    }
}
