/*
 * Search presenter over an ISearchView, with an empty onStart.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.contract.ISearchPresenter;
import com.zt.niy.mvp.contract.ISearchView;

public class SearchPresenter extends BasePresenter<ISearchView> implements ISearchPresenter {

    @Override
    public void onStart() {

    }

}
