/*
 * Offers a bottom sheet with take-photo, pick-from-album and cancel buttons. Each button forwards
 * to the matching listener method and then closes the sheet. The listener is a public field set
 * after construction. While it is null, the buttons do nothing, not even dismiss.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zt.niy.R;

/**
 * 头像选择
 */
public final class HeadPicCheckDialog extends Dialog implements View.OnClickListener {

    public interface HeadPicCheckListener {
        void onTakePictureClick();//拍照

        void onPhotoClick();//相册

        void onCancelClick();//取消
    }

    private TextView takePictureText, photoText, cancelText;
    /**
     * Assigned by the caller after construction; until then only the back key or an outside touch
     * closes the dialog.
     */
    public HeadPicCheckListener listener;
    private Context context;

    public HeadPicCheckDialog(Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        setContentView(R.layout.layout_head_pic_check);
        takePictureText = findViewById(R.id.tv_take_picture_head_check);
        photoText = findViewById(R.id.tv_photo_head_check);
        cancelText = findViewById(R.id.tv_cancel_head_check);
        takePictureText.setOnClickListener(this);
        photoText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 95% of the screen; for example, 720 px gives (int)(720 * 0.95) = 684 px.
        lp.width = (int) ((double) context.getResources().getDisplayMetrics().widthPixels * 0.95D);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Returning here also skips dismiss, so with no listener the buttons leave the sheet open.
        if (listener == null) return;
        switch (v.getId()) {
            case R.id.tv_take_picture_head_check:
                listener.onTakePictureClick();
                break;
            case R.id.tv_photo_head_check:
                listener.onPhotoClick();
                break;
            case R.id.tv_cancel_head_check:
                listener.onCancelClick();
                break;
        }
        // Runs after whichever callback matched, so each handled button closes the sheet after
        // notifying.
        dismiss();
    }

}
