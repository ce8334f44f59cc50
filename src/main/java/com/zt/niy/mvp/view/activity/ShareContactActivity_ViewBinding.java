/*
 * Binds the title bar and friend list fields of the activity from the given root view.
 * Utils.findRequiredViewAsType fails if a required view is missing or has another type. unbind()
 * clears those fields and the target, so a second call throws IllegalStateException.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class ShareContactActivity_ViewBinding implements Unbinder {
    private ShareContactActivity target;

    public ShareContactActivity_ViewBinding(ShareContactActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.act_shareContact_title, "field 'title'", DefaultTitleLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.act_shareContact_rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShareContactActivity target = this.target;
        // A null target means unbind already ran, so repeated unbinding is rejected rather than
        // ignored.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.title = null;
            target.mRv = null;
        }
    }
}
