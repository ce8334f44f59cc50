/*
 * An attach-style XPopup whose layout has two rows, upload music and add music. Each tap is
 * forwarded to the PopupMusicListener given to setPopupMusicListener.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;
import com.zt.niy.R;

public class MusicPop extends AttachPopupView implements View.OnClickListener {
    public MusicPop(Context context) {
        super(context);
    }

    @Override
    public final void h() {
        // The row click handlers are wired after the superclass's h() has run.
        super.h();
        findViewById(R.id.ll_upload_music).setOnClickListener(this);
        findViewById(R.id.ll_add_music).setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.music_pop_layout;
    }

    private PopupMusicListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_upload_music:
                // The listener is called first, so it runs even when k.d is false and k() is
                // skipped.
                listener.onUploadClick();
                if (k.d)
                    k();
                break;
            case R.id.ll_add_music:
                listener.onAddClick();
                if (k.d)
                    k();
                break;
        }
    }

    public void setPopupMusicListener(PopupMusicListener listener) {
        this.listener = listener;
    }

    public interface PopupMusicListener {
        void onUploadClick();

        void onAddClick();
    }
}
