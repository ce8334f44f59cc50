/*
 * Title bar for the video viewer that inflates its own layout, shows a title and passes taps on
 * the left image to an optional WatchTitleClick callback; setTitle returns the view so calls
 * chain.
 */
package com.netease.nim.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class WatchVideoTitleLayout extends RelativeLayout implements View.OnClickListener{
    private Context mContext;

    private WatchTitleClick mClick;
    private TextView title;

    public WatchVideoTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        init();
    }

    /**
     * Invoked by the constructor, so title is bound before any setter runs; no other child gets a
     * click listener.
     */
    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_custom_watch_video_title,this);
        findViewById(R.id.img_message_title_left).setOnClickListener(this);
        title = findViewById(R.id.tv_message_title_name);
    }

    public WatchVideoTitleLayout setTitle(String title){
        this.title.setText(title);
        return this;
    }

    public void setClickCallback(WatchTitleClick click){
        this.mClick = click;
    }

    @Override
    public void onClick(View v) {
        // No callback means the tap is ignored.
        if(mClick == null)
            return;
        if(v.getId() == R.id.img_message_title_left){
            mClick.leftClickCallback();
        }
    }

    /**
     * Distinct from WatchPictureTitleLayout.WatchTitleClick, so an implementation of one is not
     * accepted where the other is expected.
     */
    public interface WatchTitleClick{
        void leftClickCallback();
    }

}
