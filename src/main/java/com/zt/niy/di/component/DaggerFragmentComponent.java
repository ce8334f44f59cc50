package com.zt.niy.di.component;

import com.zt.niy.di.AppComponent;
import com.zt.niy.di.FragmentComponentImpl;

/**
 * The fragment injector under the generated name BaseMvpFragment builds: FragmentComponentImpl.
 */
public final class DaggerFragmentComponent extends FragmentComponentImpl {

    public DaggerFragmentComponent(AppComponent appComponent) {
        super(appComponent, (byte) 0);
    }

    public static final class Builder {
        public AppComponent appComponent;
    }
}
