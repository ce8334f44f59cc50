/*
 * Dialog-styled activity that shows the "msg" intent extra as its tip text and closes when the
 * confirm view is tapped.
 */
package com.zt.niy.mvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.niy.R;

public class SystemDialogActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_dialog);
        // A missing extra gives null, which TextView.setText shows as empty text.
        String forcin = getIntent().getStringExtra("msg");
        //设置提示消息
        ((TextView) findViewById(R.id.tv_tip_system)).setText(forcin);
        // 设置监听
        findViewById(R.id.tv_confirm_logout_dialog).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
