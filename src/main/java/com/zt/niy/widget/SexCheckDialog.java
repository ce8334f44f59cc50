/*
 * Shows a centered dialog for choosing between two sexes. The selection starts at MAN, and the
 * radio group's change listener keeps it current. Confirm reports the current selection to the
 * listener and closes the dialog. Cancel closes it without a callback. With no listener set,
 * neither button does anything.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zt.niy.R;

/**
 * 性别选择
 */
public final class SexCheckDialog extends Dialog implements View.OnClickListener {

    public enum Sex {
        MAN, WOMAN
    }

    private RadioButton manRadio, womanRadio;
    private TextView cancelText, confirmText;
    private FlowRadioGroup sexGroup;

    /**
     * Must agree with the radio checked in the constructor, because that initial check raises no
     * change event.
     */
    private Sex selectedSex = Sex.MAN;//默认男
    private Context context;

    public SexListener listener;

    public interface SexListener {
        void chooseSex(Sex sex);
    }

    public SexCheckDialog(Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        setContentView(R.layout.layout_sex_check);
        sexGroup = findViewById(R.id.frg_sex_choose);
        manRadio = findViewById(R.id.rb_man_sex_choose);
        womanRadio = findViewById(R.id.rb_woman_sex_choose);
        cancelText = findViewById(R.id.tv_cancel_sex_choose);
        confirmText = findViewById(R.id.tv_confirm_sex_choose);
        // Checks the man radio without notifying, so onSexChecked does not run and the field's MAN
        // default stands.
        sexGroup.setCheckWithoutNotif(R.id.rb_man_sex_choose);
        sexGroup.setOnCheckedChangeListener((group, checkedId) -> onSexChecked(group, checkedId));
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    private void onSexChecked(FlowRadioGroup group, int checkedId) {
        // A checked id other than the two radios leaves the previous selection unchanged.
        switch (checkedId) {
            case R.id.rb_man_sex_choose:
                selectedSex = Sex.MAN;
                break;
            case R.id.rb_woman_sex_choose:
                selectedSex = Sex.WOMAN;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen; for example, 1080 px gives 864 px.
        lp.width = (int) ((double) context.getResources().getDisplayMetrics().widthPixels * 0.8D);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // Returning here skips dismiss too, so without a listener both buttons leave the dialog
        // open.
        if (listener == null) return;
        if (v.getId() == R.id.tv_confirm_sex_choose) {
            listener.chooseSex(selectedSex);

        }
        // Both cancel and confirm reach this line, so cancel closes the dialog without reporting.
        dismiss();
    }

}
