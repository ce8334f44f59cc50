/*
 * Edits one's own head, nickname, sex and signature from the profile's edit screen. After each
 * change it checks the toast, the edit screen's text and the backend user. The head comes from a
 * gallery result built around a file written by picture(), which AlbumTest also uses. The
 * signature goes through its own screen, whose result is handed back by hand. Last, the edit
 * screen's result goes back to the profile, which must show the new nickname and signature.
 */
package com.zt.niy.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.EditProfileActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.SignatureActivity;
import com.zt.niy.widget.DefaultTitleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import backend.User;

/** Editing one's own head, nickname, sex and signature; the profile shows them. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void headNicknameSexAndSignatureChangeOnTheServerAndOnTheProfile() throws IOException {
        HomeSupport.signedInMain("13830001301", "Edit me");
        User me = HomeSupport.store().userByPhone("13830001301");
        // The old head URL is kept so the upload is checked only as a change, not against a known
        // value.
        String oldHead = me.headImage;
        MyInfoActivity info = AppDriver.open(new Intent(AppDriver.app(), MyInfoActivity.class));
        info.findViewById(R.id.tv_right_content).performClick();
        Intent editIntent = HomeSupport.started(EditProfileActivity.class);
        EditProfileActivity edit = AppDriver.open(editIntent);
        assertEquals("Edit me", HomeSupport.text(edit, R.id.tv_name_edit_profile));

        // the head: a photo picked in the gallery
        edit.findViewById(R.id.rl_head_edit_profile).performClick();
        // The head row opens a dialog whose photo choice starts the gallery for a result; that
        // intent is answered at once with one LocalMedia.
        HomeSupport.dialog().findViewById(R.id.tv_photo_head_check).performClick();
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        LocalMedia photo = new LocalMedia();
        photo.setPath(picture("head.png").getPath());
        photo.setCompressPath(photo.getPath());
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(photo))));
        assertTrue(HomeSupport.toastShows("头像修改成功"));
        assertNotEquals(oldHead, me.headImage);

        // the nickname
        edit.findViewById(R.id.rl_name_edit_profile).performClick();
        Dialog name = HomeSupport.dialog();
        ((EditText) name.findViewById(R.id.et_input_dialog)).setText("Edited me");
        // The confirm button sends the nickname, and the edit screen's text must update along with
        // the toast.
        name.findViewById(R.id.tv_confirm_input_dialog).performClick();
        assertTrue(HomeSupport.toastShows("昵称修改成功"));
        assertEquals("Edited me", HomeSupport.text(edit, R.id.tv_name_edit_profile));

        // the sex
        edit.findViewById(R.id.rl_sex_edit_profile).performClick();
        Dialog sex = HomeSupport.dialog();
        sex.findViewById(R.id.rb_woman_sex_choose).performClick();
        sex.findViewById(R.id.tv_confirm_sex_choose).performClick();
        assertTrue(HomeSupport.toastShows("性别修改成功"));
        assertEquals("女", HomeSupport.text(edit, R.id.tv_sex_edit_profile));
        // The backend stores the woman choice as "2", while the screen shows 女.
        assertEquals("2", me.sex);

        // the signature, on its own screen
        edit.findViewById(R.id.rl_sign_edit_profile).performClick();
        Intent signIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The started intent is checked by class name before the signature screen is opened from
        // it.
        assertEquals(SignatureActivity.class.getName(), signIntent.getComponent().getClassName());
        SignatureActivity sign = AppDriver.open(signIntent);
        EditText signText = sign.findViewById(R.id.et_sign_signature);
        signText.setText("Hello there");
        // the keyboard's Done keeps the text on the screen; 保存 saves it
        signText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(sign.isFinishing());
        assertEquals("Hello there", signText.getText().toString());
        ((DefaultTitleLayout) sign.findViewById(R.id.title_signature)).rightView.performClick();
        assertTrue(AppDriver.waitFor(sign::isFinishing, 5000));
        // The signature screen's code and intent are passed back unchanged.
        shadowOf(edit).receiveResult(signIntent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("Hello there", HomeSupport.text(edit, R.id.tv_sign_edit_profile));
        assertEquals("Hello there", me.signText);

        // back on the profile, which reloads after the edits
        edit.finish();
        shadowOf(info).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(AppDriver.waitFor(() -> "Edited me".equals(HomeSupport.text(info, R.id.tv_nickname)), 5000));
        assertEquals("Hello there", HomeSupport.text(info, R.id.tv_sign));
    }

    /** A picture file on the device, as the gallery hands it over. */
    static File picture(String name) throws IOException {
        // Writes a 32 by 32 PNG of one opaque colour into the app's files dir, so calling it again
        // with the same name overwrites the file.
        File file = new File(AppDriver.app().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF40A0E0);
        // try-with-resources closes the stream even if compress throws, and the file is returned
        // only after the stream is closed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
