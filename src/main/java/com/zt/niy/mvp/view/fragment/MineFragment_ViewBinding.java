/*
 * Connects MineFragment's annotated fields to views in its inflated layout and sends taps on
 * seventeen views to MineFragment.click. The constructor looks up each view by ID and casts it
 * when the field has a narrower type. For each clickable view it then wraps click in a
 * DebouncingOnClickListener and keeps that view in a private field. unbind undoes all of this: it
 * clears the target's view fields, detaches every listener and drops the stored views, and a
 * second call throws.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.niy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance serves one fragment view; target stays set from construction until unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Each of these fields holds one click-bound view only so that unbind can remove its listener;
     * nothing else reads them.
     */
    private View view2131296427;
    private View view2131297972;
    private View view2131297880;
    private View view2131297513;
    private View view2131297459;
    private View view2131297889;
    private View view2131297483;
    private View view2131297515;
    private View view2131297487;
    private View view2131297462;
    private View view2131297539;
    private View view2131297927;
    private View view2131297895;
    private View view2131297884;
    private View view2131297924;
    private View view2131297948;
    private View view2131297512;

    /**
     * Every lookup is required: a missing ID makes the Utils lookup throw, and the quoted text
     * names the field or method in that error.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class, so a layout whose circleImageView
        // is not a CircleImageView fails at bind time rather than later.
        target.cIvHead = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'cIvHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
        // mLevelBg and adapterView are plain View fields, so these lookups need no cast.
        target.mLevelBg = Utils.findRequiredView(source, R.id.frag_mine_level_bg, "field 'mLevelBg'");
        target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_mine, "field 'tvDynamic'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention_mine, "field 'tvAttention'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans_mine, "field 'tvFans'", TextView.class);
        target.mCurrentLv = Utils.findRequiredViewAsType(source, R.id.frag_mine_currentLv, "field 'mCurrentLv'", TextView.class);
        target.mTvExperience = Utils.findRequiredViewAsType(source, R.id.frag_mine_experience, "field 'mTvExperience'", TextView.class);
        target.mNextLv = Utils.findRequiredViewAsType(source, R.id.frag_mine_nextLv, "field 'mNextLv'", TextView.class);

        target.mTvId = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_id, "field 'mTvId'", TextView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.frag_mine_pb, "field 'mPb'", ProgressBar.class);
        target.adapterView = Utils.findRequiredView(source, R.id.view, "field 'adapterView'");
        target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.tv_mycoin, "field 'tvMyCoin'", TextView.class);
        target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
        // This view is both the mRlRoomService field and a click source, which is why its
        // description names a field and a method.
        View view = Utils.findRequiredView(source, R.id.act_mine_roomowner, "field 'mRlRoomService' and method 'click'");
        target.mRlRoomService = view;
        view2131296427 = view;
        // DebouncingOnClickListener drops any click that arrives before ButterKnife re-enables
        // clicks on the main thread, so a quick double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rl_version_mine, "field 'rlVersion' and method 'click'");
        // castView is the cast step for a view already found, giving rlVersion its RelativeLayout
        // type.
        target.rlVersion = Utils.castView(view2, R.id.rl_version_mine, "field 'rlVersion'", RelativeLayout.class);
        view2131297972 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // From here on the views are click sources only. view2 is reused as a scratch variable,
        // and the matching field keeps each reference for unbind.
        view2 = Utils.findRequiredView(source, R.id.rl_head_mine, "method 'click'");
        view2131297880 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ll_my_tidings, "method 'click'");
        view2131297513 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ll_attention_mine, "method 'click'");
        view2131297459 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.rl_level_mine, "method 'click'");
        view2131297889 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ll_fans_mine, "method 'click'");
        view2131297483 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ll_n_recharge, "method 'click'");
        view2131297515 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ll_gift_mine, "method 'click'");
        view2131297487 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ll_bag_mine, "method 'click'");
        view2131297462 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ll_task_mine, "method 'click'");
        view2131297539 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.rl_point_mine, "method 'click'");
        view2131297927 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.rl_master_mine, "method 'click'");
        view2131297895 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.rl_invite_mine, "method 'click'");
        view2131297884 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.rl_opinion_mine, "method 'click'");
        view2131297924 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.rl_setting_mine, "method 'click'");
        view2131297948 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ll_my_dress, "method 'click'");
        view2131297512 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A null target means unbind already ran. Because target is cleared first, a second call
        // fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing these fields leaves the fragment holding no views from the torn-down layout.
        target.cIvHead = null;
        target.tvName = null;
        target.mLevelBg = null;
        target.tvDynamic = null;
        target.tvAttention = null;
        target.tvFans = null;
        target.mCurrentLv = null;
        target.mTvExperience = null;
        target.mNextLv = null;
        target.mTvId = null;
        target.mPb = null;
        target.adapterView = null;
        target.tvMyCoin = null;
        target.tvIntegration = null;
        target.mRlRoomService = null;
        target.rlVersion = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would keep the fragment reachable from its view.
        view2131296427.setOnClickListener(null);
        view2131296427 = null;
        view2131297972.setOnClickListener(null);
        view2131297972 = null;
        view2131297880.setOnClickListener(null);
        view2131297880 = null;
        view2131297513.setOnClickListener(null);
        view2131297513 = null;
        view2131297459.setOnClickListener(null);
        view2131297459 = null;
        view2131297889.setOnClickListener(null);
        view2131297889 = null;
        view2131297483.setOnClickListener(null);
        view2131297483 = null;
        view2131297515.setOnClickListener(null);
        view2131297515 = null;
        view2131297487.setOnClickListener(null);
        view2131297487 = null;
        view2131297462.setOnClickListener(null);
        view2131297462 = null;
        view2131297539.setOnClickListener(null);
        view2131297539 = null;
        view2131297927.setOnClickListener(null);
        view2131297927 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
        view2131297884.setOnClickListener(null);
        view2131297884 = null;
        view2131297924.setOnClickListener(null);
        view2131297924 = null;
        view2131297948.setOnClickListener(null);
        view2131297948 = null;
        view2131297512.setOnClickListener(null);
        view2131297512 = null;
    }
}
