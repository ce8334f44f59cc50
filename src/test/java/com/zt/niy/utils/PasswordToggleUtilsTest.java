/*
 * Shows and masks a password in a plain EditText, using a bare Application so none of the app's
 * own start-up code runs.
 */
package com.zt.niy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PasswordToggleUtilsTest {

    @Test
    public void showsAndMasksThePasswordKeepingTheCursorAtTheEnd() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        ImageView eye = new ImageView(RuntimeEnvironment.getApplication());
        edit.setText("secret1");

        // true shows the text: the eye is selected, the field uses
        // HideReturnsTransformationMethod, and the cursor sits at 7, the length of "secret1".
        PasswordToggleUtils.togglePasswordVisibility(true, edit, eye);
        assertTrue(eye.isSelected());
        assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(7, edit.getSelectionStart());

        // false masks it again: the eye is deselected and the field uses
        // PasswordTransformationMethod, with the selection still ending at 7.
        PasswordToggleUtils.togglePasswordVisibility(false, edit, eye);
        assertFalse(eye.isSelected());
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(7, edit.getSelectionEnd());
    }
}
