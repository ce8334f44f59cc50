/*
 * Declares 97 void inject overloads, each taking one class and returning nothing, so any effect of
 * a call lands on the passed instance or elsewhere. The compiler picks the overload from the
 * declared type of the argument, not its runtime class, so a reference typed only as a shared
 * supertype matches none of them. None of the methods has a body: each is abstract and must be
 * supplied by whatever class implements this interface. The declarations share no state and need
 * no call order.
 */
package com.zt.niy.di;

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

/**
 * Injects dependencies into the app's activities.
 */
public interface ActivityComponent {

    /**
     * Declaration order plays no part in which method runs, because every parameter type is
     * distinct and resolution depends only on that type.
     */
    void inject(SplashActivity activity);

    void inject(LaunchAdActivity activity);

    void inject(GreetingActivity activity);

    void inject(WelcomeInputActivity activity);

    void inject(LoginTypeActivity activity);

    void inject(RegisterActivity activity);

    void inject(ForgotActivity activity);

    void inject(LoginMobileActivity activity);

    void inject(RegisterCompleteInfoActivity activity);

    /**
     * For example, inject(this) written inside MainActivity resolves here, because this has the
     * enclosing class as its static type there.
     */
    void inject(MainActivity activity);

    void inject(UserInfoActivity activity);

    void inject(ChargeHelpActivity activity);

    void inject(PointActivity activity);

    /**
     * PointActivity and Point2NActivity are separate parameter types, so each needs its own
     * overload. Sharing the one method name is legal only because no two parameter types in this
     * list are the same.
     */
    void inject(Point2NActivity activity);

    void inject(PaiMaiSettingActivity activity);

    void inject(ChuGuanXiSettingActivity activity);

    void inject(DianChangSettingActivity activity);

    void inject(MyTidingsActivity activity);

    void inject(PayOptionActivity activity);

    void inject(NRechargeActivity activity);

    void inject(RoomManageActivity activity);

    void inject(AccusationActivity activity);

    void inject(MomentActivity activity);

    void inject(ShareMomentActivity activity);

    void inject(OtherDynamicActivity activity);

    void inject(ShareContactActivity activity);

    /**
     * Matching goes by the type ChargeWebView alone, so a class whose name lacks the Activity
     * suffix is handled like any other overload. The same holds for HouseOwnerAccountApplyRule and
     * JuvenilesProtectPlan.
     */
    void inject(ChargeWebView activity);

    void inject(CertificationCompleteActivity activity);

    void inject(AgreementActivity activity);

    void inject(GainDetailActivity activity);

    void inject(WithdrawRecordActivity activity);

    void inject(HouseOwnerAccountApplyRule activity);

    void inject(UnsettleActivity activity);

    void inject(MyInfoActivity activity);

    void inject(MyLevelActivity activity);

    void inject(TradeActivity activity);

    /**
     * Suppose one listed class extended another listed class. A call with the subclass type would
     * still pick the subclass's own overload, because Java chooses the most specific applicable
     * method.
     */
    void inject(NTradeActivity activity);

    void inject(OtherPhotoActivity activity);

    /**
     * The parameter name activity has no effect on resolution, and an implementing class may give
     * the parameter any name.
     */
    void inject(SettingActivity activity);

    void inject(NotificationActivity activity);

    void inject(DisturbActivity activity);

    void inject(OpinionActivity activity);

    void inject(RoomServiceActivity activity);

    void inject(OnLineStaffActivity activity);

    void inject(ChangePassActivity activity);

    void inject(PrivacyActivity activity);

    void inject(CollectActivity activity);

    void inject(MyPhotoAlbumsActivity activity);

    void inject(MyRoomsActivity activity);

    void inject(MyBagActivity activity);

    /**
     * No overload has a throws clause, so implementations cannot throw checked exceptions from
     * these methods. Any failure can reach the caller only as an unchecked exception, since the
     * void return carries no status.
     */
    void inject(RealNameActivity activity);

    void inject(MyGiftsActivity activity);

    void inject(WithdrawActivity activity);

    void inject(BindingPhoneActivity activity);

    void inject(BankInfoActivity activity);

    void inject(AddBankActivity activity);

    void inject(RoomActivity activity);

    void inject(RoomDetailActivity activity);

    void inject(BindingPhoneDetailActivity activity);

    void inject(LevelActivity activity);

    void inject(RoomVisitorsActivity activity);

    void inject(EditProfileActivity activity);

    void inject(InviteActivity activity);

    void inject(TodayGainActivity activity);

    void inject(BillboardActivity activity);

    /**
     * Interface methods are implicitly public and abstract. An implementing class must therefore
     * declare each of them public, or it will not compile.
     */
    void inject(TaskActivity activity);

    void inject(BindingPhoneChangeActivity activity);

    void inject(BindingNewPhoneActivity activity);

    void inject(RuleExplainActivity activity);

    void inject(RealNameAuthenticationExplainActivity activity);

    /**
     * Removing an overload makes every call whose argument is declared as that class fail to
     * compile. The exception is when a listed supertype of that class remains, in which case those
     * calls silently switch to the supertype's overload.
     */
    void inject(RoomWithdrawActivity activity);

    void inject(RoomOwnerServiceActivity activity);

    void inject(PlaymateActivity activity);

    void inject(RealNameCheckActivity activity);

    void inject(CommonWebViewActivity activity);

    void inject(FindNotifyActivity activity);

    void inject(VoiceAssistantActivity activity);

    void inject(JuvenilesProtectPlan activity);

    /**
     * An unlisted subclass of a listed class still compiles at the call site. It is bound to the
     * nearest listed supertype's overload, which sees the instance only through that supertype.
     */
    void inject(MyMusicListActivity activity);

    void inject(RoomMusicActivity activity);

    void inject(LocalMusicActivity activity);

    void inject(HoldUserMikeActivity activity);

    void inject(PopularTopicActivity activity);

    void inject(MasterActivity activity);

    void inject(MusicFolderDetailActivity activity);

    void inject(RoomMusicToFolderActivity activity);

    void inject(MusicSearchToFolderActivity activity);

    /**
     * The choice is fixed when the caller is compiled. Casting a reference to another related
     * listed type therefore changes which overload runs, even though the object is the same.
     */
    void inject(MusicSearchActivity activity);

    void inject(AddHotMusicToFolderActivity activity);

    void inject(RoomTopicActivity activity);

    void inject(SearchActivity activity);

    /**
     * Declaring a second overload with a parameter type already in this list is a compile error.
     * Check the list before adding a class.
     */
    void inject(SearchResultActivity activity);

    void inject(SignatureActivity activity);

    void inject(SelectUserActivity activity);

    void inject(SelectRoomActivity activity);

    void inject(EditCoverActivity activity);

    /**
     * A new class needs its own overload here to be accepted by declared type. Once the overload
     * is added, every concrete implementer of this interface must implement it, or that
     * implementer will not compile.
     */
    void inject(DressActivity activity);
}
