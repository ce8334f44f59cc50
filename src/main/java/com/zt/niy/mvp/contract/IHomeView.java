/*
 * Activity view with no added callbacks; ViewOnlyH extends this type.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IHomeView extends ActivityView {
}
