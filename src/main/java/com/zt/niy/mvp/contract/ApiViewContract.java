/*
 * Activity view that adds no callbacks; RoomMusicView builds on it.
 */
package com.zt.niy.mvp.contract;

import com.zt.niy.mvp.view.activity.ActivityView;

public interface ApiViewContract extends ActivityView {
}
