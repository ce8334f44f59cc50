/*
 * Drives the room management screen as the room's owner, reaching it from the room screen through
 * the detail card, and checks each change in three places: the screen, the backend's room record
 * and RoomManager's copy. openManage signs in, enters the room, walks detail to manage and waits
 * for the welcome word to show, taken as the sign that the screen has loaded. It stores the screen
 * in the manage field, which the tests then use. input fills and confirms whichever input dialog
 * was shown last, so each call must come right after the tap or switch that opens that dialog.
 */
package com.zt.niy.jobs.roomtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.PaiMaiSettingActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.RoomDetailActivity;
import com.zt.niy.mvp.view.activity.RoomManageActivity;
import com.zt.niy.mvp.view.activity.WelcomeInputActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.room.RoomManager;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.Rooms;

/** The owner manages the room from the detail card's settings icon. */
public class RoomManageTest extends FreshRoomCase {
    /**
     * Set by openManage, so a test must call it before it reads this field or taps through it.
     */
    private RoomManageActivity manage;

    /** Types into the input dialog shown last and confirms it. */
    private static void input(String text) {
        // Tools.dialog returns the latest dialog shown, not one tied to the last tap; if that tap
        // opened nothing, this edits an older dialog or fails on null.
        Dialog dialog = Tools.dialog();
        ((EditText) dialog.findViewById(R.id.et_input_dialog)).setText(text);
        Tools.tap(dialog.findViewById(R.id.tv_confirm_input_dialog));
    }

    /**
     * The phone must be that of an account registered with the password "pass1234"; the room
     * supplies the id to enter and the welcome word to wait for.
     */
    private RoomManageActivity openManage(AccessTokenInfo owner, Rooms.Room room, String phone) {
        Activity main = AppDriver.open(AppDriver.signIn(phone, "pass1234"));
        RoomActivity roomScreen = Tools.enter(main, room.id);
        Tools.tap(roomScreen, R.id.rl_detail_room);
        RoomDetailActivity detail = Tools.next(RoomDetailActivity.class);
        Tools.tap(detail, R.id.ll_rigit);
        manage = Tools.next(RoomManageActivity.class);
        // Waits up to 5000 ms for the room's current welcome word, so later checks run against a
        // screen that already holds the manage data.
        AppDriver.waitFor(() -> AppDriver.shows(manage, room.welcomeWord), 5000);
        return manage;
    }

    @Test
    public void ownerChangesNamePasswordWelcomeAndType() {
        AccessTokenInfo bea = AppDriver.register("13850000401", "pass1234", "Bea");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        openManage(bea, room, "13850000401");
        assertTrue(AppDriver.shows(manage, room.name));

        Tools.tap(manage, R.id.rl_room_name_room_manage);
        input("周末K歌房");
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(manage, "周末K歌房"), 5000));
        // The room object is the backend's own record, so these two asserts check the server side
        // and RoomManager's cached name, not only the label.
        assertEquals("周末K歌房", room.name);
        assertEquals("周末K歌房", RoomManager.getInstance().getRoomName());

        SwitchButton password = manage.findViewById(R.id.act_roomManage_psw_sb);
        // Checking the switch in code is what makes the screen ask for a password; the second of
        // simulated time lets that dialog come up before input looks for the latest one.
        password.setChecked(true);
        AppDriver.passTime(1000);
        input("1234");
        assertTrue(AppDriver.waitFor(() -> "1234".equals(room.password), 5000));
        assertEquals("设置房间密码成功", Tools.toast("设置房间密码成功"));
        // Unchecking asks for nothing, so no input follows; the record's password is expected to
        // go back to null.
        password.setChecked(false);
        AppDriver.passTime(1000);
        assertTrue(AppDriver.waitFor(() -> room.password == null, 5000));

        Tools.tap(manage, R.id.rl_welcome_room_manage);
        WelcomeInputActivity welcome = Tools.next(WelcomeInputActivity.class);
        ((EditText) welcome.findViewById(R.id.et_welcome_input)).setText("欢迎大家");
        // The save button is found by its visible text in the window's views, not by id.
        Tools.click(welcome.getWindow().getDecorView(), "保存");
        assertTrue(AppDriver.waitFor(welcome::isFinishing, 5000));
        assertEquals("欢迎大家", room.welcomeWord);
        assertTrue(AppDriver.shows(manage, "欢迎大家"));

        Tools.tap(manage, R.id.ll_room_type_room_manage);
        // Picks the second option of the room-type dialog; the next assert expects the screen to
        // then show "拍卖房".
        Tools.tap(Tools.dialog().findViewById(R.id.tv_2_room_type_check));
        assertTrue(AppDriver.shows(manage, "拍卖房"));
        // Once the type is changed, tapping the type row must open PaiMaiSettingActivity;
        // Tools.next throws if any other screen starts.
        Tools.tap(manage, R.id.rl_room_type_room_manage);
        Tools.next(PaiMaiSettingActivity.class);
    }

    @Test
    public void ownerChangesTheCoverAndLiftsAMute() throws Exception {
        AccessTokenInfo bea = AppDriver.register("13850000411", "pass1234", "Bea");
        AccessTokenInfo cid = AppDriver.register("13850000412", "pass1234", "Cid");
        Rooms.Room room = Tools.rooms().roomOf(Tools.user(bea));
        // Cid enters and the owner mutes Cid through the API before the screen opens, so the muted
        // list has one row when it loads.
        Tools.otherEnters(cid, room);
        Tools.as(bea, () -> RetrofitManager.getApiService().forbidForUser(room.id, Tools.user(cid).id, 0).blockingFirst());
        openManage(bea, room, "13850000411");

        Tools.tap(manage, R.id.rl_head_room_manage);
        Tools.tap(Tools.dialog().findViewById(R.id.tv_photo_head_check));
        // Taking the photo option starts the image picker; its intent is caught here so the result
        // can be addressed to it.
        Intent picker = AppDriver.awaitStarted(3000);
        File photo = new File(manage.getCacheDir(), "cover.png");
        // Writes a small file into the cache so the picked path points at a real file for the
        // upload.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Delivers to the manage screen, against the picker's intent, a result in
        // PictureSelector's own format with the one picked file.
        shadowOf(manage).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // After the upload the cover turns into a path under "/static/upload/", and RoomManager's
        // copy must then match the record.
        assertTrue(AppDriver.waitFor(() -> room.coverImage.contains("/static/upload/"), 5000));
        assertTrue(AppDriver.waitFor(() -> room.coverImage.equals(RoomManager.getInstance().getRoomImage()), 3000));

        RecyclerView muted = manage.findViewById(R.id.rv_shut_up_room_manage);
        // Waits for the first muted row to be laid out before its cancel button is looked up.
        AppDriver.waitFor(() -> muted.findViewHolderForAdapterPosition(0) != null, 3000);
        assertTrue(AppDriver.shows(manage, "Cid"));
        Tools.tap(muted.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_shutUp_cancel));
        assertTrue(AppDriver.waitFor(() -> room.muted.isEmpty(), 5000));
        // With the list empty, the screen's "no one muted" view must become visible.
        assertTrue(AppDriver.waitFor(() -> manage.findViewById(R.id.act_roomManage_noShut).getVisibility() == View.VISIBLE, 3000));
    }
}
