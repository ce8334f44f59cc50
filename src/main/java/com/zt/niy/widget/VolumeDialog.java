/*
 * Small dialog with a seek bar bound to MusicManager's audio volume. The bar starts at the current
 * volume, and its listener writes the bar's progress back through the same singleton.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.d_2;
import com.zt.niy.R;
import com.zt.niy.room.MusicManager;

public final class VolumeDialog extends Dialog {

    private Context context;

    private IndicatorSeekBar seekBar;

    public VolumeDialog(Context context) {
        super(context);
        this.context = context;

        setContentView(R.layout.dialog_seekbar);

        seekBar = findViewById(R.id.dialog_seekbar);

        // Transparent window background, so only the seek bar layout is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        seekBar.setProgress(MusicManager.getInstance().getAudioVolume());
        seekBar.setOnSeekChangeListener(new d_2() {

            @Override
            public void a(IndicatorSeekBar seekBar) {
                MusicManager.getInstance().setAudioVolume(seekBar.getProgress());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
