/*
 * Base class for the presenters. It holds the view through a WeakReference, so a presenter does
 * not keep its view reachable, and it has an apiService field that subclasses may set.
 */
package com.zt.niy.mvp.presenter;

import com.zt.niy.mvp.view.activity.ActivityView;
import com.zt.niy.retrofit.LoginSession;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends ActivityView> implements Presenter {

    protected LoginSession apiService;

    public WeakReference<V> view;


    public final V getView() {
        // Returns null when no view was attached, after detachView has cleared the field, or once
        // the referenced view has been collected.
        return view != null && view.get() != null ? view.get() : null;
    }


    public void detachView() {
        if (view.get() != null) {
            view.clear();
        }
        // Setting the field to null makes every later getView call return null.
        view = null;
    }

}
