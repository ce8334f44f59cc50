/*
 * Attaches a freshly constructed presenter to each fragment type by passing both to
 * FragmentPresenterBinder.bindPresenter. Ten of the presenter classes are built with the
 * LoginSession from the enclosing AppComponent, which is fetched on every inject call.
 * Preconditions.checkNotNull throws a NullPointerException with the given message if that session
 * is null; the remaining presenters take no arguments. No presenter is cached here, so injecting
 * the same fragment twice yields two presenters. When the AppComponent is an AppComponentImpl, its
 * DoubleCheck provider makes all these presenters share one LoginSession.
 */
package com.zt.niy.di;

import com.zt.niy.mvp.presenter2.DressPresenter;
import com.zt.niy.mvp.presenter2.DynamicCommentPresenter;
import com.zt.niy.mvp.presenter2.DynamicListPresenter;
import com.zt.niy.mvp.presenter2.DynamicPresenter;
import com.zt.niy.mvp.presenter2.PlaceholderPresenter;
import com.zt.niy.mvp.presenter2.PlaceholderPresenterL;
import com.zt.niy.mvp.presenter2.ListPresenter;
import com.zt.niy.mvp.presenter2.DressPresenter2;
import com.zt.niy.mvp.presenter2.DressPresenter3;
import com.zt.niy.mvp.presenter2.BlankPresenter;
import com.zt.niy.mvp.presenter2.MusicListPresenter;
import com.zt.niy.mvp.presenter2.MusicPresenter;
import com.zt.niy.mvp.presenter2.OfficialRoomPresenter;
import com.zt.niy.mvp.presenter2.OnlineStaffPresenter;
import com.zt.niy.mvp.presenter2.PersonInfoPresenter;
import com.zt.niy.mvp.presenter2.RecentContactPresenter2;
import com.zt.niy.mvp.presenter2.RankingPresenter;
import com.zt.niy.mvp.presenter2.RecentContactPresenter;
import com.zt.niy.mvp.presenter2.RecentContactsPresenter;
import com.zt.niy.mvp.presenter2.ReportPresenter;
import com.zt.niy.mvp.presenter.fragment.RoomBagPresenter;
import com.zt.niy.mvp.presenter.fragment.RoomGiftPresenter;
import com.zt.niy.mvp.presenter2.RoomPagePresenter;
import com.zt.niy.mvp.presenter2.RoomPageTwoPresenter;
import com.zt.niy.mvp.presenter2.FriendRecentPresenter;
import com.zt.niy.mvp.presenter2.PagePresenter;
import com.zt.niy.mvp.presenter2.RoomRecordPresenter;
import com.zt.niy.mvp.presenter2.RoomSearchPresenter;
import com.zt.niy.mvp.presenter2.ServiceNumPresenter;
import com.zt.niy.mvp.presenter2.StrangerRecentPresenter;
import com.zt.niy.mvp.presenter2.TypeRoomPresenter;
import com.zt.niy.mvp.presenter2.UserVersionPresenter;
import com.zt.niy.mvp.view.fragment.AmusementChatFragment;
import com.zt.niy.mvp.view.fragment.AttentionFragment;
import com.zt.niy.mvp.view.fragment.CommentFragment;
import com.zt.niy.mvp.view.fragment.DecorationFragment;
import com.zt.niy.mvp.view.fragment.EntertainmentFragment;
import com.zt.niy.mvp.view.fragment.FansFragment;
import com.zt.niy.mvp.view.fragment.FindAttentionFragment;
import com.zt.niy.mvp.view.fragment.FindFragment;
import com.zt.niy.mvp.view.fragment.FindRecommendFragment;
import com.zt.niy.mvp.view.fragment.FragmentPresenterBinder;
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

import dagger.internal.Preconditions;

public class FragmentComponentImpl implements FragmentComponent {
  /**
   * This is the only source of the LoginSession handed to presenters. It is stored without a null
   * check, so a null component fails only inside the inject methods that call getApiService.
   */
  private final AppComponent appComponent;

  /**
   * The byte argument is ignored and only separates this public constructor from the private one.
   */
  public FragmentComponentImpl(AppComponent appComponent, byte unused) {
    this(appComponent);
  }

  private FragmentComponentImpl(AppComponent appComponent) {
    // Keeps a reference only; the component's LoginSession is not requested until an inject method
    // needs it.
    this.appComponent = appComponent;
  }

