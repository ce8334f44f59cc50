/*
 * Shows a bottom sheet with four room-type buttons, each mapped to one RoomType2 constant, plus a
 * cancel button. A type button reports its constant to the listener and then closes the sheet.
 * Cancel closes without a callback. While no listener is set, none of the buttons does anything.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zt.niy.R;

/**
 * 选择房间类型弹窗
 */
public final class RoomTypeCheckDialog extends Dialog implements View.OnClickListener {
    /**
     * Declared in the same order as the buttons numbered 0 to 3 in onClick.
     */
    public enum RoomType2 {
        DIANCHANG,
        TIBAO,
        PAIMAI,
        CHUGUANXI
    }

    private Context context;
    /**
     * Set by the caller after construction; onClick reads it on every click.
     */
    public RoomTypeListener listener;

    public RoomTypeCheckDialog(Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        setContentView(R.layout.layout_room_type_check);
        findViewById(R.id.tv_0_room_type_check).setOnClickListener(this);
        findViewById(R.id.tv_1_room_type_check).setOnClickListener(this);
        findViewById(R.id.tv_2_room_type_check).setOnClickListener(this);
        findViewById(R.id.tv_3_room_type_check).setOnClickListener(this);
        findViewById(R.id.tv_cancel_room_type_check).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 95% of the screen; for example, 1080 px gives 1026 px.
        lp.width = (int) ((double) context.getResources().getDisplayMetrics().widthPixels * 0.95D);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Returning here skips dismiss as well, so without a listener even cancel leaves the sheet
        // open.
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.tv_0_room_type_check:
                listener.takePhotoClick(RoomType2.DIANCHANG);
                break;
            case R.id.tv_1_room_type_check:
                listener.takePhotoClick(RoomType2.TIBAO);
                break;
            case R.id.tv_2_room_type_check:
                listener.takePhotoClick(RoomType2.PAIMAI);
                break;
            case R.id.tv_3_room_type_check:
                listener.takePhotoClick(RoomType2.CHUGUANXI);
                break;
        }
        // The cancel button matches no case and reaches this line without a callback, like a plain
        // close.
        dismiss();
    }

    public interface RoomTypeListener {
        void takePhotoClick(RoomType2 type);
    }
}
