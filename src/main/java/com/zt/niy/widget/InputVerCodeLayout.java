/*
 * Shows a six-box verification-code entry: one EditText with its cursor hidden takes the typing.
 * After every edit, its text is spread across the TextView boxes, one character per box. Once the
 * text holds at least six characters, the registered InputCompleteListener is told, and the caller
 * reads the value back with getText().
 */
package com.zt.niy.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.niy.R;

public class InputVerCodeLayout extends RelativeLayout implements TextWatcher {
    private EditText editText;
    private TextView[] digitViews;
    /**
     * Static, so every instance shares it. It sizes digitViews and bounds the copy loop, but the
     * constructor fills exactly six slots by id, so changing it needs matching layout ids.
     */
    private static int codeLength = 6;//验证码长度
    /**
     * Last text seen in afterTextChanged; null until the first edit.
     */
    private String text;

    private InputCompleteListener inputCompleteListener;

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public InputVerCodeLayout(Context context) {
        this(context, null);
    }

    public InputVerCodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputVerCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_ver_code_input, this);
        digitViews = new TextView[codeLength];
        digitViews[0] = findViewById(R.id.tv0_ver_code_input);
        digitViews[1] = findViewById(R.id.tv1_ver_code_input);
        digitViews[2] = findViewById(R.id.tv2_ver_code_input);
        digitViews[3] = findViewById(R.id.tv3_ver_code_input);
        digitViews[4] = findViewById(R.id.tv4_ver_code_input);
        digitViews[5] = findViewById(R.id.tv5_ver_code_input);
        editText = findViewById(R.id.et_ver_code_input);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        text = editText.getText().toString();
        // Fires on every edit while the length is six or more, and before the boxes are refreshed.
        if (inputCompleteListener != null && text.length() >= codeLength) {
            inputCompleteListener.onInputComplete();
        }

        // Boxes past the end of the text are cleared, so "12" gives "1", "2" and four empty boxes.
        // Characters beyond the sixth are not shown.
        for (int i = 0; i < codeLength; i++) {
            if (i < text.length()) {
                digitViews[i].setText(String.valueOf(text.charAt(i)));
            } else {
                digitViews[i].setText("");
            }
        }
    }

    public String getText() {
        return text;
    }

    public interface InputCompleteListener {
        void onInputComplete();
    }

}
