/*
 * Covers one's own album screen and a viewer's view of another user's album, using Robolectric
 * shadows to capture started intents and feed results back. pick() taps the add cell and returns
 * LocalMedia files as the gallery would. dropOnDeleteBar() calls the screen's MediaDragCallback as
 * a drag would. Both end with short waits. The first test saves two photos, reopens the screen,
 * removes the first and adds a third, and checks the backend's order and ids. The second uploads
 * as another user and opens her album from her profile.
 */
package com.zt.niy.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.MyPhotoAlbumsActivity;
import com.zt.niy.mvp.view.activity.OtherPhotoActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.utils.MediaDragCallback;
import com.zt.niy.widget.DefaultTitleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Profiles;
import backend.User;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** One's photo album (add, remove, save) and another user's album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void photosAddedAndRemovedAreSavedInOrderAndShownOnTheProfile() throws IOException, InterruptedException {
        HomeSupport.signedInMain("13830001501", "Album me");
        User me = HomeSupport.store().userByPhone("13830001501");
        Profiles profiles = Profiles.of(HomeSupport.store());
        MyInfoActivity info = AppDriver.open(new Intent(AppDriver.app(), MyInfoActivity.class));
        info.findViewById(R.id.rl_album).performClick();
        Intent albumIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        MyPhotoAlbumsActivity album = AppDriver.open(albumIntent);
        DefaultTitleLayout title = album.findViewById(R.id.act_myphoto_title);
        // The title's save button is hidden before any photo is picked and must be visible after
        // the pick.
        assertEquals(View.GONE, title.rightView.getVisibility());

        // two photos from the gallery, then save
        pick(album, "a.png", "b.png");
        assertEquals(View.VISIBLE, title.rightView.getVisibility());
        title.rightView.performClick();
        assertTrue(HomeSupport.toastShows("保存成功"));
        // The album finishes with result code 1011. Handing that same code back to the info screen
        // must make its album title show a count of 2.
        assertEquals(1011, shadowOf(album).getResultCode());
        List<Profiles.Photo> saved = profiles.photos(me.id);
        assertEquals(2, saved.size());
        shadowOf(info).receiveResult(albumIntent, 1011, null);
        assertTrue(AppDriver.waitFor(() -> "我的相册(2)".equals(HomeSupport.text(info, R.id.act_userInfo_title_ablum)), 5000));

        // again: drop the first onto the delete bar, add a third, save
        MyPhotoAlbumsActivity again = AppDriver.open(new Intent(AppDriver.app(), MyPhotoAlbumsActivity.class));
        RecyclerView grid = again.findViewById(R.id.act_myphoto_rv);
        // Three items: the two saved photos plus the trailing add cell, which pick() finds as the
        // last item.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 3, 5000));
        dropOnDeleteBar(again, grid, 0);
        Thread.sleep(1000); // the gallery ignores an open within 800 ms (wall clock) of the last one
        pick(again, "c.png");
        ((DefaultTitleLayout) again.findViewById(R.id.act_myphoto_title)).rightView.performClick();
        assertTrue(AppDriver.waitFor(again::isFinishing, 5000));
        List<Profiles.Photo> now = profiles.photos(me.id);
        assertEquals(2, now.size());
        // The old second photo keeps its id and moves to the front, and the photo just added gets
        // a larger id than any kept one.
        assertEquals(saved.get(1).id, now.get(0).id);
        assertTrue(now.get(1).id > saved.get(1).id);
    }

    @Test
    public void anotherUsersAlbumOpensFromHerProfile() throws IOException {
        AccessTokenInfo her = HomeSupport.other("13830001511", "Album her");
        Map<String, RequestBody> parts = new HashMap<>();
        // The part key embeds a filename clause so that the map entry is sent as a file part,
        // while idIndexList goes as a plain text part with an empty value.
        parts.put("idIndexList", RetrofitManager.toRequestBody(""));
        parts.put("file\"; filename=\"her_1.png", RequestBody.create(MediaType.parse("multipart/form-data"), EditProfileTest.picture("her.png")));
        // The upload goes through HomeSupport.as with her token info and must return code "0"
        // before the viewer signs in.
        assertEquals("0", HomeSupport.as(her, () -> RetrofitManager.getApiService().savePhotoAlbums(parts).blockingFirst().getCode()));
        HomeSupport.signedInMain("13830001512", "Album viewer");

        UserInfoActivity profile = OtherProfileTest.open(HomeSupport.user(her));
        assertEquals("他的相册(1)", HomeSupport.text(profile, R.id.act_userInfo_title_ablum));
        profile.findViewById(R.id.rl_album).performClick();
        OtherPhotoActivity photos = HomeSupport.opened(OtherPhotoActivity.class);
        RecyclerView grid = photos.findViewById(R.id.act_otherphoto_rv);
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 1, 5000));
    }

    /** Taps the add cell (which opens the gallery) and hands back the pictures as the gallery does. */
    private static void pick(MyPhotoAlbumsActivity album, String... names) throws IOException {
        RecyclerView grid = album.findViewById(R.id.act_myphoto_rv);
        // The last adapter item is the add cell; the touch lands 5 px inside its top-left corner.
        View cell = HomeSupport.row(grid, grid.getAdapter().getItemCount() - 1);
        long now = SystemClock.uptimeMillis();
        float x = cell.getLeft() + 5;
        float y = cell.getTop() + 5;
        // A down and an up at the same point, 50 ms apart, reach the grid through its touch
        // handling rather than through performClick.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A 100 ms wait whose condition never holds just lets queued work run before the gallery
        // intent is read.
        AppDriver.waitFor(() -> false, 100);
        Intent gallery = shadowOf(album).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File file = EditProfileTest.picture(name);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Path and compress path both point to the same file, so whichever one the screen
            // reads finds the picture.
            media.setCompressPath(file.getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        // The result returns as the gallery's RESULT_OK, with the list packed by
        // PictureSelector.putIntentResult.
        shadowOf(album).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

    }

    /** A long-press drag of the photo released over the delete bar, as ItemTouchHelper reports it. */
    private static void dropOnDeleteBar(MyPhotoAlbumsActivity album, RecyclerView grid, int position) {
        // The callback is read from the activity's field by name, so the drag goes straight to it
        // and not through touch events.
        MediaDragCallback drag = (MediaDragCallback) HomeSupport.field(album, "mediaSelectHelper");
        // Fetching the row first gets the holder laid out before findViewHolderForAdapterPosition
        // looks it up.
        HomeSupport.row(grid, position);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        // The calls follow ItemTouchHelper's order: select for drag, ask for the animation
        // duration, then draw. The draw uses a dY of 100000 px, which carries the item far past
        // the bottom of the grid onto the delete bar.
        drag.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.getAnimationDuration(grid, ItemTouchHelper.ANIMATION_TYPE_DRAG, 0, 0);
        drag.onChildDraw(new Canvas(), grid, holder, 0, 100000, ItemTouchHelper.ACTION_STATE_DRAG, false);
        AppDriver.waitFor(() -> false, 100);
    }
}
