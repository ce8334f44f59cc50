/*
 * Shows a full-width bottom dialog from a fixed layout with three option rows, forwarding a tap on
 * each row to the matching method of a caller-supplied listener and then dismissing. The view is
 * inflated in the constructor, but window setup and click wiring happen in onCreate, which runs
 * when the dialog is first shown.
 */
package com.zt.niy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zt.niy.R;

/**
 * 音乐列表操作弹出界面
 */


public final class MusicListDialog extends Dialog implements View.OnClickListener {

    private OnMusicListOperationListener listener;

    private Context context;
    private View contentView;
    /**
     * Both flags are set true in the constructor and applied to the dialog in onCreate.
     */
    private boolean cancelable;
    private boolean canceledOnTouchOutside;

    public MusicListDialog(Context context) {
        super(context, R.style.dialog_default_style);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_musiclist_operation,null);
        cancelable = true;
        canceledOnTouchOutside = true;

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = this.getWindow();
        // Bottom gravity with match-parent width and wrap-content height makes the dialog span the
        // screen width and grow only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        findViewById(R.id.dialog_musicList_ll1).setOnClickListener(this);
        findViewById(R.id.dialog_musicList_ll2).setOnClickListener(this);
        findViewById(R.id.dialog_musicList_ll3).setOnClickListener(this);
    }

    /**
     * Must be set before a row is tapped, because onClick calls the listener without a null check.
     */
    public final void setOnCustomClickListener(OnMusicListOperationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_musicList_ll1:
                listener.onFirstOptionClick();
                break;
            case R.id.dialog_musicList_ll2:
                listener.onSecondOptionClick();
                break;
            case R.id.dialog_musicList_ll3:
                listener.onThirdOptionClick();
                break;
        }
        // Dismissal follows every click, including a view id outside the three cases.
        dismiss();
    }

    /**
     * 底部弹出音乐列表操作菜单按钮
     */
    public interface OnMusicListOperationListener {

        void onFirstOptionClick();

        void onSecondOptionClick();

        void onThirdOptionClick();

    }
}
