/*
 * Hands each listed activity a newly built presenter by writing its presenter field, with one
 * inject overload per activity type as ActivityComponent requires. Some overloads build the
 * presenter with the api service taken from the AppComponent given at construction, and the rest
 * build it with no arguments. The component is stored once and read only inside inject calls, so a
 * null component is not noticed until an overload that asks it for the api service runs. The
 * nested Builder holds a public AppComponent field, but the injector's constructors take the
 * component directly rather than from a Builder.
 */
package com.zt.niy.di;

import com.zt.niy.mvp.presenter.activity.ActivityPresenter;
import com.zt.niy.mvp.presenter.ApiPresenter;
import com.zt.niy.mvp.presenter.BannerPresenter;
import com.zt.niy.mvp.presenter.BlacklistPresenter;
import com.zt.niy.mvp.presenter.CategoryPresenter;
import com.zt.niy.mvp.presenter.CategoryPresenter2;
import com.zt.niy.mvp.presenter.ChatPresenter;
import com.zt.niy.mvp.presenter.CodePresenter;
import com.zt.niy.mvp.presenter.CollectPresenter;
import com.zt.niy.mvp.presenter.ConfigPresenter;
import com.zt.niy.mvp.presenter.DetailPresenter;
import com.zt.niy.mvp.presenter.DressPresenter;
import com.zt.niy.mvp.presenter.DynamicCommentPresenter;
import com.zt.niy.mvp.presenter.DynamicPresenter;
import com.zt.niy.mvp.presenter.DynamicPresenter2;
import com.zt.niy.mvp.presenter.DynamicNotifyPresenter;
import com.zt.niy.mvp.presenter.EmptyPresenter;
import com.zt.niy.mvp.presenter.FamilyPresenter;
import com.zt.niy.mvp.presenter.FeedbackPresenter;
import com.zt.niy.mvp.presenter.FollowPresenter;
import com.zt.niy.mvp.presenter.GiftPresenter;
import com.zt.niy.mvp.presenter.GiftPresenter2;
import com.zt.niy.mvp.presenter.SessionPresenter;
import com.zt.niy.mvp.presenter.HomePresenter;
import com.zt.niy.mvp.presenter.HomePresenter2;
import com.zt.niy.mvp.presenter.HotListPresenter;
import com.zt.niy.mvp.presenter.HouseOwnerApplyRulePresenter;
import com.zt.niy.mvp.presenter.InfoPresenter;
import com.zt.niy.mvp.presenter.IntegralPresenter;
import com.zt.niy.mvp.presenter.IntegralPresenter2;
import com.zt.niy.mvp.presenter.IntegralPresenter3;
import com.zt.niy.mvp.presenter.IntegralRecordPresenter;
import com.zt.niy.mvp.presenter.IntegralRecordPresenter2;
import com.zt.niy.mvp.presenter.InviteCodePresenter;
import com.zt.niy.mvp.presenter.activity.JuvenilesProtectPlanPresenter;
import com.zt.niy.mvp.presenter.activity.LaunchAdPresenter;
import com.zt.niy.mvp.presenter.activity.LevelPresenter;
import com.zt.niy.mvp.presenter.ListPresenter;
import com.zt.niy.mvp.presenter.ListPresenter2;
import com.zt.niy.mvp.presenter.ListPresenter3;
import com.zt.niy.mvp.presenter.LivePresenter;
import com.zt.niy.mvp.presenter.LoadingPresenter;
import com.zt.niy.mvp.presenter.activity.LocalMusicPresenter;
import com.zt.niy.mvp.presenter.MasterInfoPresenter;
import com.zt.niy.mvp.presenter.MessagePresenter;
import com.zt.niy.mvp.presenter.MusicPresenter;
import com.zt.niy.mvp.presenter.HotMusicToFolderPresenter;
import com.zt.niy.mvp.presenter.NBPresenter;
import com.zt.niy.mvp.presenter.NoticePresenter;
import com.zt.niy.mvp.presenter.OnlineStaffPresenter;
import com.zt.niy.mvp.presenter.OrderPresenter;
import com.zt.niy.mvp.presenter.PageListPresenter;
import com.zt.niy.mvp.presenter.PayPresenter;
import com.zt.niy.mvp.presenter.PersonalInfoPresenter;
import com.zt.niy.mvp.presenter.PersonalInfoPresenter2;
import com.zt.niy.mvp.presenter.PhoneLoginPresenter;
import com.zt.niy.mvp.presenter.MyLevelPresenter;
import com.zt.niy.mvp.presenter.PrivacyPresenter;
import com.zt.niy.mvp.presenter.ProfilePresenter;
import com.zt.niy.mvp.presenter.QQLoginPresenter;
import com.zt.niy.mvp.presenter.QqLoginPresenter;
import com.zt.niy.mvp.presenter.RankListPresenter;
import com.zt.niy.mvp.presenter.RecentContactPresenter;
import com.zt.niy.mvp.presenter.RecordListPresenter;
import com.zt.niy.mvp.presenter.RecordPresenter;
import com.zt.niy.mvp.presenter.RegisterPresenter;
import com.zt.niy.mvp.presenter.ReplyPresenter;
import com.zt.niy.mvp.presenter.ReportPresenter;
import com.zt.niy.mvp.presenter.RoomDetailPresenter;
import com.zt.niy.mvp.presenter.RoomHistoryPresenter;
import com.zt.niy.mvp.presenter.RoomListPresenter;
import com.zt.niy.mvp.presenter.RoomListPresenter2;
import com.zt.niy.mvp.presenter.RoomManagePresenter;
import com.zt.niy.mvp.presenter.RoomNoticePresenter;
import com.zt.niy.mvp.presenter.RoomPageListPresenter;
import com.zt.niy.mvp.presenter.RoomPresenter;
import com.zt.niy.mvp.presenter.RoomRankPresenter;
import com.zt.niy.mvp.presenter.RoomSearchPresenter;
import com.zt.niy.mvp.presenter.RoomSettingPresenter;
import com.zt.niy.mvp.presenter.RoomSignPresenter;
import com.zt.niy.mvp.presenter.RoomTagPresenter;
import com.zt.niy.mvp.presenter.SearchPresenter;
import com.zt.niy.mvp.presenter.SettingLoadPresenter;
import com.zt.niy.mvp.presenter.SettingPresenter;
import com.zt.niy.mvp.presenter.SignInPresenter;
import com.zt.niy.mvp.presenter.SimplePresenter;
import com.zt.niy.mvp.presenter.AgreementPresenter;
import com.zt.niy.mvp.presenter.SongListPresenter;
import com.zt.niy.mvp.presenter.StatusPresenter;
import com.zt.niy.mvp.presenter.StubPresenter;
import com.zt.niy.mvp.presenter.UnsettlePresenter;
import com.zt.niy.mvp.presenter.UserInfoPresenter;
import com.zt.niy.mvp.presenter.VisitorPresenter;
import com.zt.niy.mvp.presenter.WithdrawPresenter;
import com.zt.niy.mvp.presenter.WithdrawPresenter2;
import com.zt.niy.mvp.view.activity.AccusationActivity;
import com.zt.niy.mvp.view.activity.AddBankActivity;
import com.zt.niy.mvp.view.activity.AddHotMusicToFolderActivity;
import com.zt.niy.mvp.view.activity.AgreementActivity;
import com.zt.niy.mvp.view.activity.BankInfoActivity;
import com.zt.niy.mvp.view.activity.BillboardActivity;
import com.zt.niy.mvp.view.activity.BindingNewPhoneActivity;
import com.zt.niy.mvp.view.activity.BindingPhoneActivity;
import com.zt.niy.mvp.view.activity.BindingPhoneChangeActivity;
import com.zt.niy.mvp.view.activity.BindingPhoneDetailActivity;
import com.zt.niy.mvp.view.activity.CertificationCompleteActivity;
import com.zt.niy.mvp.view.activity.ChangePassActivity;
import com.zt.niy.mvp.view.activity.ChargeHelpActivity;
import com.zt.niy.mvp.view.activity.ChargeWebView;
import com.zt.niy.mvp.view.activity.ChuGuanXiSettingActivity;
import com.zt.niy.mvp.view.activity.CollectActivity;
import com.zt.niy.mvp.view.activity.CommonWebViewActivity;
import com.zt.niy.mvp.view.activity.DianChangSettingActivity;
import com.zt.niy.mvp.view.activity.DisturbActivity;
import com.zt.niy.mvp.view.activity.DressActivity;
import com.zt.niy.mvp.view.activity.EditCoverActivity;
import com.zt.niy.mvp.view.activity.EditProfileActivity;
import com.zt.niy.mvp.view.activity.FindNotifyActivity;
import com.zt.niy.mvp.view.activity.ForgotActivity;
import com.zt.niy.mvp.view.activity.GainDetailActivity;
import com.zt.niy.mvp.view.activity.GreetingActivity;
import com.zt.niy.mvp.view.activity.HoldUserMikeActivity;
import com.zt.niy.mvp.view.activity.HouseOwnerAccountApplyRule;
import com.zt.niy.mvp.view.activity.InviteActivity;
import com.zt.niy.mvp.view.activity.JuvenilesProtectPlan;
import com.zt.niy.mvp.view.activity.LaunchAdActivity;
import com.zt.niy.mvp.view.activity.LevelActivity;
import com.zt.niy.mvp.view.activity.LocalMusicActivity;
import com.zt.niy.mvp.view.activity.LoginMobileActivity;
import com.zt.niy.mvp.view.activity.LoginTypeActivity;
import com.zt.niy.mvp.view.activity.MainActivity;
import com.zt.niy.mvp.view.activity.MasterActivity;
import com.zt.niy.mvp.view.activity.MomentActivity;
import com.zt.niy.mvp.view.activity.MusicFolderDetailActivity;
import com.zt.niy.mvp.view.activity.MusicSearchActivity;
import com.zt.niy.mvp.view.activity.MusicSearchToFolderActivity;
import com.zt.niy.mvp.view.activity.MyBagActivity;
import com.zt.niy.mvp.view.activity.MyGiftsActivity;
import com.zt.niy.mvp.view.activity.MyInfoActivity;
import com.zt.niy.mvp.view.activity.MyLevelActivity;
import com.zt.niy.mvp.view.activity.MyMusicListActivity;
import com.zt.niy.mvp.view.activity.MyPhotoAlbumsActivity;
import com.zt.niy.mvp.view.activity.MyRoomsActivity;
import com.zt.niy.mvp.view.activity.MyTidingsActivity;
import com.zt.niy.mvp.view.activity.NRechargeActivity;
import com.zt.niy.mvp.view.activity.NTradeActivity;
import com.zt.niy.mvp.view.activity.NotificationActivity;
import com.zt.niy.mvp.view.activity.OnLineStaffActivity;
import com.zt.niy.mvp.view.activity.OpinionActivity;
import com.zt.niy.mvp.view.activity.OtherDynamicActivity;
import com.zt.niy.mvp.view.activity.OtherPhotoActivity;
import com.zt.niy.mvp.view.activity.PaiMaiSettingActivity;
import com.zt.niy.mvp.view.activity.PayOptionActivity;
import com.zt.niy.mvp.view.activity.PlaymateActivity;
import com.zt.niy.mvp.view.activity.Point2NActivity;
import com.zt.niy.mvp.view.activity.PointActivity;
import com.zt.niy.mvp.view.activity.PopularTopicActivity;
import com.zt.niy.mvp.view.activity.PrivacyActivity;
import com.zt.niy.mvp.view.activity.RealNameActivity;
import com.zt.niy.mvp.view.activity.RealNameAuthenticationExplainActivity;
import com.zt.niy.mvp.view.activity.RealNameCheckActivity;
import com.zt.niy.mvp.view.activity.RegisterActivity;
import com.zt.niy.mvp.view.activity.RegisterCompleteInfoActivity;
import com.zt.niy.mvp.view.activity.RoomActivity;
import com.zt.niy.mvp.view.activity.RoomDetailActivity;
import com.zt.niy.mvp.view.activity.RoomManageActivity;
import com.zt.niy.mvp.view.activity.RoomMusicActivity;
import com.zt.niy.mvp.view.activity.RoomMusicToFolderActivity;
import com.zt.niy.mvp.view.activity.RoomOwnerServiceActivity;
import com.zt.niy.mvp.view.activity.RoomServiceActivity;
import com.zt.niy.mvp.view.activity.RoomTopicActivity;
import com.zt.niy.mvp.view.activity.RoomVisitorsActivity;
import com.zt.niy.mvp.view.activity.RoomWithdrawActivity;
import com.zt.niy.mvp.view.activity.RuleExplainActivity;
import com.zt.niy.mvp.view.activity.SearchActivity;
import com.zt.niy.mvp.view.activity.SearchResultActivity;
import com.zt.niy.mvp.view.activity.SelectRoomActivity;
import com.zt.niy.mvp.view.activity.SelectUserActivity;
import com.zt.niy.mvp.view.activity.SettingActivity;
import com.zt.niy.mvp.view.activity.ShareContactActivity;
import com.zt.niy.mvp.view.activity.ShareMomentActivity;
import com.zt.niy.mvp.view.activity.SignatureActivity;
import com.zt.niy.mvp.view.activity.SplashActivity;
import com.zt.niy.mvp.view.activity.TaskActivity;
import com.zt.niy.mvp.view.activity.TodayGainActivity;
import com.zt.niy.mvp.view.activity.TradeActivity;
import com.zt.niy.mvp.view.activity.UnsettleActivity;
import com.zt.niy.mvp.view.activity.UserInfoActivity;
import com.zt.niy.mvp.view.activity.VoiceAssistantActivity;
import com.zt.niy.mvp.view.activity.WelcomeInputActivity;
import com.zt.niy.mvp.view.activity.WithdrawActivity;
import com.zt.niy.mvp.view.activity.WithdrawRecordActivity;

