/*
 * Base activity that builds a screen in a fixed order and tears it down again. onCreate sets the
 * layout, binds views with ButterKnife and calls initTitle. It then builds an injector from the
 * app-level component and hands it to the subclass's injectComponent, which must set presenter.
 * Next it gives the presenter a weak reference to this view, then runs initData with the intent
 * extras, sets up the immersive status bar and starts the presenter. onDestroy releases these in
 * turn: presenter, subscriptions, floating view, then the loading dialog. Touch dispatch hides the
 * soft keyboard when a press lands outside the focused EditText.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.zt.niy.App;
import com.zt.niy.di.ActivityInjectorImpl;
import com.zt.niy.di.AppComponent;
import com.zt.niy.mvp.presenter.BasePresenter;
import com.zt.niy.utils.ProgressDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

/**
 * Subclasses supply getLayoutId, initTitle, injectComponent and initData, which onCreate calls;
 * presenter must be non-null once injectComponent returns, because onCreate dereferences it on the
 * next line.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity implements ActivityView {
  public P presenter;

  protected   Context  context;
  private     ProgressDialog loadingDialog;
  /**
   * Tracks the dialog's visible state: set true when showProgress shows it and false whenever it
   * is dismissed here.
   */
  private     boolean         loadingShowing   = false;
  public      ImmersionBar    immersionBar;
  /**
   * Must already be false before onCreate reaches initImmersionBar to take effect; when false, the
   * bar is configured but neither made transparent nor initialised.
   */
  public      boolean         immersionEnabled = true;
  private     WindowManager windowManager = null;
  private     WindowManager.LayoutParams windowParams = null;
  private     int floatYOffset = 28;
  private     int floatXOffset =  10;
  private     TextView floatView;
  private boolean touchBlocked = false;
  private CompositeDisposable disposables;
  private ViewGroup contentView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind so the bound views exist, and binding must
    // come before initTitle because subclasses use bound title views there.
    setContentView(getLayoutId());
    contentView = findViewById(android.R.id.content);
    View rootView = contentView.getChildAt(0);
    context = this;
    ButterKnife.bind(this);
    initTitle();
    // 构建组件并注入依赖
    ActivityInjectorImpl.Builder userComponentBuilder = new ActivityInjectorImpl.Builder((byte) 0);
    userComponentBuilder.appComponent = Preconditions.checkNotNull(App.getRepository());
    Preconditions.checkBuilderRequirement(userComponentBuilder.appComponent, AppComponent.class);
    injectComponent(new ActivityInjectorImpl(userComponentBuilder.appComponent, (byte) 0));
    // A WeakReference keeps the presenter's link to this activity from holding it in memory on its
    // own.
    presenter.view = new WeakReference<ActivityView>(this);
    // initData receives the launching intent's extras, which may be null, not the saved instance
    // state.
    initData(getIntent().getExtras());
    initImmersionBar();
    disposables = new CompositeDisposable();
    presenter.onStart();
    String className = this.getClass().getSimpleName();
  }

  /**
   * 初始化沉浸式
   */
  protected void initImmersionBar() {
    //在BaseActivity里初始化
    immersionBar = ImmersionBar.with(this);
    immersionBar.statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
        .keyboardEnable(true);//解决软键盘与底部输入框冲突问题
    if (immersionEnabled) {
      // The status bar padding view is the first child of the layout's root, so the layout root
      // must be a ViewGroup with at least one child or this cast or lookup fails.
      immersionBar.transparentStatusBar().statusBarView(((ViewGroup)((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
      immersionBar.init();   //必须调用方可沉浸式
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * The presenter is detached before being cleared and subscriptions are cleared before
   * super.onDestroy, so no callback reaches the view after teardown.
   */
  public void onDestroy() {
    if (presenter != null) {
      presenter.detachView();
    }
    presenter = null;
    // 释放所有订阅
    CompositeDisposable disposables = this.disposables;
    if (disposables != null) {
      disposables.clear();
    }
    // The parent check removes the floating view only while it is still attached to a window.
    if (floatView != null && floatView.getParent() != null) {
      windowManager.removeViewImmediate(floatView);
      floatView = null;
    }
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingShowing = false;
    }
    super.onDestroy();
  }

  @Override
  public final void showProgress() {
    // Showing a dialog on a finishing or destroyed activity fails, so both states return early.
    if (this.isFinishing()) return;

    if (this.isDestroyed()) return;

    if (loadingDialog == null) {
      loadingDialog = new ProgressDialog(this);
    }
    // One dialog is reused; it cannot be dismissed by back or outside touches, and the isShowing
    // check keeps repeated calls from showing it twice.
    loadingDialog.setCancelable(false);
    loadingDialog.setCanceledOnTouchOutside(false);
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
      loadingShowing = true;
    }
  }

  @Override
  public final void hideProgress() {
    if (this.isFinishing()) return;

    if (this.isDestroyed()) return;

    if (loadingDialog != null && loadingDialog.isShowing()) {
      // Any exception from dismiss is caught and printed, so hiding never throws to the caller.
      try {
        loadingDialog.dismiss();
        loadingShowing = false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public boolean dispatchTouchEvent(MotionEvent ev) {

    // Only ACTION_DOWN triggers the keyboard check; other actions go straight to the window and
    // then onTouchEvent.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isTouchOutsideEditText(v, ev)) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
          // v is non-null here because isTouchOutsideEditText returns false for a null view.
          inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
          onSoftInputHidden();
        }
      }
      return super.dispatchTouchEvent(ev);
    } else {
      if (getWindow().superDispatchTouchEvent(ev)) {
        return true;
      }
      return onTouchEvent(ev);
    }


  }

  /**
   * 点击非EditText的区域
   */
  public boolean isTouchOutsideEditText(View v, MotionEvent e) {
    // Edges count as outside. Example: an EditText at (100,200) sized 300x80 gives left 100, right
    // 400, top 200, bottom 280; a press at (250,300) has y >= 280, so the result is true.
    if (v != null && (v instanceof EditText)) {
      int[] l = {0, 0};
      v.getLocationInWindow(l);
      int left = l[0],

          top = l[1],

          bottom = top + v.getHeight(),

          right = left + v.getWidth();
      return e.getX() <= left || e.getX() >= right || e.getY() <= top || e.getY() >= bottom;
    }
    return false;
  }

  /**
   * 虚拟键盘关闭后的回调
   */
  protected void onSoftInputHidden() {}

}
