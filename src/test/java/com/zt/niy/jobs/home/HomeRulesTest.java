/*
 * Checks the monthly student ranking through the app's API: a teacher signs in, two users register
 * with its invite code, and for periods 0, 1 and 2 the teacher must be listed with two students
 * and a userPosition equal to its place. Before the registrations the teacher must be absent. The
 * daily ranking with period 3 must be refused with code "-1000". place gives a user's 1-based
 * position in a ranking, or 0 when absent.
 */
package com.zt.niy.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zt.niy.AppDriver;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.RankingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

/** The rules the home lists rest on, as the app's requests meet them. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void theStudentListCountsTheUsersRegisteredWithOnesInviteCodeAndAPeriodMustBeKnown() {
        HomeSupport.signedInMain("13830000901", "Rules teacher");
        User teacher = HomeSupport.store().userByPhone("13830000901");
        // Taken before the students register; 0 means the teacher is not listed yet.
        int before = place(RetrofitManager.getApiService().fetchMonthlyRanking(0).blockingFirst().getData(), teacher);
        // two students register with the teacher's invite code
        for (String phone : new String[]{"13830000902", "13830000903"}) {
            assertNotNull(AppDriver.register(phone, "pass1234", "Student " + phone, teacher.inviteCode).getUserAndRoomInfo());
        }
        for (int period = 0; period < 3; period++) {
            RankingBean students = RetrofitManager.getApiService().fetchMonthlyRanking(period).blockingFirst().getData();
            int place = place(students, teacher);
            assertTrue(place > 0);
            // place is 1-based, so its entry is at index place - 1; e.g. place 3 reads index 2.
            assertEquals(2, students.getUserStudentSort().get(place - 1).getStudentNum());
            assertEquals(place, students.getUserPosition());
        }
        assertEquals(0, before);
        // Period 3 is outside the periods the request accepts, so the answer carries an error code
        // rather than data.
        assertEquals("-1000", RetrofitManager.getApiService().fetchDailyRanking(3).blockingFirst().getCode());
    }

    /**
     * Scans the students' sort list for the user's id, returning 1 for the first entry and 0 when
     * the user is not in it.
     */
    private static int place(RankingBean ranking, User user) {
        for (int i = 0; i < ranking.getUserStudentSort().size(); i++) {
            if (user.id.equals(ranking.getUserStudentSort().get(i).getUserId())) {
                return i + 1;
            }
        }
        return 0;
    }
}
