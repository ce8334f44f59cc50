/*
 * Shows a focusable popup list of fixed gift counts, each paired with a label. The tapped count is
 * reported to a listener and the popup then closes. The list is built once in the constructor,
 * from 1314 down to 1. The click handler maps the adapter position back into that same list to
 * find the count, so list order and display order must stay identical.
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
import com.zt.niy.adapter.CircleGiftLabCountAdapter;
import com.zt.niy.adapter.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class LabCountPopup extends PopupWindow {

    public View contentView;
    private CircleGiftLabCountAdapter adapter;
    /**
     * Holds the entries in display order; onItemClicked relies on each index matching the adapter
     * position.
     */
    private List<CircleGiftLabCountAdapter.CountItem> labs = new ArrayList<>();

    /**
     * Set by the caller; without it, taps neither report a count nor close the popup.
     */
    public LabCountListener listener;

    public interface LabCountListener {
        void onLabSelected(int count);//选中的数量
    }

    public LabCountPopup(Context activity) {
        super(activity);
        // 设置PopupWindow的View
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the WRAP_CONTENT width and height below take their size
        // from the layout's own measurement.
        contentView = inflater.inflate(R.layout.layout_circle_lab_pop_count, null);
        setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with focusable and outside-touchable, so outside
        // touches and the back key can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        RecyclerView rv = contentView.findViewById(R.id.rv_lab_pop);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Puts a 1 dp divider between rows, for example 3 px at density 3.0.
        rv.addItemDecoration(new DividerItemDecoration(activity, ConvertUtils.dp2px(1)));

        // The order of these adds is the order shown; reordering them changes which count each
        // position reports.
        labs.add(new CircleGiftLabCountAdapter.CountItem(1314, "一生一世"));
        labs.add(new CircleGiftLabCountAdapter.CountItem(520, "我爱你"));
        labs.add(new CircleGiftLabCountAdapter.CountItem(188, "我要抱抱"));
        labs.add(new CircleGiftLabCountAdapter.CountItem(66, "一切顺利"));
        labs.add(new CircleGiftLabCountAdapter.CountItem(30, "想你"));
        labs.add(new CircleGiftLabCountAdapter.CountItem(21, "爱你"));
        labs.add(new CircleGiftLabCountAdapter.CountItem(10, "十全十美"));
        labs.add(new CircleGiftLabCountAdapter.CountItem(5, "五福临门"));
        labs.add(new CircleGiftLabCountAdapter.CountItem(1, "一心一意"));
        adapter = new CircleGiftLabCountAdapter(labs);
        rv.setAdapter(adapter);
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (listener == null) return;
        // Example: tapping the second row (position 1) reports 520 and then dismisses.
        listener.onLabSelected(labs.get(position).count);
        dismiss();
    }

}
