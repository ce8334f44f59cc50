/*
 * Picker for how many of a gift to send, shown as a small dialog whose left edge lines up with an
 * anchor layout. The constructor stores the anchor and listener and builds a fixed list of counts,
 * and onCreateView puts them in a RecyclerView. onStart positions the window from the anchor's
 * on-screen x. Tapping a row passes its count to the listener and closes the picker.
 */
package com.zt.niy.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.CircleGiftLabCountAdapter;
import com.zt.niy.adapter.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class GiftCountDialog extends DialogFragment {
    
    private LinearLayout anchorLayout;
    
    /**
     * Nine fixed entries, largest first, from 1314 down to 1; each pairs a count with a label
     * shown beside it.
     */
    private List <CircleGiftLabCountAdapter.CountItem> items = new ArrayList <> ();
    private RecyclerView recyclerView;
    private CircleGiftLabCountAdapter adapter;
    
    /**
     * Receives the chosen count on each row tap.
     */
    private CountSelectListener listener;
    
    // For the framework, which re-creates a shown picker (rotation, restored process) this way.
    public GiftCountDialog() {
        // Both are null here, which onCreate detects through the missing anchor.
        this(null, null);
    }
    
    /**
     * The anchor is only read in onStart, so it must be laid out on screen by the time the picker
     * shows.
     */
    public GiftCountDialog(LinearLayout anchorLayout, CountSelectListener listener) {
        this.anchorLayout = anchorLayout;
        this.listener = listener;
        
        items.add(new CircleGiftLabCountAdapter.CountItem(1314, "一生一世"));
        items.add(new CircleGiftLabCountAdapter.CountItem(520, "我爱你"));
        items.add(new CircleGiftLabCountAdapter.CountItem(188, "我要抱抱"));
        items.add(new CircleGiftLabCountAdapter.CountItem(66, "一切顺利"));
        items.add(new CircleGiftLabCountAdapter.CountItem(30, "想你"));
        items.add(new CircleGiftLabCountAdapter.CountItem(21, "爱你"));
        items.add(new CircleGiftLabCountAdapter.CountItem(10, "十全十美"));
        items.add(new CircleGiftLabCountAdapter.CountItem(5, "五福临门"));
        items.add(new CircleGiftLabCountAdapter.CountItem(1, "一心一意"));
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog);
        // A re-created picker has no anchor or listener: it closes before it starts.
        if (anchorLayout == null) {
            dismiss();
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去除 Dialog 默认的 Title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置点击外部 取消dialog
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.layout_room_gift_choose_count, container);
        
        recyclerView = view.findViewById(R.id.rv_lab_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), ConvertUtils.dp2px(1)));
        adapter = new CircleGiftLabCountAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes items directly, so tapping the third row reports 188.
                listener.onCountChosen(items.get(position).count);
                dismiss();
            }
        });
        
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int[] location = new int[2];
        // Screen coordinates of the anchor, with x in location[0] and y in location[1]; only x is
        // used.
        anchorLayout.getLocationOnScreen(location);//获取控件坐标
        // With LEFT gravity, x is an offset from the screen's left edge, so an anchor at x = 240
        // px puts the window's left edge at 240 px, while BOTTOM keeps the window at the foot of
        // the screen.
        params.x = location[0];
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.0f;//设置背景透明度
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);//设置重力
        window.setAttributes(params);
    }
    
    public interface CountSelectListener {
        void onCountChosen(int count);
    }
}
