/*
 * setData clears the layout and rebuilds it as a vertical stack of horizontal rows, starting a new
 * row at every fourth gift. Each cell has width 0 and weight 1, so the cells of a row share its
 * width equally. createCell builds each cell as a column of picture, name and count.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zt.niy.retrofit.entity.GiftBean;

import java.util.List;

/**
 * Grid of received gifts, four to a row: picture, name and count of each gift.
 */
public class GiftLayout extends LinearLayout {

    private static final int COLUMNS = 4;

    public GiftLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Converts dp to pixels with the display density and truncates.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the shown gifts.
     */
    public void setData(List<GiftBean> gifts) {
        // Old rows are removed first, so a repeated call replaces the gifts instead of adding to
        // them. An empty list leaves the layout empty, and a null list throws on size.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < gifts.size(); i++) {
            // With COLUMNS at 4, indices 0, 4 and 8 start rows; for example, 6 gifts give rows of
            // 4 and 2.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // row is set here, because index 0 always creates one.
            row.addView(createCell(gifts.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The last row is filled up with empty cells so its gifts keep the column width.
        if (row != null) {
            // For 6 gifts, i runs 2 and 3 and adds two spacers. For 8 gifts the remainder is 0, so
            // i > 0 ends the loop at once and the full row gets none.
            for (int i = gifts.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new LinearLayout(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private LinearLayout createCell(GiftBean gift) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, dp(8), 0, dp(8));

        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.addView(image, new LayoutParams(dp(50), dp(50)));
        // The picture loads through Glide into a fixed 50 dp square and is scaled to fit without
        // cropping.
        Glide.with(this).load(gift.getGiftImg()).into(image);

        TextView name = new TextView(getContext());
        name.setText(gift.getGiftName());
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setSingleLine(true);
        cell.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView count = new TextView(getContext());
        // The count is shown with an x prefix; for example, 3 becomes x3.
        count.setText("x" + gift.getGiftNums());
        count.setTextColor(Color.parseColor("#999999"));
        count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        cell.addView(count, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return cell;
    }
}
