/*
 * Opens the cover picker from the edit-profile screen. Saving with nothing chosen must fail and
 * leave the backend cover null. Choosing the third cover must then make the toast, the result
 * intent and the backend user agree. On reopening, the saved cover goes in the intent's "cover"
 * extra, and the picker must mark the same row.
 */
package com.zt.niy.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.niy.AppDriver;
import com.zt.niy.R;
import com.zt.niy.jobs.home.HomeSupport;
import com.zt.niy.mvp.view.activity.EditCoverActivity;
import com.zt.niy.mvp.view.activity.EditProfileActivity;
import com.zt.niy.widget.DefaultTitleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Profiles;
import backend.User;

/** Choosing one's cover picture among the server's covers. */
@RunWith(RobolectricTestRunner.class)
public class CoverTest {

    @Test
    public void aChosenSystemCoverIsSavedAndMarkedNextTime() {
        HomeSupport.signedInMain("13830001401", "Cover me");
        User me = HomeSupport.store().userByPhone("13830001401");
        // The cover list is read from the backend first, so the grid size and the chosen URL can
        // be compared by index.
        List<String> covers = Profiles.of(HomeSupport.store()).covers();
        EditProfileActivity edit = AppDriver.open(new Intent(AppDriver.app(), EditProfileActivity.class));
        edit.findViewById(R.id.act_edit_cover).performClick();
        Intent coverIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditCoverActivity cover = AppDriver.open(coverIntent);
        RecyclerView grid = cover.findViewById(R.id.act_editCover_rv);
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == covers.size(), 5000));
        DefaultTitleLayout title = cover.findViewById(R.id.act_editCover_title);

        // saving before choosing one is refused
        title.rightView.performClick();
        assertTrue(HomeSupport.toastShows("保存封面图片失败"));
        assertNull(me.coverImageUrl);

        // Row 2 matches covers.get(2), and its select mark must show right after the click.
        HomeSupport.row(grid, 2).performClick();
        assertEquals(View.VISIBLE, HomeSupport.row(grid, 2).findViewById(R.id.item_editCover_select).getVisibility());
        title.rightView.performClick();
        assertTrue(HomeSupport.toastShows("保存封面图片成功"));
        assertTrue(cover.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cover).getResultCode());
        assertEquals(covers.get(2), shadowOf(cover).getResultIntent().getStringExtra("coverResult"));
        assertEquals(covers.get(2), me.coverImageUrl);
        // The picker's result is handed back to the edit screen before that screen starts the
        // picker again.
        shadowOf(edit).receiveResult(coverIntent, Activity.RESULT_OK, shadowOf(cover).getResultIntent());

        // next time the chosen one is marked
        edit.findViewById(R.id.act_edit_cover).performClick();
        Intent again = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(covers.get(2), again.getStringExtra("cover"));
        EditCoverActivity second = AppDriver.open(again);
        RecyclerView grid2 = second.findViewById(R.id.act_editCover_rv);
        // The second picker loads its grid afresh, so the mark is checked only after all covers
        // are in.
        assertTrue(AppDriver.waitFor(() -> grid2.getAdapter().getItemCount() == covers.size(), 5000));
        assertEquals(View.VISIBLE, HomeSupport.row(grid2, 2).findViewById(R.id.item_editCover_select).getVisibility());
    }
}
