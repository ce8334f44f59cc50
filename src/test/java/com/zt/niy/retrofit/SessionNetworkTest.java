/*
 * Checks that a request carrying an expired access token still succeeds. The stored token is
 * replaced by a new one, and the backend keeps only that new token for the user.
 */
package com.zt.niy.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.blankj.utilcode.util.SPUtils;
import com.zt.niy.AppDriver;
import com.zt.niy.retrofit.entity.UserInfo;
import com.zt.niy.retrofit.response.BaseEntityResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network layer as the app joins it: RetrofitManager, ApiService, SignInterceptor. */
@RunWith(RobolectricTestRunner.class)
public class SessionNetworkTest {

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestSentAgain() {
        AppDriver.newSignedInUser("13799990001", "Net user");
        String before = SPUtils.getInstance().getString("access_token");
        String userId = AppDriver.backend().store().userByPhone("13799990001").id;
        // Every token is now refused as expired, so getUserInfo is first refused and must be
        // resent with a refreshed token.
        AppDriver.backend().store().expireAccessTokens();

        BaseEntityResponse<UserInfo> answer = RetrofitManager.getApiService().getUserInfo(userId).blockingFirst();

        assertEquals("0", answer.getCode());
        String after = SPUtils.getInstance().getString("access_token");
        assertFalse(after.isEmpty());
        assertNotEquals(before, after);
        // A one-item list means the old token is gone and the server holds exactly the token the
        // app saved.
        assertEquals(java.util.Collections.singletonList(after), AppDriver.backend().store().accessTokens(userId));
    }
}
