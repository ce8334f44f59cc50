/*
 * Base class for the presenters here. It holds the attached view only through a weak reference, so
 * a presenter does not keep the view alive, and getView hands out that view or null.
 */
package com.zt.niy.mvp.presenter2;

import com.zt.niy.mvp.view.fragment.FragmentView;
import com.zt.niy.retrofit.LoginSession;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends FragmentView>
        implements PresenterContract {
    public WeakReference<V> view;
    protected LoginSession service;

    /**
     * Clears the weak reference and then nulls the field, so getView returns null in any callback
     * that finishes after this.
     */
    public void detachView() {
        if (view.get() != null) {
            view.clear();
        }
        view = null;
    }

    /**
     * Returns null both after detachView and after the view has been garbage-collected, which is
     * why every callback checks it before use.
     */
    protected final V getView() {
        if (view == null || view.get() == null) {
            return null;
        }
        return view.get();
    }
}
