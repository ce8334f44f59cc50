/*
 * Centered 300 dp popup that shows a room topic's title and body. The caller sets the public title
 * and content fields before showing it. onCreateView copies them into the text views and wires the
 * close icon to dismiss the fragment.
 */
package com.zt.niy.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.zt.niy.R;

public class RoomTopicDialog extends DialogFragment {

    private TextView titleView, contentView;
    /**
     * Read only once, in onCreateView, so changing them after the view exists does not update the
     * text.
     */
    public String title, content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent theme is applied in onCreate, before the fragment's dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        View rootView = inflater.inflate(R.layout.layout_room_topic_dialog, container);
        titleView = rootView.findViewById(R.id.tv_title_room_topic);
        contentView = rootView.findViewById(R.id.tv_content_room_topic);
        rootView.findViewById(R.id.iv_close_room_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomTopicDialog.this.dismiss();
            }
        });
        titleView.setText(title);
        contentView.setText(content);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //设置Dialog的宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed 300 dp width converted to pixels for the current density, so density 3 gives 900
        // px. The height follows the content, and the background is not dimmed.
        lp.width = ConvertUtils.dp2px(300);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.0f;    //去掉遮罩
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }
}
