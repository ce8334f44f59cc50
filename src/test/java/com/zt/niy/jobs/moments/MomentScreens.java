package com.zt.niy.jobs.moments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.luck.picture.lib.entity.LocalMedia;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Moments;
import backend.Store;
import backend.User;

/** What the moments tests do as a user on the app's screens, and where they read the stand-in. */
final class MomentScreens {
    static final String PASS = "pass1234";

    private MomentScreens() {
    }

    /**
     * The start's phone size (Robolectric's default is 320x470dp, too short for the detail screen's
     * list under its header); set before the screens open.
     */
    static void phoneScreen() {
        org.robolectric.RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
    }

    static Store store() {
        return AppDriver.backend().store();
    }

    static Moments moments() {
        return Moments.of(store());
    }

    /** A registered user (through the app's register endpoints), not signed in. */
    static User account(String phone, String nickName) {
        AppDriver.register(phone, PASS, nickName);
        return store().userByPhone(phone);
    }

    /** Signs in on this device and opens the main screen's 发现 tab (index 3). */
    static MainActivity find(String phone) {
        Intent next = AppDriver.signIn(phone, PASS);
        MainActivity main = AppDriver.open(next);
        ((ViewGroup) main.findViewById(R.id.tl_commonTabLayout)).getChildAt(3).performClick();
        AppDriver.waitFor(() -> false, 200);
        return main;
    }

    /** The row view at this adapter position, scrolled into view (null if the list never shows it). */
    static View row(RecyclerView list, int position) {
        View[] row = new View[1];
        AppDriver.waitFor(() -> {
            if (position >= list.getAdapter().getItemCount()) {
                return false;
            }
            list.scrollToPosition(position);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        }, 5000);
        return row[0];
    }

    /** Waits until a row of the list shows the text; returns its position or -1. */
    static int rowWith(RecyclerView list, String text) {
        int[] found = {-1};
        AppDriver.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = row(list, i);
                if (row != null && viewWithText(row, text) != null) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        return found[0];
    }

    /** The text of the TextView with this id in the row at this position. */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static boolean waitText(RecyclerView list, int position, int id, String text) {
        return AppDriver.waitFor(() -> text.equals(text(list, position, id)), 5000);
    }

    /** The visible TextView under root whose text is exactly this, or null. */
    static TextView viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the entry of the dialog on top that reads this text. */
    static void tapInDialog(String text) {
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 3000);
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        AppDriver.waitFor(() -> false, 100);
    }

    /**
     * Waits for a toast with this text (ToastUtils shows its text in a view of its own); a toast
     * found is then forgotten, so the next wait needs a new one.
     */
    static boolean toastShown(String text) {
        boolean shown = AppDriver.waitFor(() -> {
            android.widget.Toast toast = ShadowToast.getLatestToast();
            return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                    || toast.getView() != null && viewWithText(toast.getView(), text) != null);
        }, 5000);
        ShadowToast.reset();
        return shown;
    }

    /**
     * Types in an input of a screen whose send button acts on the text only once the keyboard
     * went down (BaseActivity.onSoftInputHidden): the user types, then touches outside the input.
     */
    static void typeThenTouchOutside(Activity activity, TextView input, String text) {
        input.requestFocus();
        input.setText(text);
        // Robolectric's Activity.getCurrentFocus answers what it was told, not the focused view.
        org.robolectric.Shadows.shadowOf(activity).setCurrentFocus(input);
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, -1, -1, 0);
        activity.dispatchTouchEvent(down);
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_CANCEL, -1, -1, 0));
        AppDriver.waitFor(() -> false, 50);
    }

    /** Pulls the list down as far as a user does to refresh it. */
    static void pullToRefresh(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 810, 0));
        // The spinner moves into place and, at the end of its animation, starts the refresh. Robolectric
        // runs the animation but does not call View.onAnimationEnd, where the spinner does that.
        AppDriver.passTime(500);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                try {
                    java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Pictures as the picker hands them back: compressed copies in the app's cache. */
    static List<LocalMedia> pictures(int count) throws IOException {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("picked", ".png", AppDriver.app().getCacheDir());
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC + i);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/png");
            list.add(media);
        }
        return list;
    }
}
