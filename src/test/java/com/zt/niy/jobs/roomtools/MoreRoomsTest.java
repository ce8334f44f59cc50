/*
 * Tests the user's own rooms as reached from the first row of the second tab: straight entry with
 * one room, the rooms list once there are more, creating a room there, and switching rooms through
 * the family dialog. Rooms are created and inspected directly in the backend store, while the
 * screens are driven by taps. Extending FreshRoomCase resets the room singletons and the voice
 * engine around each test.
 */
package com.zt.niy.jobs.roomtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MyRoomsActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.retrofit.entity.MoreRoomBean;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.FamilyDialog;

import org.junit.Test;

import java.util.List;

import backend.Rooms;
import backend.User;

/** The user's rooms from the messages tab's first row, a new room, the room family. */
public class MoreRoomsTest extends FreshRoomCase {
    /** The messages tab's first row: the entry to the user's own rooms. */
    private static void tapMyRooms(Activity main) {
        // The second tab is opened, then the test waits for the friends list, since the tab's
        // fragment creates it only after the switch; its row 0 is the entry to the user's rooms.
        ViewGroup tabs = main.findViewById(R.id.tl_commonTabLayout);
        Tools.tap(tabs.getChildAt(1));
        AppDriver.waitFor(() -> main.findViewById(R.id.frag_message_rv_friend) != null, 3000);
        RecyclerView first = main.findViewById(R.id.frag_message_rv_friend);
        Tools.tap(Tools.row(first, 0));
    }

    /**
     * With only the room made at sign-up, the entry opens RoomActivity directly and RoomManager
     * holds that room's id.
     */
    @Test
    public void oneRoomIsEnteredAtOnce() {
        Activity main = Tools.signedInMain("13850000801", "Ann");
        tapMyRooms(main);
        RoomActivity room = Tools.next(RoomActivity.class);
        User ann = AppDriver.backend().store().userByPhone("13850000801");
        assertEquals(Tools.rooms().roomOf(ann).id, RoomManager.getInstance().getRoomId());
        // The count of 1 shows that entering did not create another room.
        assertEquals(1, Tools.rooms().roomsOwnedBy(ann).size());
    }

    /**
     * A second room is created on the backend first, so the same entry now opens MyRoomsActivity,
     * which lists both rooms.
     */
    @Test
    public void createsARoomEntersItAndMovesThroughTheFamily() {
        Activity main = Tools.signedInMain("13850000811", "Ann");
        User ann = AppDriver.backend().store().userByPhone("13850000811");
        Rooms.Room first = Tools.rooms().roomOf(ann);
        Tools.rooms().createRoom(ann, "Ann的二号房", null);
        tapMyRooms(main);
        MyRoomsActivity mine = Tools.next(MyRoomsActivity.class);
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(mine, "Ann的二号房"), 3000));

        // Creating a third room through the name dialog must grow the list's data to 3, with the
        // new room at index 2 both in the adapter and in the backend's list of Ann's rooms.
        Tools.click(mine.getWindow().getDecorView(), "创建");
        Dialog name = Tools.dialog();
        ((EditText) name.findViewById(R.id.et_input_dialog)).setText("夜猫子");
        Tools.tap(name.findViewById(R.id.tv_confirm_input_dialog));
        BaseQuickAdapter rooms = (BaseQuickAdapter) ((RecyclerView) mine.findViewById(R.id.collect_rv)).getAdapter();
        assertTrue(AppDriver.waitFor(() -> rooms.getData().size() == 3, 5000));
        assertEquals("夜猫子", ((MoreRoomBean) rooms.getData().get(2)).getRoomName());
        List<Rooms.Room> owned = Tools.rooms().roomsOwnedBy(ann);
        assertEquals("夜猫子", owned.get(2).name);

        // Tapping the new room's row enters it, which RoomManager's room id confirms.
        Tools.tapRow(mine.findViewById(R.id.collect_rv), "夜猫子");
        RoomActivity room = Tools.next(RoomActivity.class);
        assertEquals(owned.get(2).id, RoomManager.getInstance().getRoomId());

        // The family dialog lists Ann's rooms; choosing the first room and confirming the join
        // moves RoomManager there.
        Tools.tap(room, R.id.rl_family_room);
        AppDriver.waitFor(() -> Tools.dialog() instanceof FamilyDialog, 5000);
        Dialog family = Tools.dialog();
        Tools.tapRow(family.findViewById(R.id.rv_family_dialog), first.name);
        Tools.tap(Tools.dialog().findViewById(R.id.tv_right_join_room_dialog));
        Tools.next(RoomActivity.class);
        assertEquals(first.id, RoomManager.getInstance().getRoomId());
        // The backend's online sets show Ann in the first room and no longer in the new one, so
        // switching also leaves the old room.
        assertTrue(first.online.contains(ann.id));
        assertTrue(!owned.get(2).online.contains(ann.id));
    }
}
