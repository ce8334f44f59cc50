/*
 * Shows a focusable popup list of mic seats and reports the tapped seat's number to a listener
 * before closing. The list starts empty and nothing in this class fills it. Callers supply entries
 * through the public list and adapter. The click handler indexes that list by adapter position, so
 * both must hold the same items in the same order.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.CircleGiftLabMicAdapter;
import com.zt.niy.adapter.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼-麦位popup
 */
public final class LabMicPopup extends PopupWindow {

    public View contentView;
    public CircleGiftLabMicAdapter adapter;
    /**
     * Starts empty; entries are added from outside, and onItemClicked reads the number of the
     * entry at the clicked position.
     */
    public List<CircleGiftLabMicAdapter.MicItem> labs = new ArrayList<>();

    public LabMicListener listener;

    public interface LabMicListener {
        void onLabSelected(int number);//选中的麦位
    }

    public LabMicPopup(Context activity) {
        super(activity);
        // 设置PopupWindow的View
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_circle_lab_pop_mic, null);
        setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focusable and outside-touchable set, this background lets outside touches and the
        // back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        RecyclerView rv = contentView.findViewById(R.id.rv_lab_pop);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Puts a 1 dp divider between rows.
        rv.addItemDecoration(new DividerItemDecoration(activity, ConvertUtils.dp2px(1)));

        adapter = new CircleGiftLabMicAdapter(labs);
        rv.setAdapter(adapter);
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Without a listener, taps neither report a seat nor close the popup.
        if (listener == null) return;
        // Example: if position 0 holds an entry whose number is 3, onLabSelected(3) is called and
        // the popup closes.
        listener.onLabSelected(labs.get(position).number);
        dismiss();
    }

}
