/*
 * Switches an EditText between plain and masked password display, and keeps the eye ImageView's
 * selected state equal to isDisplayPwd.
 */
package com.zt.niy.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

public final class PasswordToggleUtils {

    public static void togglePasswordVisibility(boolean isDisplayPwd, EditText editText, ImageView ivEyePassword) {
        if (isDisplayPwd) {
            ivEyePassword.setSelected(true);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEyePassword.setSelected(false);
        }
        // Changing the transformation method can reset the cursor, so it is moved back to the end
        // of the current text.
        editText.setSelection(editText.getText().toString().length());
    }
}
