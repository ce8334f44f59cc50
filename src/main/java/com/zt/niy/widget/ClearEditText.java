/*
 * Keeps the clear icon in the right compound-drawable slot in step with focus and text. The focus
 * listener and a text watcher both call setClearIconVisible, and onTouchEvent empties the field on
 * a release over the icon. All three share the hasFocus flag and the clearDrawable captured in the
 * constructor.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text with a clear icon on the right. The icon shows while the field has focus and text;
 * tapping it empties the field. The icon is the layout's drawableRight, or the platform's clear
 * icon when none is set.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private Drawable clearDrawable;
    /**
     * Focus state copied in onFocusChange. The text watcher reads it, so text changes while
     * unfocused, such as setText from code, leave the icon hidden.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slot 2 of getCompoundDrawables is the right drawable. It is captured before
        // setClearIconVisible(false) empties that slot, so the icon can be put back later.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a square with the text size as its side; for example, a 42 px text size
        // gives 42x42 bounds. setCompoundDrawables uses these bounds as they are, so they must be
        // set first.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requiring a drawable in slot 2 means a tap clears the text only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap inside the icon's column on the right clears the text.
            int right = getWidth() - getPaddingRight();
            // For example, with width 600, right padding 30 and a 42 px icon, releases with x from
            // 528 to 570 clear the text.
            int left = right - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
            }
        }
        // The event still reaches the superclass, so cursor and focus handling go on after
        // clearing.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
