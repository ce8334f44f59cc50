/*
 * Builds its whole view tree in the constructor, before onCreate, so callers can set text on the
 * public title, input, unit and tip views right after construction. onCreate then sizes the window
 * to 80% of the screen width and centres it. One onClick handles both buttons: confirm with blank
 * input returns without closing, confirm with text calls listener and then closes, and cancel only
 * closes. dismiss hides the soft keyboard before closing.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zt.niy.R;

/**
 * Dialog with a title, one input line with a unit after it, a tip line and cancel / confirm.
 * Confirm hands the trimmed input to listener and closes the dialog; it is enabled only while
 * the input is not empty when an InputChangeListener watches the input.
 */
public final class InputDialog2 extends Dialog implements View.OnClickListener {
    public TextView titleView;
    public EditText inputView;
    public TextView unitView;
    public TextView tipView;
    /**
     * Public and optional; when it is null, confirm with text still closes the dialog but the
     * input goes nowhere.
     */
    public InputListener listener;
    private TextView cancelView;
    private TextView confirmView;
    /**
     * Used for dp conversion and for the screen width in onCreate.
     */
    private Context context;

    public InputDialog2(Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The root gets a white background with 10 dp rounded corners, drawn by a
        // GradientDrawable.
        background.setCornerRadius(dp(10));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(15), dp(20), dp(15), dp(10));
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(dp(20), 0, dp(20), 0);
        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The input takes the remaining width through weight 1, and the unit keeps its own width
        // to its right.
        inputRow.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        unitView = new TextView(context);
        unitView.setTextColor(Color.parseColor("#333333"));
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        unitView.setPadding(dp(5), 0, 0, 0);
        inputRow.addView(unitView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tipView = new TextView(context);
        tipView.setTextColor(Color.parseColor("#999999"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipView.setPadding(dp(20), dp(5), dp(20), 0);
        root.addView(tipView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setPadding(0, dp(15), 0, 0);
        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextColor(Color.parseColor("#999999"));
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setTextColor(Color.parseColor("#714CA4"));
        // Both buttons share styling and the click listener, and equal weights split the row in
        // half.
        for (TextView button : new TextView[]{cancelView, confirmView}) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(12), 0, dp(12));
            button.setOnClickListener(this);
            buttonRow.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttonRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // A tap outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 80% of the screen; for example, 1080 px gives 864, and the cast truncates
        // any fraction.
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8d);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            String input = inputView.getText().toString().trim();
            // Blank input, empty or only spaces, keeps the dialog open without calling the
            // listener. This check applies even without an InputChangeListener.
            if (input.length() == 0) {
                return;
            }
            if (listener != null) {
                listener.onInput(input);
            }
        }
        // Reached by cancel and by confirm with text.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested once the window is shown; nothing here asks for the keyboard.
        inputView.requestFocus();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss closes the window.
        KeyboardUtils.hideSoftInput(inputView);
        super.dismiss();
    }

    public interface InputListener {
        void onInput(String input);
    }

    /**
     * Enables the confirm button of its dialog only while the input holds text.
     */
    public static final class InputChangeListener implements TextWatcher {
        /**
         * Reads the dialog's private confirmView directly, which a nested class is allowed to do.
         */
        private final InputDialog2 dialog;

        /**
         * Constructing only sets the initial state. The caller must still add this watcher to
         * dialog.inputView for later edits to change the button.
         */
        public InputChangeListener(InputDialog2 dialog) {
            this.dialog = dialog;
            // Runs once with the current text, so confirm starts disabled when the input is empty.
            afterTextChanged(dialog.inputView.getText());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trims as onClick does, so input of only spaces counts as empty; for example, three
            // spaces disable confirm.
            boolean hasInput = s.toString().trim().length() > 0;
            dialog.confirmView.setEnabled(hasInput);
            // Half alpha shows the disabled state, because setEnabled does not change a single
            // text colour set with setTextColor.
            dialog.confirmView.setAlpha(hasInput ? 1f : 0.5f);
        }
    }
}
