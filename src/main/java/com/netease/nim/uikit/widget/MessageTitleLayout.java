/*
 * Title bar view that inflates its own layout into itself, shows a title, an optional flag image
 * and a right-hand text, and forwards taps on the left image and the right area to one
 * MessageTitleClick callback. The text setters return the view so calls can be chained. The
 * callback may be set at any time, because onClick reads it on each tap.
 */
package com.netease.nim.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class MessageTitleLayout extends RelativeLayout implements View.OnClickListener{
    private Context mContext;

    private MessageTitleClick mClick;
    private TextView title;
    private ImageView mOfficial;
    private TextView right;
    private RelativeLayout rightLayout;

    public MessageTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        init();
    }

    /**
     * Called from the constructor, so every field below is bound before any setter can run; the
     * click listener sits on the whole right RelativeLayout, not only on its text.
     */
    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.layout_custom_message_title,this);
        findViewById(R.id.img_message_title_left).setOnClickListener(this);
        rightLayout = findViewById(R.id.rl_message_title);
        mOfficial = findViewById(R.id.img_message_title_flag);
        rightLayout.setOnClickListener(this);
        title = findViewById(R.id.tv_message_title_name);
        right = findViewById(R.id.tv_message_title_right);
    }

    public MessageTitleLayout setTitle(String title){
        this.title.setText(title);
        return this;
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public MessageTitleLayout setOfficialVisible(int visible) {
        this.mOfficial.setVisibility(visible);
        return this;
    }

    public MessageTitleLayout setRight(String right){
        this.right.setText(right);
        return this;
    }

    public void setClickCallback(MessageTitleClick click){
        this.mClick = click;
    }

    public void setRightVisible(boolean visible){
        rightLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // With no callback set, taps are dropped.
        if(mClick == null)
            return;
        if(v.getId() == R.id.img_message_title_left){
            mClick.leftClickCallback();
        }else if(v.getId() == R.id.rl_message_title){
            mClick.rightClickCallback();
        }
    }

    public interface MessageTitleClick{
        void leftClickCallback();
        void rightClickCallback();
    }

}
