/*
 * Editor-action listener that counts an action as handled only when it comes with an Enter key
 * event.
 */
package com.zt.niy.mvp.view.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class EnterKeyListener implements TextView.OnEditorActionListener {
    final RoomActivity activity;

    EnterKeyListener(RoomActivity activity) {
        this.activity = activity;
    }

    /**
     * actionId is ignored; only the key code decides the result.
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions may arrive without a key event
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
