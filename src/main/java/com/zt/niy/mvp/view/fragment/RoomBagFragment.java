/*
 * Hosts the bag page of the room gift dialog: a pager layout of owned gifts. It passes the
 * dialog's selection callback to that layout on start. applyGiftNumber changes the count of each
 * checked gift, or removes the first checked gift and reports a new selection.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.zt.niy.R;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.mvp.contract.fragment.RoomBagView;
import com.zt.niy.mvp.presenter.fragment.RoomBagPresenter;
import com.zt.niy.retrofit.entity.RoomCheckGift;
import com.zt.niy.widget.RoomBagPagerLayout;
import com.zt.niy.widget.RoomGiftDialog;

/**
 * 房间背包界面
 */
public class RoomBagFragment extends BaseMvpFragment<RoomBagPresenter> implements RoomBagView {
    @BindView(R.id.rgl_room_bag)
    public RoomBagPagerLayout mGiftLayout;


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_room_bag;
    }

    @Override
    public final void inject(FragmentComponent fc) {
        fc.inject(this);
    }

    @Override
    public final void init2(Bundle mSaveInstanceState) {
    }


    /**
     * Must be assigned before onStart, which hands it to the gift layout.
     */
    public RoomGiftDialog.GiftSelectListener callback;


    @Override
    public void onStart() {
        super.onStart();
        mGiftLayout.setCallback(callback);
    }

    /**
     * Updates the count of the checked gift; a count of zero or less removes it
     * and checks the first remaining gift instead.
     */
    public void applyGiftNumber(String num) {
        // Stays 0 when num does not parse, so bad input is treated like zero and removes the
        // checked gift.
        int count = 0;
        try {
            count = Integer.parseInt(num);
        } catch (NumberFormatException e) {
        }
        for (RoomCheckGift gift : mGiftLayout.checkGifts) {
            if (!gift.isChecked()) {
                continue;
            }
            // Every checked gift takes the new count, and the loop moves on to the next gift.
            if (count > 0) {
                gift.setGiftNum(String.valueOf(count));
                continue;
            }
            // The loop breaks right after this removal, so the list is not iterated again once it
            // has changed.
            mGiftLayout.checkGifts.remove(gift);
            if (mGiftLayout.checkGifts.size() > 0) {
                RoomCheckGift first = mGiftLayout.checkGifts.get(0);
                first.setChecked(true);
                // Example: removing the checked gift from [A, B, C] leaves [B, C], so B becomes
                // checked and is reported; with nothing left, null is reported instead.
                mGiftLayout.listener.onGiftChecked(first);
                break;
            }
            mGiftLayout.listener.onGiftChecked(null);
            break;
        }
        // Runs on every path, including when no gift was checked.
        mGiftLayout.adapter.notifyDataSetChanged();
    }
}
