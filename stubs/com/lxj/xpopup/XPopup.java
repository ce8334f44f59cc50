// Stand-in for XPopup (com.lxj.xpopup.XPopup), which is not served: its Builder collects the popup
// settings and hands them to the popup given to asCustom; e() on that popup shows it.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {

    public static class Builder {
        public final PopupInfo a = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            a.popupAnimation = popupAnimation;
            return this;
        }

        /** hasShadowBg */
        public Builder a(Boolean hasShadowBg) {
            a.e = hasShadowBg;
            return this;
        }

        /** atView: the view an attach popup sits at. */
        public Builder a(View atView) {
            a.atView = atView;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.k = a;
            return popupView;
        }
    }
}