  @Override
  public void inject(MessageFragment mMessageFragment) {
    // getApiService is called on each injection rather than once at construction, so the session
    // comes from whatever the component provides at that moment.
    FragmentPresenterBinder.bindPresenter(mMessageFragment, new RecentContactsPresenter(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(PlaymateFragment mPlaymateFragment) {
    // Presenters without arguments need nothing from the AppComponent, so inject methods like this
    // one work even if the component cannot supply a session.
    FragmentPresenterBinder.bindPresenter(mPlaymateFragment, new PagePresenter());
  }

  @Override
  public void inject(AttentionFragment attentionFragment) {
    // AttentionFragment and FansFragment take RoomSearchPresenter and RoomRecordPresenter. The
    // binding is chosen by the fragment's static type through overload resolution at the call
    // site.
    FragmentPresenterBinder.bindPresenter(attentionFragment, new RoomSearchPresenter());
  }

  @Override
  public void inject(GroupFragment mGroupFragment) {
    // GroupFragment gets PlaceholderPresenterL while FindFragment, below, gets
    // PlaceholderPresenter; both are built with the session.
    FragmentPresenterBinder.bindPresenter(mGroupFragment, new PlaceholderPresenterL(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(FansFragment fansFragment) {
    FragmentPresenterBinder.bindPresenter(fansFragment, new RoomRecordPresenter());
  }

  @Override
  public void inject(FindAttentionFragment findAttentionFragment) {
    // FindAttentionFragment gets ReportPresenter and FindRecommendFragment gets
    // DynamicListPresenter; neither needs the AppComponent.
    FragmentPresenterBinder.bindPresenter(findAttentionFragment, new ReportPresenter());
  }

  @Override
  public void inject(FindRecommendFragment findRecommendFragment) {
    FragmentPresenterBinder.bindPresenter(findRecommendFragment, new DynamicListPresenter());
  }

  @Override
  public void inject(FindFragment findFragment) {
    FragmentPresenterBinder.bindPresenter(findFragment, new PlaceholderPresenter(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(TradePointFragment tradePointFragment) {
    // TradePointFragment and TradeWithdrawFragment get RoomPagePresenter and RoomPageTwoPresenter,
    // both without arguments.
    FragmentPresenterBinder.bindPresenter(tradePointFragment, new RoomPagePresenter());
  }

  @Override
  public void inject(TradeWithdrawFragment tradeWithdrawFragment) {
    FragmentPresenterBinder.bindPresenter(tradeWithdrawFragment, new RoomPageTwoPresenter());
  }

  @Override
  public void inject(CommentFragment commentFragment) {
    // CommentFragment gets DynamicPresenter and LikeFragment gets DynamicCommentPresenter; neither
    // uses the session.
    FragmentPresenterBinder.bindPresenter(commentFragment, new DynamicPresenter());
  }

  @Override
  public void inject(LikeFragment likeFragment) {
    FragmentPresenterBinder.bindPresenter(likeFragment, new DynamicCommentPresenter());
  }

  @Override
  public void inject(MineFragment mineFragment) {
    FragmentPresenterBinder.bindPresenter(mineFragment, new UserVersionPresenter());
  }

  @Override
  public void inject(PlaymateRoomFragment mPlaymateRoomFragment) {
    // PlaymateRoomFragment, MessageRoomFragment and MsgRoomStrangerFragment each get their own
    // session-backed presenter class.
    FragmentPresenterBinder.bindPresenter(mPlaymateRoomFragment, new RecentContactPresenter2(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(MessageRoomFragment mMessageRoomFragment) {
    FragmentPresenterBinder.bindPresenter(mMessageRoomFragment, new FriendRecentPresenter(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(MsgRoomStrangerFragment mMsgRoomStrangerFragment) {
    FragmentPresenterBinder.bindPresenter(mMsgRoomStrangerFragment, new StrangerRecentPresenter(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(RoomMusicOrderFragment mRoomMusicOrderFragment) {
    // The two room music fragments use different presenter classes, MusicListPresenter for the
    // order fragment and MusicPresenter for the hot fragment, and each is given the session.
    FragmentPresenterBinder.bindPresenter(mRoomMusicOrderFragment, new MusicListPresenter(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(RoomMusicHotFragment mRoomMusicHotFragment) {
    FragmentPresenterBinder.bindPresenter(mRoomMusicHotFragment, new MusicPresenter(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(OnlineFragment mOnlineFragment) {
    // OnlineFragment is the only fragment here given ListPresenter, built with the session.
    FragmentPresenterBinder.bindPresenter(mOnlineFragment, new ListPresenter(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method")));
  }

  @Override
  public void inject(MakeFriendFragment mMakeFriendFragment) {
    FragmentPresenterBinder.bindPresenter(mMakeFriendFragment, new PersonInfoPresenter());
  }

  @Override
  public void inject(EntertainmentFragment mEntertainmentFragment) {
    // MakeFriendFragment and EntertainmentFragment get PersonInfoPresenter and
    // OfficialRoomPresenter, with no session.
    FragmentPresenterBinder.bindPresenter(mEntertainmentFragment, new OfficialRoomPresenter());
  }

  @Override
  public void inject(RankingFragment mRankingFragment) {
    // RankingFragment and RankingChildFragment both get RankingPresenter, but as separate
    // instances, so state held by one presenter is not seen by the other.
    FragmentPresenterBinder.bindPresenter(mRankingFragment, new RankingPresenter());
  }

  @Override
  public void inject(RankingChildFragment mRankingChildFragment) {
    FragmentPresenterBinder.bindPresenter(mRankingChildFragment, new RankingPresenter());
  }

  @Override
  public void inject(AmusementChatFragment mAmusementChatFragment) {
    FragmentPresenterBinder.bindPresenter(mAmusementChatFragment, new TypeRoomPresenter());
  }

  @Override
  public void inject(MikeBoxFragment mMikeBoxFragment) {
    // MikeBoxFragment, MountFragment and DecorationFragment get DressPresenter2, DressPresenter3
    // and DressPresenter respectively, and none of these take the session.
    FragmentPresenterBinder.bindPresenter(mMikeBoxFragment, new DressPresenter2());
  }

  @Override
  public void inject(MountFragment mMountFragment) {
    FragmentPresenterBinder.bindPresenter(mMountFragment, new DressPresenter3());
  }

  @Override
  public void inject(DecorationFragment mDecorationFragment) {
    FragmentPresenterBinder.bindPresenter(mDecorationFragment, new DressPresenter());
  }

  @Override
  public void inject(RoomRankingCharmFragment mRoomRankingCharmFragment) {
    // The charm fragment gets a new OnlineStaffPresenter on each call; it does not share an
    // instance with the rich fragment.
    FragmentPresenterBinder.bindPresenter(mRoomRankingCharmFragment, FragmentComponentImpl.this.provideRankingCharmModule());
  }

  @Override
  public void inject(RoomRankingRichFragment mRoomRankingRichFragment) {
    // Calls the same factory method as the charm fragment, so the two ranking fragments differ
    // only in the fragment bound, not in presenter type.
    FragmentPresenterBinder.bindPresenter(mRoomRankingRichFragment, FragmentComponentImpl.this.provideRankingCharmModule());
  }

  @Override
  public void inject(RoomGreetingFragment mRoomGreetingFragment) {
    // RoomGreetingFragment gets RecentContactPresenter, the no-argument class, not the
    // session-taking RecentContactsPresenter used for MessageFragment.
    FragmentPresenterBinder.bindPresenter(mRoomGreetingFragment, new RecentContactPresenter());
  }

  @Override
  public void inject(RoomGiftFragment mRoomGiftFragment) {
    // RoomGiftPresenter and RoomBagPresenter come from the presenter.fragment package, unlike the
    // other presenters here, and take no arguments.
    FragmentPresenterBinder.bindPresenter(mRoomGiftFragment, new RoomGiftPresenter());
  }

  @Override
  public void inject(RoomBagFragment mRoomBagFragment) {
    FragmentPresenterBinder.bindPresenter(mRoomBagFragment, new RoomBagPresenter());
  }

  @Override
  public void inject(RoomOwnerServiceFragment mRoomOwnerServiceFragment) {
    FragmentPresenterBinder.bindPresenter(mRoomOwnerServiceFragment, new ServiceNumPresenter());
  }

  @Override
  public void inject(MsgRoomSearchFragment mMsgRoomSearchFragment) {
    // This is the last of the thirty-four inject methods; each FragmentComponent fragment type has
    // exactly one binding in this class.
    FragmentPresenterBinder.bindPresenter(mMsgRoomSearchFragment, new BlankPresenter());
  }

  // Shared by the charm and rich room ranking fragments.
  private OnlineStaffPresenter provideRankingCharmModule() {
    // Runs the same null check as the inline calls, so a missing session surfaces as a
    // NullPointerException when either ranking fragment is injected.
    return new OnlineStaffPresenter(Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Holds an AppComponent in a public field; the byte constructor is the only one callable from
   * outside.
   */
  public static final class Builder {
    public AppComponent appComponent;

    public Builder(byte unused) {
      this();
    }

    private Builder() {
    }
  }
}
