/*
 * Lists families in a vertical, divided list inside a left-aligned dialog. Tapping an entry does
 * one of two things. If the user is already in that family's room, a toast says so and the dialog
 * stays open. Otherwise the dialog closes and RoomManager is asked to join the room with the
 * tapped entry's id. The list passed in is shared with the adapter and is read again by position
 * on every click, so it must match what the adapter shows.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.R;
import com.zt.niy.adapter.RoomFamilyAdapter;
import com.zt.niy.retrofit.entity.FamilyResponse;
import com.zt.niy.room.RoomManager;

import java.util.List;

/**
 * 房间内,家族
 */

public final class FamilyDialog extends Dialog {

    private RecyclerView recyclerView;
    private RoomFamilyAdapter adapter;
    private Context context;
    /**
     * The same list reference is handed to the adapter, and the click handler indexes into it with
     * the adapter position.
     */
    private List<FamilyResponse> families;

    public FamilyDialog(Context context, List<FamilyResponse> families) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        this.families = families;
        setContentView(R.layout.layout_room_family_dialog);
        recyclerView = findViewById(R.id.rv_family_dialog);
        adapter = new RoomFamilyAdapter(this.families);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this.context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Binds the adapter to this RecyclerView so that item clicks are dispatched through it.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomManager instance = RoomManager.getInstance();
                String playId = instance.getRoomId();
                //判断是否是在当前房间
                if (instance.isInRoom() && playId.equals(families.get(position).getId())) {
                    ToastUtils.showLong("已在当前房间");
                } else {
                    dismiss();
                    // The dialog closes before the join starts; the second argument is passed
                    // through unchanged as the fixed string shown.
                    instance.joinRoom(families.get(position).getId(), "6", context, new RoomManager.JoinRoomCallback() {
                        @Override
                        public void joinRoomFailed() {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getResources().getDisplayMetrics();
        // With LEFT gravity, x is the offset from the left edge; for example, 15 dp is 45 px at
        // density 3.0.
        lp.x = ConvertUtils.dp2px(15f);
        window.setAttributes(lp);
        window.setGravity(Gravity.LEFT);
        setCanceledOnTouchOutside(true);
    }

}
