/*
 * Declares one inject overload per fragment type, each of which attaches a presenter to that
 * fragment, and callers pick the overload through the fragment's static type.
 * FragmentComponentImpl implements every overload by building a new presenter and passing it, with
 * the fragment, to FragmentPresenterBinder.bindPresenter.
 */
package com.zt.niy.di;

import com.zt.niy.mvp.view.fragment.AmusementChatFragment;
import com.zt.niy.mvp.view.fragment.AttentionFragment;
import com.zt.niy.mvp.view.fragment.CommentFragment;
import com.zt.niy.mvp.view.fragment.DecorationFragment;
import com.zt.niy.mvp.view.fragment.EntertainmentFragment;
import com.zt.niy.mvp.view.fragment.FansFragment;
import com.zt.niy.mvp.view.fragment.FindAttentionFragment;
import com.zt.niy.mvp.view.fragment.FindFragment;
import com.zt.niy.mvp.view.fragment.FindRecommendFragment;
import com.zt.niy.mvp.view.fragment.GroupFragment;
import com.zt.niy.mvp.view.fragment.LikeFragment;
import com.zt.niy.mvp.view.fragment.MakeFriendFragment;
import com.zt.niy.mvp.view.fragment.MessageFragment;
import com.zt.niy.mvp.view.fragment.MessageRoomFragment;
import com.zt.niy.mvp.view.fragment.MikeBoxFragment;
import com.zt.niy.mvp.view.fragment.MineFragment;
import com.zt.niy.mvp.view.fragment.MountFragment;
import com.zt.niy.mvp.view.fragment.MsgRoomSearchFragment;
import com.zt.niy.mvp.view.fragment.MsgRoomStrangerFragment;
import com.zt.niy.mvp.view.fragment.OnlineFragment;
import com.zt.niy.mvp.view.fragment.PlaymateFragment;
import com.zt.niy.mvp.view.fragment.PlaymateRoomFragment;
import com.zt.niy.mvp.view.fragment.RankingChildFragment;
import com.zt.niy.mvp.view.fragment.RankingFragment;
import com.zt.niy.mvp.view.fragment.RoomBagFragment;
import com.zt.niy.mvp.view.fragment.RoomGiftFragment;
import com.zt.niy.mvp.view.fragment.RoomGreetingFragment;
import com.zt.niy.mvp.view.fragment.RoomMusicHotFragment;
import com.zt.niy.mvp.view.fragment.RoomMusicOrderFragment;
import com.zt.niy.mvp.view.fragment.RoomOwnerServiceFragment;
import com.zt.niy.mvp.view.fragment.RoomRankingCharmFragment;
import com.zt.niy.mvp.view.fragment.RoomRankingRichFragment;
import com.zt.niy.mvp.view.fragment.TradePointFragment;
import com.zt.niy.mvp.view.fragment.TradeWithdrawFragment;

/**
 * Injects presenters into fragments.
 */
public interface FragmentComponent {

    /**
     * In FragmentComponentImpl this binds a presenter built with the AppComponent's LoginSession,
     * so it depends on that session being non-null.
     */
    void inject(MessageFragment messageFragment);

    /**
     * Bound to a no-argument presenter in FragmentComponentImpl, so it works without any session.
     */
    void inject(PlaymateFragment playmateFragment);

    void inject(AttentionFragment attentionFragment);

    void inject(GroupFragment groupFragment);

    void inject(FansFragment fansFragment);

    void inject(FindAttentionFragment findAttentionFragment);

    void inject(FindRecommendFragment findRecommendFragment);

    void inject(FindFragment findFragment);

    void inject(TradePointFragment tradePointFragment);

    void inject(TradeWithdrawFragment tradeWithdrawFragment);

    void inject(CommentFragment commentFragment);

    void inject(LikeFragment likeFragment);

    void inject(MineFragment mineFragment);

    /**
     * This overload and the next two each get a distinct session-backed presenter class.
     */
    void inject(PlaymateRoomFragment playmateRoomFragment);

    void inject(MessageRoomFragment messageRoomFragment);

    void inject(MsgRoomStrangerFragment msgRoomStrangerFragment);

    void inject(RoomMusicOrderFragment roomMusicOrderFragment);

    void inject(RoomMusicHotFragment roomMusicHotFragment);

    /**
     * Needs the session as well, through ListPresenter.
     */
    void inject(OnlineFragment onlineFragment);

    void inject(MakeFriendFragment makeFriendFragment);

    void inject(EntertainmentFragment entertainmentFragment);

    /**
     * This and the child overload below both receive RankingPresenter, but as separate instances.
     */
    void inject(RankingFragment rankingFragment);

    void inject(RankingChildFragment rankingChildFragment);

    void inject(AmusementChatFragment amusementChatFragment);

    void inject(MikeBoxFragment mikeBoxFragment);

    void inject(MountFragment mountFragment);

    void inject(DecorationFragment decorationFragment);

    /**
     * The charm and rich overloads share one private factory method in FragmentComponentImpl, and
     * both need the session.
     */
    void inject(RoomRankingCharmFragment roomRankingCharmFragment);

    void inject(RoomRankingRichFragment roomRankingRichFragment);

    void inject(RoomGreetingFragment roomGreetingFragment);

    /**
     * The gift and bag overloads bind presenters from the presenter.fragment package rather than
     * presenter2.
     */
    void inject(RoomGiftFragment roomGiftFragment);

    void inject(RoomBagFragment roomBagFragment);

    void inject(RoomOwnerServiceFragment roomOwnerServiceFragment);

    /**
     * Adding a fragment type means adding an overload here and an implementation in
     * FragmentComponentImpl, since that class implements this interface.
     */
    void inject(MsgRoomSearchFragment msgRoomSearchFragment);
}
