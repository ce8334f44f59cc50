// Stand-in for XPopup's AttachPopupView, which is not served: a popup whose content sits at the view
// given to the builder (below it, or above it when there is no room below), on the popup background.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    public AttachPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    public BasePopupView e() {
        if (getParent() == null && getPopupBackground() != null) {
            contentContainer.setBackground(getPopupBackground());
        }
        return super.e();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (k == null || k.atView == null) {
            return;
        }
        int[] at = new int[2];
        int[] self = new int[2];
        k.atView.getLocationOnScreen(at);
        getLocationOnScreen(self);
        int atLeft = at[0] - self[0];
        int atTop = at[1] - self[1];
        int atRight = atLeft + k.atView.getWidth();
        int atBottom = atTop + k.atView.getHeight();
        int width = contentContainer.getMeasuredWidth();
        int height = contentContainer.getMeasuredHeight();
        int x = atLeft;
        if (x + width > getWidth()) {
            x = Math.max(0, atRight - width);
        }
        int y = atBottom;
        if (y + height > getHeight() && atTop - height >= 0) {
            y = atTop - height;
        }
        contentContainer.layout(x, y, x + width, y + height);
    }
}
