// Stand-in for XPopup under the name the decompiled code uses (com.lxj.xpopup.a_2, its Builder a_3);
// XPopup is not served. a_3 is XPopup.Builder with the one-letter methods of that name.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.b.c_2;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class a_2 extends XPopup {

    public static class a_3 extends XPopup.Builder {

        public a_3(Context context) {
            super(context);
        }

        /** popupAnimation */
        public a_3 a(c_2 popupAnimation) {
            popupAnimation(PopupAnimation.valueOf(popupAnimation.name()));
            return this;
        }

        @Override
        public a_3 a(Boolean hasShadowBg) {
            super.a(hasShadowBg);
            return this;
        }

        @Override
        public a_3 a(View atView) {
            super.a(atView);
            return this;
        }

        /** asCustom */
        public BasePopupView a(BasePopupView popupView) {
            return asCustom(popupView);
        }
    }
}
