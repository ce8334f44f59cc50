package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;

/**
 * A FragmentView subtype with no members of its own.
 */
public interface FourthBlankFragmentView extends FragmentView {
}
