/*
 * Fragment view contract that adds no methods to FragmentView.
 */
package com.zt.niy.mvp.contract.fragment;

import com.zt.niy.mvp.view.fragment.FragmentView;

public interface RoomBagView extends FragmentView {
}
