// Stand-in for XPopup's BasePopupView, which is not served: a full-window layer added to the
// activity's decor view. e() shows it (inflating the implementation's layout and calling h() once),
// k() dismisses it; a touch outside the content dismisses it too.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo k;
    protected FrameLayout contentContainer;
    private boolean created;

    public BasePopupView(Context context) {
        this(context, null);
    }

    public BasePopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** onCreate: runs once, after the implementation's layout is inflated. */
    protected void h() {
    }

    /** show */
    public BasePopupView e() {
        if (getParent() != null) {
            return this;
        }
        if (k == null) {
            k = new PopupInfo();
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
            }
            h();
        }
        setBackgroundColor(Boolean.FALSE.equals(k.e) ? 0 : 0x7f000000);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (k.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            contentContainer.setScaleX(0.85f);
            contentContainer.setScaleY(0.85f);
            contentContainer.setAlpha(0f);
            contentContainer.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start();
        }
        return this;
    }

    /** dismiss */
    public void k() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The content container consumes its own touches, so what reaches here is outside it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            k();
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
