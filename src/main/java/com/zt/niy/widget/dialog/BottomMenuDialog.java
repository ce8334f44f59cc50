/*
 * Builds a bottom-anchored menu dialog from a fixed layout, filling it at show time with one text
 * row per added entry plus a cancel row. Callers must call buildView first, since it inflates the
 * views and creates the Dialog that setCancelButton and show use. addMenuItem may be called before
 * or after, because entries are only kept in a list until show turns them into views. Every row
 * click runs its listener and then dismisses the dialog.
 */
package com.zt.niy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zt.niy.R;

import java.util.ArrayList;
import java.util.List;

public final class BottomMenuDialog {
    Dialog dialog;
    private Context context;
    private boolean roundedBackground = false;
    private boolean limitHeight = true;
    /**
     * Default display from the window manager; stays null if the service is unavailable, yet
     * buildView and addItemViews read its width and height.
     */
    private Display display;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private View lineView;
    private TextView cancelView;
    /**
     * Created by the first addMenuItem, so it stays null until an entry is added, and show then
     * adds no rows.
     */
    private List<MenuItem> items;

    public BottomMenuDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    /**
     * Inflates the layout with no parent, stretches it to at least the display width, and pins the
     * dialog window to the bottom-start corner with zero offset so it sits flush with the screen
     * edge; returns this for chaining.
     */
    public final BottomMenuDialog buildView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_bottom_layout, null);
        view.setMinimumWidth(display.getWidth());

        scrollView = view.findViewById(R.id.scroll_view_layout_content);
        contentLayout = view.findViewById(R.id.layout_popup_window_content);
        titleView = view.findViewById(R.id.tv_popup_window_title);
        lineView = view.findViewById(R.id.view_line);
        cancelView = view.findViewById(R.id.tv_popup_window_cancel);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = 0;
            window.setAttributes(wl);
        }

        return this;
    }

    /**
     * @param cancelString    取消文字描述
     * @param cancelTextColor 取消按钮文字颜色
     */
    public final BottomMenuDialog setCancelButton(String cancelString, int cancelTextColor) {
        // Requires buildView to have run, since cancelView is assigned there; the text size is
        // fixed at 18 sp.
        cancelView.setText(cancelString);
        cancelView.setTextColor(cancelTextColor);
        cancelView.setTextSize(18);
        return this;
    }

    /**
     * Insertion order is the top-to-bottom order of rows, and duplicate names become separate
     * rows.
     */
    public final BottomMenuDialog addMenuItem(String name, int color, OnMenuItemClickListener listener) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(new MenuItem(name, color, listener));
        return this;
    }

    public final void show() {
        // Clearing first keeps a repeated show call from stacking a second copy of every row.
        contentLayout.removeAllViews();
        addItemViews();
        dialog.show();
    }

    private void addItemViews() {
        if (items != null && items.size() > 0) {
            final int itemsSize = items.size();

            // With seven or more entries the scroll view is capped at half the display height,
            // e.g. 960 px on a 1920 px display; fewer entries leave its height unchanged.
            if (itemsSize >= 7 && limitHeight) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
                        .getLayoutParams();
                params.height = display.getHeight() / 2;
                scrollView.setLayoutParams(params);
            }

            for (int i = 0; i <= itemsSize - 1; i++) {
                final MenuItem MenuItem = items.get(i);
                String text = MenuItem.text;
                int color = MenuItem.color;
                final OnMenuItemClickListener listener = MenuItem.listener;

                TextView itemView = new TextView(context);
                itemView.setTextColor(color);
                itemView.setText(text);

                // A textSize of zero means unset and falls back to 18 sp.
                if (MenuItem.textSize == 0) {
                    itemView.setTextSize(18);
                } else {
                    itemView.setTextSize(MenuItem.textSize);
                }

                itemView.setGravity(Gravity.CENTER);

                if (itemsSize - 1 == 0) {
                    if (roundedBackground) {
                        itemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                    } else {
                        itemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                    }
                } else {
                    if (roundedBackground && i >= 0 && i < itemsSize - 1) {
                        itemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                    } else {
                        itemView.setBackgroundResource(R.drawable.bottom_menu_btn_selector);
                    }
                }

                // Convert the dip to pixels
                int marginDimension = (int) (45 * context.getResources().getDisplayMetrics().density + 0.5f);

                // Each row is 45 dp rounded to the nearest pixel: at density 2.0, 45 * 2 + 0.5 =
                // 90.5 truncates to 90 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, marginDimension);

                itemView.setLayoutParams(params);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The listener runs before dismissal; a null listener given to addMenuItem
                        // would throw here at click time.
                        listener.onItemClick();
                        dialog.dismiss();
                    }
                });

                contentLayout.addView(itemView);

                // A 1 px grey divider follows every row except the last, so three entries give two
                // dividers.
                if (i >= 0 && i < itemsSize - 1) {
                    View line = new View(context);
                    line.setBackgroundColor(Color.parseColor("#c6c6c6"));
                    LinearLayout.LayoutParams paramsLine = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    line.setLayoutParams(paramsLine);
                    contentLayout.addView(line);
                }
            }
        }
    }

    /**
     * Holder for one entry's text, colour, listener and text size, read by addItemViews.
     */
    public final class MenuItem {
        String text;
        int color;
        OnMenuItemClickListener listener;
        int textSize = 0;

        public MenuItem(String name, int color, OnMenuItemClickListener listener) {
            text = name;
            this.color = color;
            this.listener = listener;
        }
    }

    public interface OnMenuItemClickListener {
        void onItemClick();
    }

}
