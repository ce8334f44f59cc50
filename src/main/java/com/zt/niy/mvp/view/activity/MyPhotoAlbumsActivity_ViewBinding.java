/*
 * ButterKnife binding for MyPhotoAlbumsActivity. The constructor finds the title bar, grid and
 * delete bar by id and assigns them to the activity's fields, failing if any view is missing or of
 * the wrong type. unbind nulls those fields.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class MyPhotoAlbumsActivity_ViewBinding implements Unbinder {
    private MyPhotoAlbumsActivity target;

    public MyPhotoAlbumsActivity_ViewBinding(MyPhotoAlbumsActivity target, View source) {
        this.target = target;

            target.title = Utils.findRequiredViewAsType(source, R.id.act_myphoto_title, "field 'title'", DefaultTitleLayout.class);
            target.mRv = Utils.findRequiredViewAsType(source, R.id.act_myphoto_rv, "field 'mRv'", RecyclerView.class);
            target.mDelImg = Utils.findRequiredViewAsType(source, R.id.act_myPhoto_del_img, "field 'mDelImg'", TextView.class);
    }

    @Override
    public void unbind() {
        MyPhotoAlbumsActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mRv = null;
        target.mDelImg = null;

    }
}
