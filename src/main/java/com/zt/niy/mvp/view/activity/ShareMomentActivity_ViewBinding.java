/*
 * Binds the title bar, content input and media grid fields of the activity from the given root
 * view. Utils.findRequiredViewAsType fails if a required view is missing or has another type.
 * unbind() clears all three fields and the target, so calling it twice throws
 * IllegalStateException.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class ShareMomentActivity_ViewBinding implements Unbinder {
    private ShareMomentActivity target;

    public ShareMomentActivity_ViewBinding(ShareMomentActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title_share_moment, "field 'title'", DefaultTitleLayout.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et_content_share_moment, "field 'et'", EditText.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_share_moment, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShareMomentActivity target = this.target;
        // A null target means the bindings were already cleared, so this second unbind is rejected
        // instead of silently ignored.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.title = null;
            target.et = null;
            target.rv = null;
        }
    }
}
