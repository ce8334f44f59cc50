/*
 * Bottom-anchored menu with a report row and a cancel row, built entirely in the constructor. The
 * constructor inflates the layout, stretches it to the default display's width, wires both rows to
 * this dialog and pins the window to the bottom-start corner. Taps reach onClick, which forwards
 * them to the public listener field. The dialog never dismisses itself, so closing it is up to the
 * listener's onReport or onCancel.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zt.niy.R;

public class ActionMenuDialog extends Dialog implements View.OnClickListener {

    private TextView cancelView;
    private TextView reportView;
    private LayoutInflater inflater;
    private Display display;

    /**
     * Assigned by the caller after construction; while it is null, taps on either row do nothing.
     */
    public MenuActionListener listener;


    public ActionMenuDialog(Context context) {
        super(context, R.style.ActionGeneralDialog);
        inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            display = wm.getDefaultDisplay();
        }
        View view = inflater.inflate(R.layout.layout_menudialog, null);
        setContentView(view);
        // The minimum width is set to the display's pixel width so the sheet spans the screen,
        // even though the layout was inflated without a parent.
        view.setMinimumWidth(display.getWidth());
        reportView = findViewById(R.id.tv_report);
        cancelView = findViewById(R.id.tv_cancel);
        reportView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.START);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;
            case R.id.tv_report:
                if (listener != null) {
                    listener.onReport(this);
                }
                break;
        }
    }

    public interface MenuActionListener {

        void onReport(Dialog dialog);

        void onCancel(Dialog dialog);
    }

}
