/*
 * Drives RegisterPresenter on its own through a hand-made view that records its callbacks in the
 * test's fields, so the presenter's requests go to the backend and what it reports comes back
 * here. The test first registers with a code the server must refuse, then requests a fresh code,
 * reads it from the backend and registers again.
 */
package com.zt.niy.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.zt.niy.AppDriver;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.DefaultHeadContract;
import com.zt.niy.mvp.presenter.RegisterPresenter;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.DefaultHead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** A presenter on its own: its requests reach the backend stand-in and the answers reach its view. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {
    /**
     * Progress callbacks in the order they came; the full list is compared, so any extra callback
     * fails the test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Set only by showTokenHead, so it stays null while registration fails.
     */
    private AccessTokenInfo token;

    @Test
    public void registeringReachesTheViewWithTheTokenOrTheServersRefusal() {
        RegisterPresenter presenter = new RegisterPresenter();
        View view = new View();
        // The test keeps a strong reference to the view in a local variable, so the weak reference
        // stays valid for the whole test.
        presenter.view = new WeakReference<>(view);
        AppDriver.backend();
        // Asks for a verification code of type "1" for the phone before registering; blockingFirst
        // waits for the answer.
        RetrofitManager.getApiService().getPhoneVcode("13799990031", "1").blockingFirst();

        presenter.registerWithAvatar(null, "13799990031", "000000", null, null, "pass1234", "Cy", "1", 0);
        // The answer arrives off the test thread, so this polls for up to 5000 ms until
        // hideProgress was recorded.
        AppDriver.waitFor(() -> calls.contains("hideProgress"), 5000);
        assertEquals(java.util.Arrays.asList("showProgress", "hideProgress"), calls);
        assertNull(token);
        // The refusal reaches the user only as this toast; the view gets no token.
        assertEquals("验证码错误或已过期", AppDriver.latestToast());

        RetrofitManager.getApiService().getPhoneVcode("13799990031", "1").blockingFirst();
        String code = AppDriver.backend().lastCode("13799990031");
        // Uses the code the backend last sent to the phone, so this registration is accepted.
        presenter.registerWithAvatar(null, "13799990031", code, null, null, "pass1234", "Cy", "1", 0);
        AppDriver.waitFor(() -> token != null, 5000);
        assertEquals("Cy", token.getUserAndRoomInfo().getNickName());
        // The account now exists in the backend's store under that phone.
        assertEquals("13799990031", AppDriver.backend().store().userByPhone("13799990031").phone);
    }

    /**
     * Only the token and progress callbacks record anything; the rest are empty because this test
     * never checks them.
     */
    private class View implements DefaultHeadContract.DefaultHeadView {
        @Override
        public void showTokenHead(String openId, AccessTokenInfo tokenInfo) {
            token = tokenInfo;
        }

        @Override
        public void showProgress() {
            calls.add("showProgress");
        }

        @Override
        public void hideProgress() {
            calls.add("hideProgress");
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showDefaultHead(DefaultHead head, int id) {
        }

        @Override
        public void showHeadCount(int count) {
        }

        @Override
        public void initData(Bundle savedInstanceState) {
        }

        @Override
        public void injectComponent(ActivityComponent activityComponent) {
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initTitle() {
        }
    }
}
