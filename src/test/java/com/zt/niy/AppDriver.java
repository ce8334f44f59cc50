package com.zt.niy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.zt.niy.mvp.view.activity.LoginMobileActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.response.BaseEntityResponse;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import okhttp3.RequestBody;

/** Drives the app in Robolectric as a user would, against the stand-ins (tests and the start). */
public final class AppDriver {
    private static BackendServer backend;

    private AppDriver() {
    }

    /** The backend stand-in, on the address that Constant.HOST reads (system property niy.server). */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                String url = System.getProperty("niy.server", "http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/");
                backend = BackendServer.start(java.net.URI.create(url).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants what the app asks for, as a user who allows it. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** Runs the main looper (and lets background threads work) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets the given seconds of app time pass on the main looper (delayed posts run). */
    public static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity and returns its intent, or null. */
    public static Intent awaitStarted(long millis) {
        final Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = nextStarted()) != null, millis);
        return found[0];
    }

    /** Opens the activity of the intent as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast (blankj's ToastUtils puts it in a custom view). */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<String> out = new ArrayList<>();
        collect(toast.getView(), out);
        return out.isEmpty() ? null : out.get(0);
    }

    /** True when a visible text view shows the text. */
    public static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Draws the window into target/screens/NAME.png (needs GraphicsMode NATIVE). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Registers a user through the app's own endpoints (code by SMS, then register), as the
     * register screens do; returns the server's answer. A precondition for the jobs of a user.
     */
    public static AccessTokenInfo register(String phone, String password, String nickName) {
        return register(phone, password, nickName, null);
    }

    /** register with the invite code of the user who invited this one (the register screen's field). */
    public static AccessTokenInfo register(String phone, String password, String nickName, String inviteCode) {
        backend();
        RetrofitManager.getApiService().getPhoneVcode(phone, "1").blockingFirst();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("phone", RetrofitManager.toRequestBody(phone));
        params.put("code", RetrofitManager.toRequestBody(backend().lastCode(phone)));
        params.put("loginPassword", RetrofitManager.toRequestBody(password));
        params.put("nickName", RetrofitManager.toRequestBody(nickName));
        params.put("sex", RetrofitManager.toRequestBody("1"));
        if (inviteCode != null) {
            params.put("inviteCode", RetrofitManager.toRequestBody(inviteCode));
        }
        BaseEntityResponse<AccessTokenInfo> answer = RetrofitManager.getApiService().registerPlatform(params).blockingFirst();
        if (answer.getData() == null) {
            throw new IllegalStateException("register refused: " + answer.getMsg());
        }
        return answer.getData();
    }

    /**
     * Signs in as a user does: LoginMobileActivity, phone and password, the login button; returns
     * the intent of the screen the app opens next (MainActivity, or null when refused).
     */
    public static Intent signIn(String phone, String password) {
        grantPermissions();
        LoginMobileActivity login = open(new Intent(app(), LoginMobileActivity.class));
        ((TextView) login.findViewById(R.id.et_login)).setText(phone);
        ((TextView) login.findViewById(R.id.clear_edit_text)).setText(password);
        login.findViewById(R.id.rl_login_btn).performClick();
        Intent next = awaitStarted(10000);
        login.finish();
        return next;
    }

    /** register + signIn: a new signed-in user. */
    public static AccessTokenInfo newSignedInUser(String phone, String nickName) {
        AccessTokenInfo info = register(phone, "pass1234", nickName);
        Intent next = signIn(phone, "pass1234");
        if (next == null) {
            throw new IllegalStateException("sign-in did not open a screen");
        }
        return info;
    }
}
