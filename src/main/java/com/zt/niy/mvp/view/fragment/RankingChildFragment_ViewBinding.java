/*
 * Binds the three podium slots of RankingChildFragment and a RecyclerView. Each slot has an
 * avatar, nickname, room indicator, SVGA frame image and container. The three avatars are also
 * click targets, and each forwards the clicked view to the same target.onClick, so the fragment
 * tells them apart by the view it receives. unbind clears every field and detaches the three
 * listeners, and it throws if run twice.
 */
package com.zt.niy.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.zt.niy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingChildFragment_ViewBinding implements Unbinder {
    private RankingChildFragment target;

    /**
     * This field and the two below are held only so that unbind can remove the listeners this
     * constructor attaches.
     */
    private View firstClickView;

    private View secondClickView;

    private View thirdClickView;

    public RankingChildFragment_ViewBinding(final RankingChildFragment target, View source) {
        this.target = target;

        View view;
        // The view is found once and then cast, so the same instance serves as both the field and
        // the click source. The description names both uses, for the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.circleImageView_1,
            "field 'circleImageView1' and method 'onClick'");
        target.circleImageView1 = Utils.castView(view, R.id.circleImageView_1, "field 'circleImageView1'",
            CircleImageView.class);
        firstClickView = view;
        // The listener is debounced and passes the view it receives, here the first avatar, to the
        // fragment's shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNickname1 =
            Utils.findRequiredViewAsType(source, R.id.tv_nickname_1, "field 'tvNickname1'", TextView.class);
        target.isRoom1 = Utils
            .findRequiredViewAsType(source, R.id.frag_rankingchild_isroom1, "field 'isRoom1'", LinearLayout.class);
        // Same pattern as the first avatar: one lookup, a cast into the field, then a listener
        // forwarding to onClick.
        view = Utils.findRequiredView(source, R.id.circleImageView_2,
            "field 'circleImageView2' and method 'onClick'");
        target.circleImageView2 = Utils.castView(view, R.id.circleImageView_2, "field 'circleImageView2'",
            CircleImageView.class);
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNickname2 =
            Utils.findRequiredViewAsType(source, R.id.tv_nickname_2, "field 'tvNickname2'", TextView.class);
        target.isRoom2 = Utils
            .findRequiredViewAsType(source, R.id.frag_rankingchild_isroom2, "field 'isRoom2'", LinearLayout.class);
        // The third avatar is wired exactly like the first two.
        view = Utils.findRequiredView(source, R.id.circleImageView_3,
            "field 'circleImageView3' and method 'onClick'");
        target.circleImageView3 = Utils.castView(view, R.id.circleImageView_3, "field 'circleImageView3'",
            CircleImageView.class);
        thirdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNickname3 =
            Utils.findRequiredViewAsType(source, R.id.tv_nickname_3, "field 'tvNickname3'", TextView.class);
        target.isRoom3 = Utils
            .findRequiredViewAsType(source, R.id.frag_rankingchild_isroom3, "field 'isRoom3'", LinearLayout.class);
        // The bindings from here on are plain fields with no listeners, so unbind needs no saved
        // view for them.
        target.recyclerView = Utils
            .findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The frame images are SVGAImageView, the player view from the SVGA animation library.
        target.maiweikuangImgOne = Utils
            .findRequiredViewAsType(source, R.id.maiweikuang_img_1, "field 'maiweikuangImgOne'", SVGAImageView.class);
        target.maiweikuangImgTwo = Utils
            .findRequiredViewAsType(source, R.id.maiweikuang_img_2, "field 'maiweikuangImgTwo'", SVGAImageView.class);
        target.maiweikuangImgThree = Utils
            .findRequiredViewAsType(source, R.id.maiweikuang_img_3, "field 'maiweikuangImgThree'",
                SVGAImageView.class);
        target.positionOne =
            Utils.findRequiredViewAsType(source, R.id.position_one, "field 'positionOne'", LinearLayout.class);
        target.positionTwo =
            Utils.findRequiredViewAsType(source, R.id.position_two, "field 'positionTwo'", LinearLayout.class);
        target.positionThird =
            Utils.findRequiredViewAsType(source, R.id.position_third, "field 'positionThird'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RankingChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call fail at the check above.
        this.target = null;

        target.circleImageView1 = null;
        target.tvNickname1 = null;
        target.isRoom1 = null;
        target.circleImageView2 = null;
        target.tvNickname2 = null;
        target.isRoom2 = null;
        target.circleImageView3 = null;
        target.tvNickname3 = null;
        target.isRoom3 = null;
        target.recyclerView = null;
        target.maiweikuangImgOne = null;
        target.maiweikuangImgTwo = null;
        target.maiweikuangImgThree = null;
        target.positionOne = null;
        target.positionTwo = null;
        target.positionThird = null;

        // The saved views are used here because the matching target fields were already set to
        // null above.
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
    }
}
