/*
 * Runnable that turns the speaking ripple of one RippleLayout on or off from one Agora volume
 * report; each run reads the volume captured when the task was built and either starts the ripple
 * or calls stop().
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;

import com.zt.niy.widget.RippleLayout;

import io.agora.rtc.IRtcEngineEventHandler;

final class AudioVolumeRippleTask implements Runnable {
    final RoomActivity activity;
    final IRtcEngineEventHandler.AudioVolumeInfo volumeInfo;
    final RippleLayout rippleLayout;

    AudioVolumeRippleTask(RoomActivity activity, IRtcEngineEventHandler.AudioVolumeInfo info, RippleLayout layout) {
        this.activity = activity;
        volumeInfo = info;
        rippleLayout = layout;
    }

    @Override
    public final void run() {
        // Start the ripple while the speaker is loud enough, stop it otherwise
        if (this.volumeInfo.volume >= 10) {
            RippleLayout rippleLayout = this.rippleLayout;
            // The isRunning flag keeps repeated loud reports from restarting the animator set, so
            // two reports of volume 10 or more start the ripple only once.
            if (!rippleLayout.isRunning) {
                int count = rippleLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View childAt = rippleLayout.getChildAt(i);
                    // Only RippleView children are made visible here; the border view is shown
                    // separately below.
                    if (childAt instanceof RippleLayout.RippleView) {
                        childAt.setVisibility(View.VISIBLE);
                    }
                }
                rippleLayout.animatorSet.start();
                rippleLayout.borderView.setVisibility(View.VISIBLE);
                rippleLayout.isRunning = true;
            }
            return;
        }
        // Any volume under 10, such as 9, reaches this line, and stop() is called whether or not
        // the ripple is running.
        this.rippleLayout.stop();
    }
}
