/*
 * View contract bound to a fragment; it adds nothing to FragmentView.
 */
package com.zt.niy.mvp.contract.fragment;

import com.zt.niy.mvp.view.fragment.FragmentView;

public interface RoomGiftView extends FragmentView {
}
