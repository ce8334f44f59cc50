/*
 * Collects one line of text in a centred dialog. The dialog shows a title, a hint, a live
 * trimmed-length counter and the maximum length, all set through chainable setters before showing.
 * Confirm trims the text and refuses empty input with a toast. Otherwise it passes the text to
 * whichever of the two public listeners are set, both if both are. The cancel button, the back key
 * and a tap outside reach only InputListener's cancelCallback. Showing focuses the input field,
 * and every dismissal hides the soft keyboard first.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;

public final class InputDialog extends Dialog implements View.OnClickListener {
    /**
     * Gets only confirmed values. Use InputListener when cancellation must also be seen.
     */
    public SimpleInputListener simpleListener;
    public InputListener listener;
    private Context context;
    private TextView nameView;
    private EditText inputView;
    private TextView lengthView;
    private TextView maxView;
    private TextView cancelView;
    private TextView confirmView;

    public InputDialog(Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        setContentView(R.layout.layout_input_dialog);
        nameView = findViewById(R.id.tv_input_name);
        inputView = findViewById(R.id.et_input_dialog);
        lengthView = findViewById(R.id.tv_length_input_dialog);
        maxView = findViewById(R.id.tv_max_input_dialog);
        cancelView = findViewById(R.id.tv_cancel_input_dialog);
        confirmView = findViewById(R.id.tv_confirm_input_dialog);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted here, although the length filter does count them.
                lengthView.setText(String.valueOf(s.toString().trim().length()));
            }
        });
        // Runs for the back key and taps outside. The cancel button calls cancelCallback itself
        // and then dismisses, which does not fire this listener.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.cancelCallback();
                }
            }
        });
    }

    /**
     * Each setter returns this, so calls can be chained before show(), e.g.
     * setName(..).setHint(..).setMaxLength(..).
     */
    public InputDialog setName(String name) {
        nameView.setText(name);
        return this;
    }

    public InputDialog setHint(String hint) {
        inputView.setHint(hint);
        return this;
    }

    public InputDialog setInputType(int type) {
        inputView.setInputType(type);
        return this;
    }

    /**
     * Replaces any existing filters with a single length filter that also drops certain
     * one-character inputs.
     */
    public InputDialog setMaxLength(final int maxLength, boolean canInputSpace) {
        final boolean canInputSpace2 = canInputSpace;
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Because && binds tighter than ||, a newline is always rejected. A single typed
                // space is rejected only when canInputSpace is false. All other input goes on to
                // the length limit.
                if (!canInputSpace2 && source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});
        // Shows the limit after the counter, e.g. maxLength 20 shows "/20".
        maxView.setText("/" + String.valueOf(maxLength));
        return this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (((double) this.context.getResources().getDisplayMetrics().widthPixels) * 0.8d);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm_input_dialog) {
            String inputValue = this.inputView.getText().toString().trim();
            if (TextUtils.isEmpty(inputValue)) {
                ToastUtils.showShort("你还未输入任何内容!");
                return;
            }
            if (this.simpleListener != null) {
                this.simpleListener.inputValueCallback(inputValue);
            }
            // Both listeners are called when both are set, the simple one first.
            if (this.listener != null) {
                this.listener.inputValueCallback(inputValue);
            }
        } else if (v.getId() == R.id.tv_cancel_input_dialog && this.listener != null) {
            this.listener.cancelCallback();
        }
        // Reached after a valid confirm or any cancel click, so the dialog closes in both cases.
        // Empty input returns earlier and keeps the dialog open.
        dismiss();
    }

    public void show() {
        super.show();
        // Focus moves to the input field once the dialog is on screen.
        this.inputView.requestFocus();
    }

    public void dismiss() {
        // The keyboard is hidden through the input field before the window is removed. Cancels via
        // the back key or an outside tap also pass through here.
        KeyboardUtils.hideSoftInput(this.inputView);
        super.dismiss();
    }

    public interface InputListener {
        void cancelCallback();

        void inputValueCallback(String str);
    }

    public interface SimpleInputListener {
        void inputValueCallback(String str);
    }
}
