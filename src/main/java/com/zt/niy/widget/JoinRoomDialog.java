/*
 * Asks the user to confirm joining a room in a two-button dialog whose message is set through
 * setContent. Only the right button calls the listener's joinRoom, and only when a listener is
 * set. Both buttons then close the dialog.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zt.niy.R;

public final class JoinRoomDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional. When it is null, the right button only dismisses.
     */
    public JoinRoomListener listener;
    TextView contentView;

    public JoinRoomDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_join_room_dialog);
        findViewById(R.id.tv_left_join_room_dialog).setOnClickListener(this);
        findViewById(R.id.tv_right_join_room_dialog).setOnClickListener(this);
        contentView = findViewById(R.id.tv_content);
    }

    public final void setContent(String text) {
        contentView.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right_join_room_dialog) {
            if (listener != null) {
                listener.joinRoom();
            }
        }
        dismiss();
    }

    public interface JoinRoomListener {
        void joinRoom();
    }
}
