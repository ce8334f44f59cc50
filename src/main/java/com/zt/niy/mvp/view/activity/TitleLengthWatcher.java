/*
 * Keeps RoomTopicActivity's title length counter current: after each edit it shows the trimmed
 * title's length, so "  ab " shows 2. The other two callbacks do nothing.
 */
package com.zt.niy.mvp.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class TitleLengthWatcher implements TextWatcher {

    TitleLengthWatcher(RoomTopicActivity activity) {
        this.owner = activity;
    }

    private final RoomTopicActivity owner;

    @Override
    public void afterTextChanged(Editable s) {
        int length = owner.mEtTitle.getText().toString().trim().length();
        owner.mTvLength.setText(String.valueOf(length));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


}
