package com.netease.nim.uikit.common.retrofit;

/**
 * App-wide constants: server and page addresses, service account ids, one-click login keys and
 * the preference keys of the settings screens.
 */
public class Constant {

    /**
     * The one address setting of the app: every server and web page address is built from it.
     * Set the system property niy.server to point the app at another server.
     */
    public static final String HOST = System.getProperty("niy.server", "http://127.0.0.1:18080/");

    /*-----------页面地址------------*/
    public static final String URL_SERVICE_AGREEMENT = HOST + "h5/serviceAgreement.html";
    public static final String URL_PRIVACY_POLICY = HOST + "h5/privacyPolicy.html";
    public static final String URL_CHILD_PROTECTION = HOST + "h5/childProtection.html";
    public static final String URL_CERTIFICATION_INSTRUCTION = HOST + "h5/certificationInstruction.html";
    public static final String URL_CHARGE = HOST + "h5/charge.html";
    public static final String URL_REPORT = HOST + "h5/report.html";
    public static final String URL_TASK_LEVEL = HOST + "h5/task.html";
    public static final String URL_INVITE_FRIEND = HOST + "h5/inviteFriend.html";
    public static final String URL_PERSONAL_DYNAMIC = HOST + "h5/personalDynamic.html";
    public static final String URL_ROOM_SHARE = HOST + "h5/roomShare.html";
    public static final String URL_MY_LEVEL = HOST + "h5/myLevel.html";
    public static final String URL_CHARM_LEVEL = HOST + "h5/charmLevel.html";
    public static final String URL_RICH_LEVEL = HOST + "h5/richLevel.html";
    public static final String URL_RULE = HOST + "h5/rule.html";
    public static final String URL_INTEGRAL_RULE = HOST + "h5/integralRule.html";
    public static final String URL_APPLICATION_RULE = HOST + "h5/applicationRule.html";
    public static final String URL_GAIN_WITHDRAW = HOST + "h5/gainWithdraw.html";
    public static final String URL_ROOM_GREAT_NUM = HOST + "h5/roomGreatNum.html";
    public static final String URL_ROOM_ANNOUNCEMENT = HOST + "h5/roomAnnouncement.html";
    public static final String URL_PURPLE_DIAMOND = HOST + "h5/purpleDiamond.html";
    public static final String URL_ROOM_RULE = HOST + "h5/roomRule.html";

    /*-----------客服账号------------*/
    public static final String NY_SERVICE_ID = "ny_service";
    public static final String NY_SERVICE_ID_DEBUG = "ny_service_debug";
    public static final String NY_ROOMOWNER_SERVICE_ID = "ny_roomowner_service";
    public static final String NY_ROOMOWNER_SERVICE_ID_DEBUG = "ny_roomowner_service_debug";

    /*-----------闪验一键登录（占位值）------------*/
    public static final String appId = "shanyan_app_id";
    public static final String appKey = "shanyan_app_key";

    /** Sent as mobileKind on login. */
    public static final String MOBILE_TYPE = "Android";

    /** Length of the verification code countdown in milliseconds. */
    public static final long verification_code_time = 60 * 1000;

    /*-----------设置项 key------------*/
    public static final String KEY_NOTIFICATION_SETTING = "key_notification_setting";
    public static final String KEY_NOTIFICATION_VOICE = "key_notification_voice";
    public static final String KEY_NOTIFICATION_SHOCK = "key_notification_shock";
    public static final String KEY_SETTING_DISTURB = "key_setting_disturb";
    public static final String KEY_SETTING_DISTURB_BEGIN = "key_setting_disturb_begin";
    public static final String KEY_SETTING_DISTURB_END = "key_setting_disturb_end";
    public static final String KEY_SETTING_EARPIECE = "key_setting_earpiece";
}
