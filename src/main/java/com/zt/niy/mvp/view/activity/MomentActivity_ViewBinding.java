/*
 * Binds the views of MomentActivity's layout into the activity's fields, and routes clicks on the
 * head image, send text, star row and share row to the activity's click method. The constructor
 * looks up every view by id and fails at once if one is missing or has the wrong type. unbind
 * reverses this by nulling the fields and detaching the four listeners. unbind may run only once
 * after construction, because a second call finds the target cleared and throws.
 */
package com.zt.niy.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zt.niy.R;
import com.zt.niy.widget.DefaultTitleLayout;
import com.zt.niy.widget.SlidingTabLayout;

public class MomentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  private MomentActivity target;

  /**
   * The four clickable views are also kept here, apart from the typed fields on the activity, so
   * unbind can still remove their listeners after it has nulled those fields.
   */
  private View imgHeadView;

  private View tvSendView;

  private View rlStarView;

  private View rlShareView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws immediately; the
   * layout and these ids must stay in step.
   */
  public MomentActivity_ViewBinding(final MomentActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.rlMoment = Utils.findRequiredViewAsType(source, R.id.rl_moment, "field 'rlMoment'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_moment, "field 'title'", DefaultTitleLayout.class);
    // Each clickable view is fetched untyped first and then cast for the field, so the same view
    // object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.img_head_moment, "field 'imgHead' and method 'click'");
    target.imgHead = Utils.castView(view, R.id.img_head_moment, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap
    // reaches click only once. All four listeners pass on the tapped view, and click tells them
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.srl_moment, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_moment, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_moment, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_moment, "field 'tvContent'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_moment, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_moment, "field 'viewPager'", ViewPager.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_moment, "field 'tvSend' and method 'click'");
    target.tvSend = Utils.castView(view, R.id.tv_send_moment, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_star_moment, "field 'rlStar' and method 'click'");
    target.rlStar = Utils.castView(view, R.id.rl_star_moment, "field 'rlStar'", RelativeLayout.class);
    rlStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mImgLikes = Utils.findRequiredViewAsType(source, R.id.act_moment_img_likes, "field 'mImgLikes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_moment, "field 'rlShare' and method 'click'");
    target.rlShare = Utils.castView(view, R.id.rl_share_moment, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llStayRoom = Utils.findRequiredViewAsType(source, R.id.ll_stay_room_moment, "field 'llStayRoom'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_moment, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MomentActivity target = this.target;
    // The guard runs before anything is cleared, so a repeated unbind fails with a clear message
    // instead of reaching the nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.rlMoment = null;
    target.title = null;
    target.imgHead = null;
    target.swipeRefresh = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.etReply = null;
    target.tvSend = null;
    target.rlStar = null;
    target.mImgLikes = null;
    target.rlShare = null;
    target.llStayRoom = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    rlStarView.setOnClickListener(null);
    rlStarView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
