/*
 * Activity view contract with nothing beyond the inherited ActivityView methods.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IRoomTagView extends ActivityView {
}
