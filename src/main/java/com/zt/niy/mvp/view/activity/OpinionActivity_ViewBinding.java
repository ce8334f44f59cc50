/*
 * Binds OpinionActivity's title and input fields and sends clicks on the act_opinion_send view to
 * its onClick, releasing all of them on unbind.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;

public class OpinionActivity_ViewBinding implements Unbinder {
    private OpinionActivity target;

    private View sendButton;

    public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title_opinion, "field 'title'", DefaultTitleLayout.class);
        target.mEt = Utils.findRequiredViewAsType(source, R.id.act_opinion_et, "field 'mEt'", EditText.class);

        sendButton = Utils.findRequiredView(source, R.id.act_opinion_send, "method 'onClick'");
        // Taps that follow another too closely are ignored, which keeps a double tap from posting
        // the same feedback twice.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        OpinionActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mEt = null;

        // The listener holds the activity, so it is detached before the view reference is dropped.
        sendButton.setOnClickListener(null);
        sendButton = null;
    }
}
