package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;

/**
 * FragmentView subtype with nothing added.
 */
public interface FirstBlankFragmentView extends FragmentView {
}
