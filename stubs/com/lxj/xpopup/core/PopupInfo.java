// Stand-in for XPopup's PopupInfo, which is not served: the settings a popup is shown with. The
// one-letter fields are those the decompiled code reads and writes.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    /** autoDismiss: a row click in the popup closes it (the popups check it before k()). */
    public boolean d = true;
    /** hasShadowBg: the screen behind the popup is dimmed. */
    public Boolean e = Boolean.TRUE;
    public View atView;
    public PopupAnimation popupAnimation;
}
