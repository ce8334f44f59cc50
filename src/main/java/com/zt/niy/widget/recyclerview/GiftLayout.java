/*
 * Builds the room gift panel: it inflates the panel layout into itself, wires a RecyclerView with
 * the arc layout manager and the gift adapter, and forwards button taps to a GiftActionListener.
 * This view and the adapter hold the same gift list, so setData swaps it in both before
 * refreshing. Tapping a gift scrolls it to the centre; tapping the centred gift again reaches the
 * listener as that gift. Setters update the mic label, send count and coin texts.
 */
package com.zt.niy.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.NRechargeActivity;
import com.zt.niy.retrofit.entity.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftLayout extends RelativeLayout implements View.OnClickListener {

    private View rootView;
    public CircleGiftLayoutManager layoutManager;
    private GiftAdapter adapter;
    private List<Gift> gifts = new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayout labLayout;
    private GiftActionListener callback;
    private TextView micLabView,sendCountView,nCoinView;

    public GiftLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void setData(List<Gift> gifts) {
        this.gifts = gifts;
        adapter.gifts = this.gifts;
        adapter.notifyDataSetChanged();
        if (gifts != null) {
            // Starts deep inside the endless range: with 4 gifts this is position 19999, and
            // (19999 + 1) % 4 = 0 puts the first gift at the centre with thousands of positions
            // free on its left. An empty list gives −1, which the layout manager ignores.
            recyclerView.scrollToPosition(gifts.size() * 5000 - 1);
        }
    }

    public void setCallback(GiftActionListener callback) {
        this.callback = callback;
    }

    private void initViews() {
        // Inflating with this as root attaches the layout and returns this, so later lookups on
        // rootView and on this search the same tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_room_circle_gift, this);

        recyclerView = rootView.findViewById(R.id.rv_gift_room);
        layoutManager = new CircleGiftLayoutManager(new CircleGiftLayoutManager.OnCenterClickListener() {
            @Override
            public void onCenterClick(int position) {
                if (callback == null) {
                    return;
                }
                // Same (position + 1) % size mapping as GiftAdapter, so the gift reported is the
                // one shown at the centre.
                Gift bean = gifts.get((position + 1) % gifts.size());
                callback.onGiftClick(bean);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GiftAdapter(context, gifts);
        recyclerView.setAdapter(adapter);
        // Set before any item can be tapped, since the adapter's click handler scrolls through it.
        adapter.recyclerView = recyclerView;
        labLayout = findViewById(R.id.ll_circle_gift_lab_room_chat);
        micLabView = rootView.findViewById(R.id.tv_gift_to_mic_room_chat);
        micLabView.setOnClickListener(this);
        sendCountView = rootView.findViewById(R.id.tv_gift_to_mic_count_room_chat);
        sendCountView.setOnClickListener(this);
        rootView.findViewById(R.id.tv_bag_room_circle).setOnClickListener(this);
        rootView.findViewById(R.id.ll_pay_room_circle_gift).setOnClickListener(this);
        nCoinView= rootView.findViewById(R.id.tv_n_coin_room);
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    public interface GiftActionListener {
        void onGiftClick(Gift gift);

        void onMicCountClick(View view);

        void onBagClick();

        void onMicClick(View view);

    }

    public void setMicLab(String micLab) {
        micLabView.setText(micLab);
    }

    public void setSendCount(String sendCount){
        sendCountView.setText(sendCount);
    }

    public void setNCoin(String nCoin){
        nCoinView.setText(nCoin);
    }

    @Override
    public void onClick(View v) {
        // Without a callback every button does nothing, the recharge button included.
        if (callback==null){
            return;
        }
        switch (v.getId()) {
            case R.id.ll_pay_room_circle_gift:
                // Opens the recharge screen directly rather than going through the callback.
                ActivityUtils.startActivity(NRechargeActivity.class);
                break;
            case R.id.tv_bag_room_circle:
              callback.onBagClick();
                break;

            case R.id.tv_gift_to_mic_room_chat:
            // Both mic buttons hand labLayout, not the clicked view, to the callback.
            callback.onMicClick(labLayout);
            break;

            case R.id.tv_gift_to_mic_count_room_chat:
           callback.onMicCountClick(labLayout);
            break;

            default:break;
        }
    }
}
