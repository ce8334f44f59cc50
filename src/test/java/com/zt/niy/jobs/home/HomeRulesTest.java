package com.zt.niy.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zt.niy.AppDriver;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.RankingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.User;
import okhttp3.RequestBody;

/** Issue 10: the rules the home lists rest on, as the app's requests meet them. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void theStudentListCountsTheUsersRegisteredWithOnesInviteCodeAndAPeriodMustBeKnown() {
        HomeSupport.signedInMain("13830000901", "Rules teacher");
        User teacher = HomeSupport.store().userByPhone("13830000901");
        int before = place(RetrofitManager.getApiService().fetchMonthlyRanking(0).blockingFirst().getData(), teacher);
        // two students register with the teacher's invite code
        for (String phone : new String[]{"13830000902", "13830000903"}) {
            RetrofitManager.getApiService().getPhoneVcode(phone, "1").blockingFirst();
            Map<String, RequestBody> params = new HashMap<>();
            params.put("phone", RetrofitManager.toRequestBody(phone));
            params.put("code", RetrofitManager.toRequestBody(AppDriver.backend().lastCode(phone)));
            params.put("loginPassword", RetrofitManager.toRequestBody("pass1234"));
            params.put("nickName", RetrofitManager.toRequestBody("Student " + phone));
            params.put("inviteCode", RetrofitManager.toRequestBody(teacher.inviteCode));
            assertEquals("0", RetrofitManager.getApiService().registerPlatform(params).blockingFirst().getCode());
        }
        for (int period = 0; period < 3; period++) {
            RankingBean students = RetrofitManager.getApiService().fetchMonthlyRanking(period).blockingFirst().getData();
            int place = place(students, teacher);
            assertTrue(place > 0);
            assertEquals(2, students.getUserStudentSort().get(place - 1).getStudentNum());
            assertEquals(place, students.getUserPosition());
        }
        assertEquals(0, before);
        assertEquals("-1000", RetrofitManager.getApiService().fetchDailyRanking(3).blockingFirst().getCode());
    }

    private static int place(RankingBean ranking, User user) {
        for (int i = 0; i < ranking.getUserStudentSort().size(); i++) {
            if (user.id.equals(ranking.getUserStudentSort().get(i).getUserId())) {
                return i + 1;
            }
        }
        return 0;
    }
}
