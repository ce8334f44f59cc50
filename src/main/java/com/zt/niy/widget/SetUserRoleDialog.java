/*
 * Confirmation dialog for changing a member's admin role. The constructor builds a question from
 * the user name and the target role. onCreate sizes the window to 90% of the screen width and
 * centers it. A tap on the right-hand button calls the listener, and either button then dismisses
 * the dialog.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zt.niy.R;
import com.zt.niy.room.UserRole;

public final class SetUserRoleDialog extends Dialog implements View.OnClickListener {

    public interface SetUserRoleListener {
        void clickSettingUserRole();
    }

    private Context context;
    private SetUserRoleListener listener;
    private TextView contentView;

    /**
     * userRole is the role being granted, not the member's current one, so NORMAL is phrased as
     * removing admin status.
     */
    public SetUserRoleDialog(Context context, String userName, UserRole userRole, SetUserRoleListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.layout_setting_user_role_dialog);
        findViewById(R.id.tv_left_dialog).setOnClickListener(this);
        findViewById(R.id.tv_right_dialog).setOnClickListener(this);
        contentView = findViewById(R.id.tv_content);
        String contentText = null;
        // Roles other than the three listed, such as UNKNOWN, leave contentText null, so the
        // layout's default text stays in place.
        switch (userRole) {
            case NORMAL:
                contentText = "确定将 " + userName + " 解除管理身份？";
                break;
            case MANAGER:
                contentText = "确定将 " + userName + " 升任为管理？";
                break;
            case SUPER_MANAGER:
                contentText = "确定将 " + userName + " 升任为超管？";
                break;
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 90% of the screen's pixel width, truncated to int; for example, 720 px gives 648.
        params.width = (int) (metrics.widthPixels * 0.9);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right_dialog) {
            // The left button only dismisses. The listener is called here without a check, so a
            // non-null listener must be passed to the constructor.
            listener.clickSettingUserRole();
        }
        dismiss();
    }
}
