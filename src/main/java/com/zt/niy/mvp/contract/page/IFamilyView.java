/*
 * Activity view contract with no members beyond ActivityView.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IFamilyView extends ActivityView {
}
