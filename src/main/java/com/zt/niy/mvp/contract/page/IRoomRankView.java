/*
 * Activity view contract; it declares no members of its own.
 */
package com.zt.niy.mvp.contract.page;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface IRoomRankView extends ActivityView {
}
