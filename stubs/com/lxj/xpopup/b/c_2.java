// Stand-in for XPopup's PopupAnimation under the name the decompiled code uses (com.lxj.xpopup.b.c_2);
// XPopup is not served. Each constant stands for the PopupAnimation of the same name.
package com.lxj.xpopup.b;

public enum c_2 {
    ScaleAlphaFromCenter
}
