/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view whose
 * callback takes an untyped Object list, so implementers must check element types themselves.
 */
package com.zt.niy.mvp.contract2;

import com.zt.niy.mvp.view.fragment.FragmentView;

import java.util.List;

public interface ObjectListContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
       void loadData();
       void showObjects(List<Object> objectList);
    }
}