import dagger.internal.Preconditions;

/**
 * Injector for activity all mvp presenters.
 */
public final class ActivityInjectorImpl implements ActivityComponent {

    // Component which provides the api service.
    private final AppComponent component;

    /**
     * Carries an AppComponent in a public field and has no method that produces an
     * ActivityInjectorImpl, so the injector is still created through its public two-argument
     * constructor.
     */
    public static final class Builder {

        /**
         * Public and non-final, so it can be assigned after construction; neither constructor sets
         * it, so it starts out null.
         */
        public AppComponent appComponent;

        // The byte parameter only distinguishes this constructor from the private one.
        public Builder(byte marker) {
            // The private constructor has an empty body, so the marker value is ignored and
            // appComponent starts out null.
            this();
        }

        /**
         * Private, so code outside this class can only create a Builder through the byte
         * constructor, which delegates here.
         */
        private Builder() {
        }
    }

    // The byte parameter only distinguishes this constructor from the private one.
    public ActivityInjectorImpl(AppComponent component, byte marker) {
        // Delegates to the private constructor, which stores the component without any null check.
        // A null component is accepted here and only fails later, with a NullPointerException, in
        // the first overload that calls component.getApiService().
        this(component);
    }

    private ActivityInjectorImpl(AppComponent component) {
        // The field is final, so every inject call on this instance reads the same component; the
        // api service, however, is requested again from it on each api-backed call rather than
        // kept here.
        this.component = component;
    }

