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
     * Every method shares one name, so Java picks the overload at compile time from the static
     * type of the argument, not its runtime class. A call made with `this` inside a listed class
     * resolves to that class's own overload.
     */
    void injectComponent(SplashActivity activity);

    void injectComponent(LaunchAdActivity activity);

    void injectComponent(GreetingActivity activity);

    void injectComponent(WelcomeInputActivity activity);

    void injectComponent(LoginTypeActivity activity);

    void injectComponent(RegisterActivity activity);

    void injectComponent(ForgotActivity activity);

    void injectComponent(LoginMobileActivity activity);

    void injectComponent(RegisterCompleteInfoActivity activity);

    void injectComponent(MainActivity activity);

    void injectComponent(UserInfoActivity activity);

    void injectComponent(ChargeHelpActivity activity);

    void injectComponent(PointActivity activity);

    /**
     * `Point2NActivity` and `PointActivity` are distinct parameter types. Each needs its own
     * overload even if the classes are related, because a shared supertype overload would take
     * precedence for one of them.
     */
    void injectComponent(Point2NActivity activity);

    void injectComponent(PaiMaiSettingActivity activity);

    void injectComponent(ChuGuanXiSettingActivity activity);

    void injectComponent(DianChangSettingActivity activity);

    void injectComponent(MyTidingsActivity activity);

    void injectComponent(PayOptionActivity activity);

    void injectComponent(NRechargeActivity activity);

    void injectComponent(RoomManageActivity activity);

    void injectComponent(AccusationActivity activity);

    void injectComponent(MomentActivity activity);

    void injectComponent(ShareMomentActivity activity);

    void injectComponent(OtherDynamicActivity activity);

    void injectComponent(ShareContactActivity activity);

    /**
     * A parameter type does not need an "Activity" suffix to be listed. The rule is the same for
     * this type, `HouseOwnerAccountApplyRule` and `JuvenilesProtectPlan`: each is matched purely
     * by its declared type.
     */
    void injectComponent(ChargeWebView activity);

    void injectComponent(CertificationCompleteActivity activity);

    void injectComponent(AgreementActivity activity);

    void injectComponent(GainDetailActivity activity);

    void injectComponent(WithdrawRecordActivity activity);

    void injectComponent(HouseOwnerAccountApplyRule activity);

    void injectComponent(UnsettleActivity activity);

    void injectComponent(MyInfoActivity activity);

    void injectComponent(MyLevelActivity activity);

    void injectComponent(TradeActivity activity);

    /**
     * `NTradeActivity` has its own overload, separate from `TradeActivity`. Removing either
     * overload would send that class's calls to a supertype overload if one exists, or break the
     * build if none does.
     */
    void injectComponent(NTradeActivity activity);

    void injectComponent(OtherPhotoActivity activity);

    void injectComponent(SettingActivity activity);

    void injectComponent(NotificationActivity activity);

    void injectComponent(DisturbActivity activity);

    void injectComponent(OpinionActivity activity);

    void injectComponent(RoomServiceActivity activity);

    void injectComponent(OnLineStaffActivity activity);

    void injectComponent(ChangePassActivity activity);

    void injectComponent(PrivacyActivity activity);

    void injectComponent(CollectActivity activity);

    void injectComponent(MyPhotoAlbumsActivity activity);

    void injectComponent(MyRoomsActivity activity);

    void injectComponent(MyBagActivity activity);

    void injectComponent(RealNameActivity activity);

    void injectComponent(MyGiftsActivity activity);

    void injectComponent(WithdrawActivity activity);

    void injectComponent(BindingPhoneActivity activity);

    void injectComponent(BankInfoActivity activity);

    void injectComponent(AddBankActivity activity);

    void injectComponent(RoomActivity activity);

    void injectComponent(RoomDetailActivity activity);

    void injectComponent(BindingPhoneDetailActivity activity);

    void injectComponent(LevelActivity activity);

    void injectComponent(RoomVisitorsActivity activity);

    void injectComponent(EditProfileActivity activity);

    void injectComponent(InviteActivity activity);

    void injectComponent(TodayGainActivity activity);

    void injectComponent(BillboardActivity activity);

    void injectComponent(TaskActivity activity);

    void injectComponent(BindingPhoneChangeActivity activity);

    void injectComponent(BindingNewPhoneActivity activity);

    void injectComponent(RuleExplainActivity activity);

    void injectComponent(RealNameAuthenticationExplainActivity activity);

    void injectComponent(RoomWithdrawActivity activity);

    void injectComponent(RoomOwnerServiceActivity activity);

    void injectComponent(PlaymateActivity activity);

    void injectComponent(RealNameCheckActivity activity);

    void injectComponent(CommonWebViewActivity activity);

    void injectComponent(FindNotifyActivity activity);

    void injectComponent(VoiceAssistantActivity activity);

    void injectComponent(JuvenilesProtectPlan activity);

    void injectComponent(MyMusicListActivity activity);

    void injectComponent(RoomMusicActivity activity);

    void injectComponent(LocalMusicActivity activity);

    void injectComponent(HoldUserMikeActivity activity);

    void injectComponent(PopularTopicActivity activity);

    void injectComponent(MasterActivity activity);

    void injectComponent(MusicFolderDetailActivity activity);

    void injectComponent(RoomMusicToFolderActivity activity);

    void injectComponent(MusicSearchToFolderActivity activity);

    void injectComponent(MusicSearchActivity activity);

    void injectComponent(AddHotMusicToFolderActivity activity);

    void injectComponent(RoomTopicActivity activity);

    void injectComponent(SearchActivity activity);

    void injectComponent(SearchResultActivity activity);

    void injectComponent(SignatureActivity activity);

    void injectComponent(SelectUserActivity activity);

    void injectComponent(SelectRoomActivity activity);

    void injectComponent(EditCoverActivity activity);

    void injectComponent(DressActivity activity);
}
