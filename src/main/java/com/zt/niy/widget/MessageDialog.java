/*
 * Builds a dialog with a title, a message and two buttons, configured through chained setters that
 * each return the dialog. The layout is chosen at construction. Both layouts must contain the same
 * four view ids, because initViews binds them by id. The left button reports cancel and the right
 * button reports confirm. Every click dismisses the dialog afterwards.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zt.niy.R;

/**
 * 消息框
 */

public final class MessageDialog extends Dialog implements View.OnClickListener {
    public TextView leftText, rightText;
    private TextView titleText, contentText;

    public MessageDialogListener listener;
    public MessageConfirmListener confirmListener;

    private Context context;

    public interface MessageDialogListener {
        void confirmClick();

        void cancelClick();
    }

    public interface MessageConfirmListener {
        void confirmClick();
    }

    /**
     * Set only on the custom-layout path; the default path leaves it 0.
     */
    private int layoutId;

    public MessageDialog(Context context) {
        super(context);
        init(context);
    }

    // 使用自定义布局
    public MessageDialog(Context context, byte flag) {
        super(context);
        init(context, R.layout.custom_dialog_layout);
    }

    private void init(Context context) {
        this.context = context;
        initViews(R.layout.layout_default_dialog);
    }

    private void init(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        initViews(this.layoutId);
    }

    /**
     * Every setter uses the views bound here, and both constructors call this before returning, so
     * the setters work right after construction.
     */
    private void initViews(int layoutId) {
        setContentView(layoutId);
        titleText = findViewById(R.id.tv_title_defaultDialog);
        contentText = findViewById(R.id.tv_content_defaultDialog);
        leftText = findViewById(R.id.tv_left_defaultDialog);
        rightText = findViewById(R.id.tv_right_defaultDialog);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }


    public MessageDialog setTitleText(String title) {
        titleText.setText(title);
        return this;
    }

    public MessageDialog setTitleVisible(boolean visible) {
        titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public MessageDialog setContentText(String text) {
        contentText.setText(text);
        return this;
    }


    /**
     * Uses the context stored in init to resolve the gray color resource.
     */
    public MessageDialog setLeftTextColorGray() {
        leftText.setTextColor(context.getResources().getColor(R.color.text_color_666666));
        return this;
    }

    public MessageDialog setLeftText(String text) {
        leftText.setText(text);
        return this;
    }


    /**
     * Takes a color resource id such as R.color.text_color_666666, not a packed ARGB value; it is
     * resolved through the context.
     */
    public MessageDialog setRightTextColor(int resId) {
        rightText.setTextColor(context.getResources().getColor(resId));
        return this;
    }

    public MessageDialog setRightText(String text) {
        rightText.setText(text);
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_defaultDialog:
                if (listener != null)
                    listener.cancelClick();

                break;
            case R.id.tv_right_defaultDialog:
                // When both listeners are set, the single-method confirm listener runs before the
                // two-method one.
                if (confirmListener != null)
                    confirmListener.confirmClick();

                if (listener != null)
                    listener.confirmClick();
                break;
        }
        // Runs for any click, with or without listeners, so both buttons close the dialog.
        dismiss();
    }
}
