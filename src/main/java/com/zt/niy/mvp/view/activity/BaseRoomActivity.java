/*
 * Adds room-panel touch handling to BaseActivity. On each press, a focused EditText with a press
 * outside the visible roomPanel hides the keyboard and the panel. Otherwise the press is tested
 * against each room view and then the room container, and onOutsideTouch fires only when none
 * contains it. roomContainer, roomPanel and roomViews are package-private and are set by
 * subclasses. finish also clears the room callback held by RoomManager.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zt.niy.mvp.presenter.BasePresenter;
import com.zt.niy.room.RoomManager;
import com.zt.niy.widget.LoadingDialog;

import java.util.List;

public abstract class BaseRoomActivity<P extends BasePresenter> extends BaseActivity<P> {

  protected LoadingDialog roomPopup;
  /**
   * When this or roomViews is null, every press counts as inside and onOutsideTouch never fires.
   */
  ViewGroup roomContainer;
  RelativeLayout roomPanel;
  List<RelativeLayout> roomViews;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created after super.onCreate because context is assigned there.
    roomPopup = new LoadingDialog(context);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {

    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isTouchOutsideEditText(v, ev)) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
          inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
          onSoftInputHidden();
        }
        // roomPanel is non-null here, because the override below returns false when it is null.
        if (roomPanel.getVisibility() == View.VISIBLE) {
          roomPanel.setVisibility(View.GONE);
        }
      } else {
        // The press counts as inside by default, and also when the container is GONE, so
        // onOutsideTouch only fires after a failed bounds test.
        boolean isTouchRoom = true;
        if (roomContainer != null && roomViews != null) {

          if (roomContainer.getVisibility() == View.GONE) {
            isTouchRoom = true;
          } else {
            isTouchRoom = false;
            for (RelativeLayout roomView : roomViews) {
              int[] l = {0, 0};
              roomView.getLocationInWindow(l);
              int left = l[0],

                  top = l[1],

                  bottom = top + roomView.getHeight(),

                  right = left + roomView.getWidth();
              // Strict comparisons make edges count as outside, matching the EditText test.
              if (ev.getX() > left && ev.getX() < right && ev.getY() > top &&
                  ev.getY() < bottom) {
                isTouchRoom = true;
                break;
              }
            }
            // Falls back to the container's own bounds. Example: a container at (0,1000) sized
            // 1080x600 has bottom 1600, so a press at (500,1700) that misses every room view
            // triggers onOutsideTouch.
            if (!isTouchRoom) {
              int[] l = {0, 0};
              roomContainer.getLocationInWindow(l);
              int left = l[0],

                  top = l[1],

                  bottom = top + roomContainer.getHeight(),

                  right = left + roomContainer.getWidth();
              isTouchRoom =
                  ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom;
            }
          }
        }

        if (!isTouchRoom) {
          onOutsideTouch();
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

  @Override
  public void finish() {
    super.finish();
    // Runs after super.finish, so the room callback is cleared whenever this activity finishes.
    RoomManager.getInstance().cleanRoomCallback();
  }

  /**
   * 焦点在EditText上时，点击roomPanel之外的区域
   */
  @Override
  public final boolean isTouchOutsideEditText(View v, MotionEvent e) {
    if (v != null && (v instanceof EditText)) {
      int[] l = {0, 0};
      if (roomPanel == null) return false;
      if (roomPanel.getVisibility() == View.GONE) return false;
      roomPanel.getLocationInWindow(l);
      int left = l[0],

          top = l[1],

          bottom = top + roomPanel.getHeight(),

          right = left + roomPanel.getWidth();
      return !(e.getX() > left && e.getX() < right && e.getY() > top &&
          e.getY() < bottom);
    }
    return false;
  }

  /**
   * Only affects views whose params are MarginLayoutParams; left, top and right margins become 0.
   * Example: setBottomMargin(v, 40) gives margins (0,0,0,40).
   */
  protected static void setBottomMargin(ViewGroup view, int bottomMargin) {
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    if (lp instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) lp;
      p.setMargins(0, 0, 0, bottomMargin);
      view.setLayoutParams(lp);
    }
  }

  /**
   * 点击在房间视图区域之外时回调
   */
  public void onOutsideTouch() {}
}
