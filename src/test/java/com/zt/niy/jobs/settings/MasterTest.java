/*
 * Checks the master-and-apprentice screen. In the first test a master with two students sees their
 * share of the students' points. In the second test a user with no students sees zero.
 */
package com.zt.niy.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.wallet.WalletSupport;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MasterActivity;
import com.zt.niy.retrofit.entity.AccessTokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StartState;
import backend.User;
import backend.Wallet;

/** Master and apprentice (收徒). */
@RunWith(RobolectricTestRunner.class)
public class MasterTest {

    @Test
    public void masterSeesTheStudentsAndTheShareOfTheirPoints() {
        // The master's invite code is what links the two students registered next.
        User master = AppDriver.backend().store().user(AppDriver.register("13810000301", "pass1234", "Gus").getUserAndRoomInfo().getId());
        User first = student("13810000302", master.inviteCode);
        User second = student("13810000303", master.inviteCode);
        Wallet wallet = Wallet.of(AppDriver.backend().store());
        WalletSupport.earnPoints(first, 300);
        WalletSupport.earnPoints(second, 120);
        // The student keeps all 300 earned points; the master's share is credited on top.
        assertEquals(300, wallet.points(first));
        // The expected 42 equals one tenth of the 420 points the two students earned together, 300
        // plus 120.
        assertEquals(42, wallet.points(master));
        assertEquals(42, StartState.of(AppDriver.backend().store()).commission(master.id, null, null));

        AppDriver.signIn("13810000301", "pass1234");
        MainActivity main = AppDriver.open(new android.content.Intent(AppDriver.app(), MainActivity.class));
        // Child 4 of the tab layout is the Mine tab, which holds the master row.
        com.zt.niy.jobs.start.StartSupport.tap(((android.view.ViewGroup) main.findViewById(R.id.tl_commonTabLayout)).getChildAt(4));
        MasterActivity page = SettingsSupport.openFrom(main, R.id.rl_master_mine);
        // Waits until the page shows the loaded share before checking the three fields.
        assertTrue(AppDriver.waitFor(() -> AppDriver.shows(page, "42.0"), 3000));
        assertEquals("42.0", text(page, R.id.tv_all_master));
        assertEquals("42.0", text(page, R.id.tv_today_master));
        // The student count is 2, one for each student registered with the master's code.
        assertEquals("2", text(page, R.id.tv_student_master));
    }

    @Test
    public void aUserWithoutStudentsHasNoShare() {
        // This user registered with no invite code pointing to them, so no student exists.
        MainActivity main = SettingsSupport.mine("13810000304", "Hal");
        User user = SettingsSupport.user("13810000304");
        WalletSupport.earnPoints(user, 500);
        assertEquals(500, Wallet.of(AppDriver.backend().store()).points(user));
        MasterActivity page = SettingsSupport.openFrom(main, R.id.rl_master_mine);
        // Waits for the count to read "0"; the total is checked after that so it has loaded too.
        assertTrue(AppDriver.waitFor(() -> "0".equals(text(page, R.id.tv_student_master)), 3000));
        assertEquals("0.0", text(page, R.id.tv_all_master));
    }

    /** Registers through the app's endpoints with the master's invite code, as the register screen does. */
    private static User student(String phone, String inviteCode) {
        // The nickname uses the phone's digits from index 7 on, so each student gets a distinct
        // name.
        AccessTokenInfo info = AppDriver.register(phone, "pass1234", "Student " + phone.substring(7), inviteCode);
        return AppDriver.backend().store().user(info.getUserAndRoomInfo().getId());
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws a ClassCastException if the view is not a TextView.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
