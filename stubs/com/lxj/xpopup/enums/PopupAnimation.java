// Stand-in for XPopup's PopupAnimation, which is not served: how a popup appears.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
