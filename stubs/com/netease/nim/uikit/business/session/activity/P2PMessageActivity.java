// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), which was never published: see NimUIKit.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;

/** The UIKit stand-in's P2P chat screen: a MessageFragment for the account in the intent. */
public class P2PMessageActivity extends FragmentActivity {
    public static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.view.View.generateViewId());
        setContentView(root);
        if (savedInstanceState == null) {
            MessageFragment fragment = new MessageFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        }
    }
}
