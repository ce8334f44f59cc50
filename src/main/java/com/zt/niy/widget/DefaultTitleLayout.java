/*
 * Builds the whole title bar in code. init creates four children, places them with RelativeLayout
 * rules and registers this as the click listener on three of them. onClick then picks the callback
 * method by comparing the clicked view. The right text and right image start hidden, and each
 * becomes visible only through its own setter. Several setters are aliases that forward to one
 * implementation.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.niy.R;

/**
 * Title bar: a back image on the left, the title in the centre and a right text or right image.
 * Taps on the left image go to onLeftClick, taps on the right text or image to onRightClick.
 * Setters return this so they can be chained.
 */
public class DefaultTitleLayout extends RelativeLayout implements View.OnClickListener {

    private ImageView leftImage;
    private TextView titleView;
    /**
     * The right text. Hidden until setRightText is called.
     */
    public TextView rightView;
    private ImageView rightImage;
    /**
     * Optional, and set through setClickCallback; onClick checks it before each use.
     */
    private TitleClickCallback clickCallback;

    public DefaultTitleLayout(Context context) {
        super(context);
        init(context);
    }

    public DefaultTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Converts dp to pixels with the display density and truncates; for example, 44 dp at density
     * 3 gives 132 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        // The bar is at least 44 dp high but can grow to fit its children.
        setMinimumHeight(dp(44));

        leftImage = new ImageView(context);
        // The left image, title and right image get resource ids; the right text view is left
        // without one.
        leftImage.setId(R.id.img_default_title_left);
        leftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The padding widens the back icon's tap area by 15 dp on each side and 10 dp above and
        // below.
        leftImage.setPadding(dp(15), dp(10), dp(15), dp(10));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImage, leftParams);

        titleView = new TextView(context);
        titleView.setId(R.id.tv_default_title_name);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the title on the whole bar, whatever the widths of the side
        // views.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextColor(Color.parseColor("#333333"));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(dp(15), 0, dp(15), 0);
        // GONE takes no space, so until setRightText or setRightVisible(true) the bar has nothing
        // on the right.
        rightView.setVisibility(GONE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The right text and the right image are both aligned to the parent's right edge and
        // centred vertically, so when both are visible they occupy the same area.
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightTextParams);

        rightImage = new ImageView(context);
        rightImage.setId(R.id.img_default_title_right);
        rightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightImage.setVisibility(GONE);
        // The right image is fixed at 24 dp square and kept off the edge by a 15 dp margin; the
        // right text uses padding instead.
        LayoutParams rightImageParams = new LayoutParams(dp(24), dp(24));
        rightImageParams.addRule(ALIGN_PARENT_RIGHT);
        rightImageParams.addRule(CENTER_VERTICAL);
        rightImageParams.rightMargin = dp(15);
        addView(rightImage, rightImageParams);

        // Registering this on three children sends all their taps through onClick.
        leftImage.setOnClickListener(this);
        rightView.setOnClickListener(this);
        rightImage.setOnClickListener(this);
    }

    public DefaultTitleLayout setLeftImage(int resId) {
        leftImage.setImageResource(resId);
        return this;
    }

    public DefaultTitleLayout setLeftIcon(int resId) {
        // Alias of setLeftImage.
        return setLeftImage(resId);
    }

    public DefaultTitleLayout setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * setTitle and setTitleName both forward to setTitleText.
     */
    public DefaultTitleLayout setTitle(String title) {
        return setTitleText(title);
    }

    public DefaultTitleLayout setTitleName(String title) {
        return setTitleText(title);
    }

    public DefaultTitleLayout setRightText(String text) {
        rightView.setText(text);
        // Setting text always makes the view visible, even for an empty string.
        rightView.setVisibility(VISIBLE);
        return this;
    }

    public DefaultTitleLayout setRightName(String text) {
        return setRightText(text);
    }

    public DefaultTitleLayout setRightImage(int resId) {
        rightImage.setImageResource(resId);
        // Setting an image always makes the right image visible.
        rightImage.setVisibility(VISIBLE);
        return this;
    }

    public DefaultTitleLayout setRightIcon(int resId) {
        return setRightImage(resId);
    }

    /**
     * Hides only the right image; the right text keeps its visibility.
     */
    public DefaultTitleLayout hideRightImage() {
        rightImage.setVisibility(GONE);
        return this;
    }

    /**
     * Returns nothing, so it cannot be chained, and it affects only the right text, not the right
     * image.
     */
    public void setRightVisible(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public DefaultTitleLayout setClickCallback(TitleClickCallback callback) {
        this.clickCallback = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Without a callback the taps do nothing.
        if (clickCallback == null) {
            return;
        }
        // Views are matched by identity, and both the right text and the right image lead to
        // onRightClick.
        if (v == leftImage) {
            clickCallback.onLeftClick();
        } else if (v == rightView || v == rightImage) {
            clickCallback.onRightClick();
        }
    }

    /**
     * Neither method receives the clicked view, so the receiver cannot tell the right text from
     * the right image.
     */
    public interface TitleClickCallback {
        void onLeftClick();

        void onRightClick();
    }
}
