// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), which was never published: see NimUIKit.
package com.netease.nim.uikit.impl.customization;

import java.io.Serializable;

/** The default look of a session screen; passed along as the "customization" extra. */
public class DefaultTeamSessionCustomization implements Serializable {
}
