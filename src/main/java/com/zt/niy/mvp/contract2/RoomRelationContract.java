/*
 * Declares a presenter that extends PresenterContract with no additions, and a fragment view with
 * loadData, reloadData, onRetry, a callback taking the uikit RoomAndRelation with a cId string,
 * and a callback for an untyped Object list.
 */
package com.zt.niy.mvp.contract2;

import com.netease.nim.uikit.common.retrofit.entity.RoomAndRelation;
import com.zt.niy.mvp.view.fragment.FragmentView;

import java.util.List;

public interface RoomRelationContract {
    interface Presenter extends com.zt.niy.mvp.presenter2.PresenterContract {
    }

    interface View2 extends FragmentView {
        void loadData();
        void reloadData();
        void showRelation(RoomAndRelation roomAndRelation,String cId);
        void showObjects(List<Object> objectList);
        void onRetry();
    }
}
