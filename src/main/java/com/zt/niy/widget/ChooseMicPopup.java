/*
 * Drop-down list of the room's current mic-queue entries, used to pick who receives a gift. The
 * constructor inflates the layout and wires a RecyclerView to an adapter built on micItems.
 * showMicList reloads the queue from RoomManager on every call, then either shows a toast or
 * anchors the popup below the given view. Tapping a row hands that entry to listener and closes
 * the popup, so listener has to be assigned before the popup is first shown.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.DividerItemDecoration;
import com.zt.niy.adapter.QueueItemEntity;
import com.zt.niy.adapter.RoomChooseMicAdapter;
import com.zt.niy.room.RoomManager;

import java.util.ArrayList;
import java.util.List;

public final class ChooseMicPopup extends PopupWindow {
    
    private Context context;
    
    private RoomChooseMicAdapter adapter;
    /**
     * Backing list given to the adapter; the click handler looks rows up here by adapter position,
     * so it must be the list the adapter displays.
     */
    private List<QueueItemEntity> micItems = new ArrayList <> ();
    /**
     * Package-visible so the owning dialogs can assign it directly after constructing the popup.
     */
    MicChooseListener listener;
    
    public ChooseMicPopup(@NonNull Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        View view = inflater.inflate(R.layout.layout_pop_choose_mic, null);
        //设置布局
        setContentView(view);
        // Wrap-content size lets the popup grow and shrink with the number of queue rows.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置 popup 的背景透明
        setBackgroundDrawable(new ColorDrawable());
        //设置可获取焦点
        setFocusable(true);
        //点击外部消失
        setOutsideTouchable(true);
        //设置PopupWindow可触摸
        setTouchable(true);
        
        RecyclerView recyclerView = view.findViewById(R.id.rv_mic_choose_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // One-dp divider between rows, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, ConvertUtils.dp2px(1)));
        adapter = new RoomChooseMicAdapter(micItems);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onMicChosen(micItems.get(position));
                // Closes right after reporting, so one showing yields at most one choice.
                dismiss();
            }
        });
    }
    
    public void showMicList(View view) {
        List<QueueItemEntity> onMicQueueData = RoomManager.getInstance().getOnMicQueueData();
        // The data is replaced before the size check, so an empty queue also clears rows left over
        // from an earlier showing.
        adapter.replaceData(onMicQueueData);
        // With nobody in the queue the popup is not shown; only a short toast saying there is no
        // gift recipient appears.
        if (onMicQueueData.size() == 0) {
            ToastUtils.showShort("没有可送礼物对象");
        } else {
            showAsDropDown(view);
        }
    }
    
    public interface MicChooseListener {
        void onMicChosen(QueueItemEntity queueInfo);
    }
    
}
