/*
 * Adds radio-group behaviour to a flow layout. addView hands each new child to watchButtons, which
 * walks its subtree, gives id-less RadioButtons generated ids and attaches one shared listener.
 * When a button becomes checked, that listener calls check, which walks the whole tree and checks
 * only the button with the matching id. protectFromCheckedChange stops the setChecked calls made
 * by check from re-entering it.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zt.niy.widget.flowlayout.FlowLayout;

/**
 * Radio group whose children flow into rows, wrapping at the right edge. All RadioButtons inside
 * it, also nested ones, form one group: checking one unchecks the others.
 */
public class FlowRadioGroup extends FlowLayout {

    private OnCheckedChangeListener listener;
    /**
     * True while check is changing buttons, so the shared listener ignores the events that check
     * itself causes.
     */
    private boolean protectFromCheckedChange;
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecked events are ignored, so only a newly checked button drives the group.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            check(buttonView.getId(), true);
        }
    };

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the button with this id without calling the listener.
     */
    public void setCheckWithoutNotif(int id) {
        check(id, false);
    }

    private void check(int id, boolean notify) {
        protectFromCheckedChange = true;
        // Buttons that share an id all end up checked, and an id that matches no button unchecks
        // every button.
        setButtonsChecked(this, id);
        protectFromCheckedChange = false;
        // The listener runs after the flag is cleared, so it may itself call setCheckWithoutNotif.
        if (notify && listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private void setButtonsChecked(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                setButtonsChecked((ViewGroup) child, id);
            }
        }
    }

    private void watchButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // A generated id lets check tell the buttons apart; ids set in the layout are kept.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            // A button checked in the layout becomes the checked one.
            if (button.isChecked()) {
                // notify is false here, so no listener call happens while children are added. If
                // several buttons are checked in the layout, the last one added stays checked.
                check(button.getId(), false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchButtons(group.getChildAt(i));
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Watching happens at add time, so only buttons already inside the child when it is added
        // get the shared listener.
        watchButtons(child);
    }

    public interface OnCheckedChangeListener {
        /**
         * checkedId is the id of the button that has just been checked.
         */
        void onCheckedChanged(FlowRadioGroup group, int checkedId);
    }
}