    /**
     * Each inject overload assigns a newly created presenter to target.presenter and
     * replaces any earlier one. The presenter type must be assignable to that activity's field, so
     * each pairing follows the field's type, not the class names.
     */
    @Override
    public void inject(VoiceAssistantActivity target) {
        // The api-backed overloads call getApiService first, and checkNotNull then either returns
        // the service or throws NullPointerException with this message. The throw happens before
        // the assignment, so the activity keeps whatever presenter it already had.
        target.presenter = new OrderPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Calling inject twice on the same activity replaces the first InfoPresenter with a second
     * one, built over a service requested from the component again.
     */
    @Override
    public void inject(PlaymateActivity target) {
        target.presenter = new InfoPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs nothing from component, so this overload succeeds even when the injector was built
     * with a null component, unlike the api-backed overloads.
     */
    @Override
    public void inject(MomentActivity target) {
        target.presenter = new DynamicCommentPresenter();
    }

    @Override
    public void inject(ShareMomentActivity target) {
        // DynamicPresenter2 is built with the api service, while MyTidingsActivity further down
        // gets the no-argument DynamicPresenter; they are separate types, each matched to its
        // activity's field.
        target.presenter = new DynamicPresenter2(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(PointActivity target) {
        // PointActivity and Point2NActivity take different presenters: this one is built with the
        // api service, the other is a no-argument IntegralPresenter2.
        target.presenter = new SettingPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(AddBankActivity target) {
        // IntegralPresenter is built with no arguments, whereas IntegralPresenter3, a different
        // class used for BindingNewPhoneActivity, receives the api service.
        target.presenter = new IntegralPresenter();
    }

    @Override
    public void inject(TradeActivity target) {
        // Evaluation runs getApiService, then checkNotNull, then the constructor, then the field
        // write; an exception at any of these steps leaves target.presenter unchanged.
        target.presenter = new BlacklistPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(Point2NActivity target) {
        target.presenter = new IntegralPresenter2();
    }

    @Override
    public void inject(WithdrawActivity target) {
        // WithdrawPresenter2 takes no arguments; RoomWithdrawActivity near the end gets the
        // separate WithdrawPresenter class.
        target.presenter = new WithdrawPresenter2();
    }

    @Override
    public void inject(RoomActivity target) {
        // EmptyPresenter is built with no arguments, so this injection cannot fail on a null api
        // service.
        target.presenter = new EmptyPresenter();
    }

    @Override
    public void inject(MasterActivity target) {
        // Also independent of component, so only a null target can make this overload throw.
        target.presenter = new MasterInfoPresenter();
    }

    @Override
    public void inject(InviteActivity target) {
        target.presenter = new InviteCodePresenter();
    }

    @Override
    public void inject(OpinionActivity target) {
        // The constructor argument has already passed the null check, so LoadingPresenter never
        // receives null through this path.
        target.presenter = new LoadingPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(SettingActivity target) {
        // Requesting the api service here serves only the null check: a null service throws
        // NullPointerException and no presenter is set, otherwise GiftPresenter2 is created with
        // no arguments and the returned service is dropped.
        Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method");
        target.presenter = new GiftPresenter2();
    }

    @Override
    public void inject(NotificationActivity target) {
        target.presenter = new StubPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(DisturbActivity target) {
        // Each api-backed overload asks the component for the service on its own and nothing
        // caches it in this injector, so whatever the component returns at the time of each call
        // is what the presenter receives.
        target.presenter = new FeedbackPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(PrivacyActivity target) {
        target.presenter = new SettingLoadPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(BindingPhoneActivity target) {
        // BindingPhoneActivity, BindingPhoneDetailActivity, BindingPhoneChangeActivity and
        // BindingNewPhoneActivity each get a different api-backed presenter, chosen by the type of
        // each activity's presenter field.
        target.presenter = new IntegralRecordPresenter2(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(BindingPhoneDetailActivity target) {
        target.presenter = new MessagePresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(BindingPhoneChangeActivity target) {
        target.presenter = new FollowPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(BindingNewPhoneActivity target) {
        target.presenter = new IntegralPresenter3(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(RealNameCheckActivity target) {
        target.presenter = new CodePresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(RealNameActivity target) {
        // RealNameActivity gets IntegralRecordPresenter while BindingPhoneActivity gets
        // IntegralRecordPresenter2; the two are distinct classes and both take the api service.
        target.presenter = new IntegralRecordPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(ChangePassActivity target) {
        target.presenter = new LivePresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(GreetingActivity target) {
        target.presenter = new RecentContactPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(TaskActivity target) {
        target.presenter = new PrivacyPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(NRechargeActivity target) {
        target.presenter = new NBPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(NTradeActivity target) {
        // NTradeActivity gets RoomListPresenter with no arguments; RoomMusicToFolderActivity later
        // gets the distinct RoomListPresenter2.
        target.presenter = new RoomListPresenter();
    }

    @Override
    public void inject(PayOptionActivity target) {
        target.presenter = new PayPresenter();
    }

    @Override
    public void inject(MyGiftsActivity target) {
        // MyGiftsActivity gets GiftPresenter, a different class from the GiftPresenter2 given to
        // SettingActivity, and unlike that overload this one does not read component at all.
        target.presenter = new GiftPresenter();
    }

    @Override
    public void inject(MyTidingsActivity target) {
        target.presenter = new DynamicPresenter();
    }

    @Override
    public void inject(EditProfileActivity target) {
        // EditProfileActivity and UserInfoActivity receive unrelated presenter types: this one is
        // UserInfoPresenter over the api service, the other a no-argument PersonalInfoPresenter2.
        target.presenter = new UserInfoPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(SignatureActivity target) {
        target.presenter = new SignInPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(RoomManageActivity target) {
        target.presenter = new RoomManagePresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(WelcomeInputActivity target) {
        target.presenter = new ReplyPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(RoomTopicActivity target) {
        // RoomTopicActivity and the three setting screens after it use api-backed presenters whose
        // names do not match the screens; the field types decide the pairing.
        target.presenter = new RoomSignPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(DianChangSettingActivity target) {
        target.presenter = new ReportPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(PaiMaiSettingActivity target) {
        target.presenter = new ConfigPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(ChuGuanXiSettingActivity target) {
        target.presenter = new CategoryPresenter2(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(RoomVisitorsActivity target) {
        target.presenter = new VisitorPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(RoomMusicActivity target) {
        // ApiPresenter is the last presenter in this class built with the api service.
        target.presenter = new ApiPresenter(Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * From here to the end, every overload builds its presenter with no arguments and never reads
     * component, so none of them can throw the null api service error.
     */
    @Override
    public void inject(RoomDetailActivity target) {
        target.presenter = new RoomDetailPresenter();
    }

    @Override
    public void inject(LoginTypeActivity target) {
        target.presenter = new PhoneLoginPresenter();
    }

    @Override
    public void inject(RegisterCompleteInfoActivity target) {
        target.presenter = new RegisterPresenter();
    }

    @Override
    public void inject(RegisterActivity target) {
        // QqLoginPresenter here and QQLoginPresenter for LoginMobileActivity are separate classes
        // whose names differ only in letter case; swapping the two changes which type each
        // activity receives.
        target.presenter = new QqLoginPresenter();
    }

    @Override
    public void inject(LoginMobileActivity target) {
        target.presenter = new QQLoginPresenter();
    }

    @Override
    public void inject(SplashActivity target) {
        target.presenter = new RoomHistoryPresenter();
    }

    @Override
    public void inject(SearchActivity target) {
        target.presenter = new RoomPageListPresenter();
    }

    @Override
    public void inject(SearchResultActivity target) {
        target.presenter = new RoomSearchPresenter();
    }

    @Override
    public void inject(UserInfoActivity target) {
        // UserInfoActivity takes PersonalInfoPresenter2 while MyInfoActivity takes
        // PersonalInfoPresenter; the two are distinct types and each must fit its own activity's
        // field.
        target.presenter = new PersonalInfoPresenter2();
    }

    @Override
    public void inject(CollectActivity target) {
        target.presenter = new CollectPresenter();
    }

    @Override
    public void inject(MyRoomsActivity target) {
        target.presenter = new RoomPresenter();
    }

    @Override
    public void inject(AgreementActivity target) {
        target.presenter = new AgreementPresenter();
    }

    @Override
    public void inject(BillboardActivity target) {
        // BillboardActivity gets HomePresenter2 and MainActivity gets HomePresenter; each call
        // creates a new instance, so injecting MainActivity again discards the earlier presenter.
        target.presenter = new HomePresenter2();
    }

    @Override
    public void inject(MainActivity target) {
        target.presenter = new HomePresenter();
    }

    @Override
    public void inject(ForgotActivity target) {
        target.presenter = new StatusPresenter();
    }

    @Override
    public void inject(PopularTopicActivity target) {
        target.presenter = new CategoryPresenter();
    }

    @Override
    public void inject(MyPhotoAlbumsActivity target) {
        target.presenter = new HotListPresenter();
    }

    @Override
    public void inject(OtherDynamicActivity target) {
        target.presenter = new PageListPresenter();
    }

    @Override
    public void inject(MyBagActivity target) {
        target.presenter = new RankListPresenter();
    }

    @Override
    public void inject(DressActivity target) {
        target.presenter = new DressPresenter();
    }

    @Override
    public void inject(LevelActivity target) {
        // LevelPresenter comes from the presenter.activity subpackage, as do ActivityPresenter,
        // LaunchAdPresenter, LocalMusicPresenter and JuvenilesProtectPlanPresenter, so the import
        // decides which package's class is built.
        target.presenter = new LevelPresenter();
    }

    @Override
    public void inject(OtherPhotoActivity target) {
        // OtherPhotoActivity, MusicFolderDetailActivity and EditCoverActivity receive
        // ListPresenter2, ListPresenter and ListPresenter3 respectively, three distinct classes.
        target.presenter = new ListPresenter2();
    }

    @Override
    public void inject(MyInfoActivity target) {
        target.presenter = new PersonalInfoPresenter();
    }

    @Override
    public void inject(BankInfoActivity target) {
        target.presenter = new ChatPresenter();
    }

    @Override
    public void inject(CertificationCompleteActivity target) {
        target.presenter = new BannerPresenter();
    }

    @Override
    public void inject(LaunchAdActivity target) {
        target.presenter = new LaunchAdPresenter();
    }

    @Override
    public void inject(MyLevelActivity target) {
        // MyLevelPresenter is imported from the main presenter package, unlike LevelPresenter used
        // for LevelActivity.
        target.presenter = new MyLevelPresenter();
    }

    @Override
    public void inject(AccusationActivity target) {
        target.presenter = new ActivityPresenter();
    }

    @Override
    public void inject(ShareContactActivity target) {
        target.presenter = new FamilyPresenter();
    }

    /**
     * As with every overload here, Java picks this one by the argument's static type at compile
     * time; a JuvenilesProtectPlan held in a variable of a broader type would not select this
     * method.
     */
    @Override
    public void inject(JuvenilesProtectPlan target) {
        target.presenter = new JuvenilesProtectPlanPresenter();
    }

    @Override
    public void inject(HouseOwnerAccountApplyRule target) {
        target.presenter = new HouseOwnerApplyRulePresenter();
    }

    @Override
    public void inject(ChargeHelpActivity target) {
        target.presenter = new SearchPresenter();
    }

    @Override
    public void inject(RealNameAuthenticationExplainActivity target) {
        target.presenter = new DetailPresenter();
    }

    @Override
    public void inject(MusicSearchActivity target) {
        // MusicSearchToFolderActivity also gets a MusicPresenter; each call builds its own
        // instance, so the two screens never share a presenter instance.
        target.presenter = new MusicPresenter();
    }

    @Override
    public void inject(MyMusicListActivity target) {
        // SongListPresenter, like the other music-screen presenters below it, is built with no
        // arguments.
        target.presenter = new SongListPresenter();
    }

    @Override
    public void inject(MusicFolderDetailActivity target) {
        target.presenter = new ListPresenter();
    }

    @Override
    public void inject(RoomMusicToFolderActivity target) {
        // RoomListPresenter2 is a separate class from the RoomListPresenter given to
        // NTradeActivity.
        target.presenter = new RoomListPresenter2();
    }

    @Override
    public void inject(LocalMusicActivity target) {
        target.presenter = new LocalMusicPresenter();
    }

    @Override
    public void inject(OnLineStaffActivity target) {
        target.presenter = new SimplePresenter();
    }

    @Override
    public void inject(HoldUserMikeActivity target) {
        // HoldUserMikeActivity gets SessionPresenter with no arguments.
        target.presenter = new SessionPresenter();
    }

    @Override
    public void inject(AddHotMusicToFolderActivity target) {
        target.presenter = new HotMusicToFolderPresenter();
    }

    @Override
    public void inject(MusicSearchToFolderActivity target) {
        // Same presenter class as MusicSearchActivity, but a separate new instance.
        target.presenter = new MusicPresenter();
    }

    @Override
    public void inject(FindNotifyActivity target) {
        target.presenter = new DynamicNotifyPresenter();
    }

    @Override
    public void inject(CommonWebViewActivity target) {
        // RuleExplainActivity further down also receives a NoticePresenter; the two activities get
        // separate instances, one created per call.
        target.presenter = new NoticePresenter();
    }

    @Override
    public void inject(RoomOwnerServiceActivity target) {
        target.presenter = new RoomSettingPresenter();
    }

    @Override
    public void inject(TodayGainActivity target) {
        // TodayGainActivity gets RecordPresenter while WithdrawRecordActivity gets the distinct
        // RecordListPresenter.
        target.presenter = new RecordPresenter();
    }

    @Override
    public void inject(UnsettleActivity target) {
        target.presenter = new UnsettlePresenter();
    }

    @Override
    public void inject(SelectUserActivity target) {
        target.presenter = new RoomRankPresenter();
    }

    @Override
    public void inject(SelectRoomActivity target) {
        target.presenter = new RoomTagPresenter();
    }

    @Override
    public void inject(GainDetailActivity target) {
        // GainDetailActivity receives OnlineStaffPresenter, while OnLineStaffActivity receives
        // SimplePresenter; pairings follow the field types, not matching names.
        target.presenter = new OnlineStaffPresenter();
    }

    @Override
    public void inject(RoomWithdrawActivity target) {
        // WithdrawPresenter here is a different class from the WithdrawPresenter2 given to
        // WithdrawActivity.
        target.presenter = new WithdrawPresenter();
    }

    @Override
    public void inject(WithdrawRecordActivity target) {
        target.presenter = new RecordListPresenter();
    }

    @Override
    public void inject(EditCoverActivity target) {
        target.presenter = new ListPresenter3();
    }

    @Override
    public void inject(RuleExplainActivity target) {
        // A second NoticePresenter target, created fresh on each call like the one for
        // CommonWebViewActivity.
        target.presenter = new NoticePresenter();
    }

    @Override
    public void inject(ChargeWebView target) {
        // ChargeWebView's presenter is built without arguments, like every overload since
        // RoomDetailActivity.
        target.presenter = new ProfilePresenter();
    }

    @Override
    public void inject(RoomServiceActivity target) {
        // RoomServiceActivity gets RoomNoticePresenter, while RoomOwnerServiceActivity receives
        // RoomSettingPresenter.
        target.presenter = new RoomNoticePresenter();
    }
}
