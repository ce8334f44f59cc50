/*
 * Builds Retrofit ApiService clients and wraps single backend calls into one-line helpers. Most
 * helpers build a fresh signed client through createApi and call one endpoint. They then apply
 * SchedulerTransformer, so the call runs on the io scheduler and results arrive on the main
 * thread. Next comes ErrorHandler when the subscriber takes an entity response, or
 * ResultTransformer when it takes a plain BaseResponse, and then the caller's subscriber is
 * attached. Every client from createHttpClientBuilder carries SignInterceptor, which signs
 * requests and may refresh the token through refreshAccessToken. Many public methods are aliases
 * that forward to another helper.
 */
package com.zt.niy.retrofit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.netease.nim.uikit.common.retrofit.Constant;
import com.zt.niy.retrofit.callback.BaseEntityResponseSubscriber;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.Dress;
import com.zt.niy.retrofit.entity.DynamicRecomment;
import com.zt.niy.retrofit.entity.FriendInRoom;
import com.zt.niy.retrofit.entity.Gift;
import com.zt.niy.retrofit.entity.GiftInfo;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.retrofit.entity.LikesBean;
import com.zt.niy.retrofit.entity.MoreRoom;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.retrofit.entity.MusicFolder;
import com.zt.niy.retrofit.entity.MyDynamicBean;
import com.zt.niy.retrofit.entity.OnlineStaff;
import com.zt.niy.retrofit.entity.PayResult;
import com.zt.niy.retrofit.entity.PersonalInformationModel;
import com.zt.niy.retrofit.entity.RoomGain;
import com.zt.niy.retrofit.entity.RoomPersonalInfo;
import com.zt.niy.retrofit.entity.Session;
import com.zt.niy.retrofit.entity.SettingInfo;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.retrofit.entity.VersionInfo;
import com.zt.niy.retrofit.response.BaseEntityResponse;
import com.zt.niy.retrofit.response.PageResponse;
import com.zt.niy.utils.AppConfig2;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DefaultSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The singleton holds three prebuilt services, but the static helpers below mostly build their own
 * through createApi instead of reading these fields.
 */
public class RetrofitManager {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed manager to
     * other threads.
     */
    private static volatile RetrofitManager instance;

    /**
     * Signed client with Gson conversion, rooted at Constant.HOST; returned by getApiService and
     * its aliases.
     */
    private ApiService api;
    /**
     * Same setup as api but rooted at Constant.HOST plus sns/, so relative endpoint paths resolve
     * under that segment.
     */
    private ApiService wxApi;
    /**
     * Client without SignInterceptor or a Gson converter, built by createNoLogApi.
     */
    private ApiService apiNoLog;

    /**
     * The unsynchronized null check keeps later calls lock-free, and the second check inside the
     * lock stops two threads that both saw null from building two managers.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the singleton, and with it all three clients, on first use; getApi and getService
     * return this same object.
     */
    public static ApiService getApiService() {
        return getInstance().api;
    }

    public static ApiService getApi() {
        return getApiService();
    }

    public static ApiService getService() {
        return getApiService();
    }

    /**
     * All three services are built eagerly, so the first getInstance call pays for three Retrofit
     * and OkHttp setups.
     */
    private RetrofitManager() {
        api = createApi();
        wxApi = createWxApi();
        apiNoLog = createNoLogApi();
    }

    /**
     * Shared client setup for createApi and createWxApi. OkHttp runs application interceptors in
     * the order added, so in debug builds the logger sees the request before SignInterceptor adds
     * its headers, and sees the response after SignInterceptor has rebuilt it.
     */
    private static OkHttpClient.Builder createHttpClientBuilder() {
        // 请求的日志
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (AppUtils.isAppDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BODY level logs headers and full bodies; the isAppDebug check keeps it out of
            // release builds.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            builder.addInterceptor(interceptor);
        }
        // Every client from this builder signs its requests and handles the -9999 token-refresh
        // response; see SignInterceptor.
        builder.addInterceptor(new SignInterceptor());

        // Each OkHttp timeout bounds a single wait (connecting, or one read or write), not the
        // whole call, so a slow but steady upload in publishDynamic is not cut off at one minute.
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(1, TimeUnit.MINUTES);
        return builder;
    }

    /**
     * Builds a new Retrofit and OkHttpClient on every call; the helpers call it once per request,
     * so each request gets its own connection pool and interceptor chain rather than sharing the
     * singleton's api.
     */
    public static ApiService createApi() {
        return new Retrofit.Builder()
                .baseUrl(Constant.HOST)
                .client(createHttpClientBuilder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Same as createApi but rooted at Constant.HOST plus sns/. Retrofit rejects a base URL whose
     * path does not end in a slash, so the trailing slash is required.
     */
    public static ApiService createWxApi() {
        return new Retrofit.Builder()
                .baseUrl(Constant.HOST + "sns/")
                .client(createHttpClientBuilder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    // 不带签名拦截器，也不加 Gson 转换
    private static ApiService createNoLogApi() {
        // Only debug logging and the timeouts are set. Without SignInterceptor these requests get
        // no device, token or signature headers and no token refresh. Without a converter factory
        // only Retrofit's built-in types, such as the ResponseBody that downloadFile returns, can
        // be used.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (AppUtils.isAppDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }

        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(1, TimeUnit.MINUTES);
        return new Retrofit.Builder()
                .baseUrl(Constant.HOST)
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * FormBody.create here is the static factory inherited from RequestBody, so the result is a
     * plain text/plain body, not a FormBody. Sent as multipart parts, these bodies have type text
     * and are therefore included in the SignInterceptor signature.
     */
    public static RequestBody textBody(String value) {
        return FormBody.create(MediaType.parse("text/plain"), value);
    }

    public static RequestBody toRequestBody(String value) {
        return textBody(value);
    }

    /**
     * Synchronously requests a new token using the IMEI and the unionid and refresh_token stored
     * in SPUtils. It returns the raw Retrofit response, or null when the call throws an
     * IOException. SignInterceptor calls it on the thread of the request that got -9999, blocking
     * that request until the refresh returns. The refresh itself goes through a fresh createApi
     * client and so through SignInterceptor too.
     */
    @SuppressLint("MissingPermission")
    public static Response<BaseEntityResponse<AccessTokenInfo>> refreshAccessToken() {
        try {
            return RetrofitManager.createApi().refreshToken(PhoneUtils.getIMEI(), SPUtils.getInstance().getString("unionid"), SPUtils.getInstance().getString("refresh_token")).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends unionId, openId and qqId to registerValidQQOrWeixin with the last argument fixed at
     * "1". SchedulerTransformer is applied first, so the request runs on io while ErrorHandler's
     * flatMap and the subscriber callbacks run on the main thread.
     */
    public static void login(String unionId, String openId, String qqId, BaseEntityResponseSubscriber<AccessTokenInfo> subscriber) {
        createApi()
                .registerValidQQOrWeixin(unionId, openId, qqId, "1")
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }


    public static void loginByQQ(String unionId, String openId, String qqId, BaseEntityResponseSubscriber<AccessTokenInfo> subscriber) {
        login(unionId, openId, qqId, subscriber);
    }

    /**
     * Calls getPhoneVcode with the second argument fixed at "0". The result is a plain
     * BaseResponse, hence ResultTransformer. getVerCode, sendCode, sendVerificationCode and
     * fetchVerifyCode all forward here unchanged.
     */
    public static void getVerifyCode(String phone, BaseResponseSubscriber subscriber) {
        createApi()
                .getPhoneVcode(phone, "0")
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }

    public static void getVerCode(String phone, BaseResponseSubscriber subscriber) {
        getVerifyCode(phone, subscriber);
    }

    public static void sendCode(String phone, BaseResponseSubscriber subscriber) {
        getVerifyCode(phone, subscriber);
    }

    public static void sendVerificationCode(String phone, BaseResponseSubscriber subscriber) {
        getVerifyCode(phone, subscriber);
    }

    public static void fetchVerifyCode(String phone, BaseResponseSubscriber subscriber) {
        getVerifyCode(phone, subscriber);
    }

    /**
     * No check that the two password entries match happens here; both go to reSetPsw as given,
     * together with the code. changePassword issues the identical request.
     */
    public static void resetPassword(String phone, String pswNewOne, String pswNewTwo, String vcode, BaseResponseSubscriber subscriber) {
        createApi()
                .reSetPsw(phone, pswNewOne, pswNewTwo, vcode)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }

    /**
     * Passes the caller's values through to flashValidPhone. It inserts Constant.MOBILE_TYPE after
     * randoms, the device IMEI after sign and a fixed "1" after timestamp, so the argument order
     * must match that endpoint's declaration. phoneBind forwards here unchanged.
     */
    @SuppressLint("MissingPermission")
    public static void oneKeyLogin(String accessToken, String appId, String device, String randoms, String sign, String telecom, String timestamp,
                                    String version, BaseEntityResponseSubscriber<AccessTokenInfo> subscriber) {
        createApi()
                .flashValidPhone(accessToken, appId, device, randoms, Constant.MOBILE_TYPE,sign, PhoneUtils.getIMEI(),telecom,timestamp,"1",version)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    public static void phoneBind(String accessToken, String appId, String device, String randoms, String sign, String telecom, String timestamp,
                                 String version, BaseEntityResponseSubscriber<AccessTokenInfo> subscriber) {
        oneKeyLogin(accessToken, appId, device, randoms, sign, telecom, timestamp, version, subscriber);
    }

    public static void fetchLikes(String dynamicId, String dynamicCurrentUserId, BaseEntityResponseSubscriber<LikesBean> subscriber) {
        createApi()
                .dynamicPoint(dynamicId, dynamicCurrentUserId)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * Passes type through as dynamicCurrentUserId, the second parameter of fetchLikes, so both
     * names call dynamicPoint.
     */
    public static void likeDynamic(String dynamicId, String type, BaseEntityResponseSubscriber<LikesBean> subscriber) {
        fetchLikes(dynamicId, type, subscriber);
    }

    /**
     * The replying user's id comes from the access_token_info JSON stored in SPUtils, parsed
     * synchronously on the caller's thread. The parsed object and its UserAndRoomInfo must be
     * non-null, or the chained getters throw a NullPointerException before anything is sent.
     */
    public static void replyComment(String beUserId, String commentId, String replayContent, BaseEntityResponseSubscriber<DynamicRecomment> subscriber) {
        String access_token_info = SPUtils.getInstance().getString("access_token_info");
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(access_token_info, AccessTokenInfo.class);
        createApi().insertDynamicReComment(beUserId, commentId, replayContent, accessTokenInfo.getUserAndRoomInfo().getId())
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * Builds a part map with one file part per image path plus text fields from textBody. deviceNo
     * and deviceId both carry the IMEI, and the channel part is added only when AppConfig2.channel
     * is non-empty. An empty imageList sends only the text fields.
     */
    @SuppressLint("MissingPermission")
    public static void publishDynamic(String title, List<String> imageList, BaseEntityResponseSubscriber<MyDynamicBean> subscriber) {
        Map<String, RequestBody> data = new HashMap<>();
        for (String path : imageList) {
            File file = new File(path);
            // Retrofit writes a part-map key inside form-data; name="…", so this key closes the
            // name and appends a filename. For /sdcard/a.jpg the header becomes form-data;
            // name="dynamicImages"; filename="a.jpg". Two paths ending in the same file name share
            // one key, so only the later file is kept. These parts are multipart/form-data, not
            // text, so SignInterceptor leaves them out of the signature.
            data.put("dynamicImages\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        data.put("deviceNo", textBody(PhoneUtils.getIMEI()));
        data.put("deviceType",textBody(""));
        data.put("dynamicContent", textBody(title));
        data.put("dynamicStatus", textBody(""));
        data.put("dynamicType", textBody(""));
        data.put("isTop", textBody(""));
        data.put("status", textBody(""));
        if(!TextUtils.isEmpty(AppConfig2.channel)){
            data.put("", textBody(AppConfig2.channel));
        }
        data.put("deviceId", textBody(PhoneUtils.getIMEI()));
        createApi()
                .insertDynamicInfo(data)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * Sends type and pageSize as text parts, and adds the user id part only when userId is
     * non-empty; a null or empty id sends the request without it.
     */
    public static void fetchSessions(String userId,int type, BaseEntityResponseSubscriber<PageResponse<Session>> subscriber) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("type", RetrofitManager.textBody(String.valueOf(type)));
        map.put("pageSize", RetrofitManager.textBody(""));
        if (!TextUtils.isEmpty(userId)) {
            map.put("", RetrofitManager.textBody(userId));
        }
        createApi()
                .getUserRelationList(map)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    public static void fetchGiftInfo(BaseEntityResponseSubscriber<GiftInfo> subscriber) {
        createApi()
                .mineRecevieGiftList()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }



    /**
     * Requests one page of records with the page size fixed at 10; page and type are passed
     * through as given.
     */
    public static void fetchIntegralPage(int page, int type,BaseEntityResponseSubscriber<PageResponse<Integral>> subscriber) {
        createApi()
                .queryRecordList(page, 10,type)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * verifyCode and checkVerificationCode forward here unchanged.
     */
    public static void checkCode(String phone,String vcode, BaseResponseSubscriber subscriber) {
        createApi()
                .validPhoneCode(phone,vcode)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }



    public static void verifyCode(String phone, String vcode, BaseResponseSubscriber subscriber) {
        checkCode(phone, vcode, subscriber);
    }

    public static void checkVerificationCode(String phone, String vcode, BaseResponseSubscriber subscriber) {
        checkCode(phone, vcode, subscriber);
    }

    public static void bindNewPhone(String param, String value,BaseEntityResponseSubscriber<Integral> subscriber) {
        createApi()
                .bindphone(param, value)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    public static void fetchPersonalInfo(String param, int type, BaseEntityResponseSubscriber<PersonalInformationModel> subscriber) {
        createApi()
                .getPersonalInfo(param, type)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * Calls compreFriend with userId and type; updateConcern forwards here, so that name issues
     * this same request.
     */
    public static void fetchPersonalInfoByType(String userId, int type, BaseEntityResponseSubscriber<PersonalInformationModel> subscriber) {
        createApi()
                .compreFriend(userId, type)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    public static void deleteDynamic(String id, BaseResponseSubscriber subscriber) {
        createApi()
                .delDynamic(id)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }

    public static void fetchGiftList(int type, BaseEntityResponseSubscriber<List<Gift>> subscriber) {
        createApi()
                .getGiftListBoth(type)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    public static void getDressList(BaseEntityResponseSubscriber<Dress> subscriber) {
        fetchDress(subscriber);
    }

    public static void fetchDress(BaseEntityResponseSubscriber<Dress> subscriber) {
        createApi()
                .possessSubjoin()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }


    /**
     * Sends one caller-chosen field, the channel when AppConfig2.channel is non-empty, and the
     * IMEI under deviceId to updatePersonalInfo, with roomUserId as a separate argument. The
     * caller's key is put first, so a key of deviceId is replaced by the IMEI.
     */
    @SuppressLint("MissingPermission")
    public static void fetchRoomUser(String key, String value, int roomUserId, BaseEntityResponseSubscriber<UserAndRoomInfo> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        if(!TextUtils.isEmpty(AppConfig2.channel)){
            map.put("", AppConfig2.channel);
        }
        map.put("deviceId", PhoneUtils.getIMEI());
        createApi()
                .updatePersonalInfo(map, roomUserId)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * Sends value under the key signText through fetchRoomUser, passing type as roomUserId.
     */
    @SuppressLint("MissingPermission")
    public static void updateUserInfo(Context context, String value, int type, BaseEntityResponseSubscriber<UserAndRoomInfo> subscriber) {
        fetchRoomUser("signText", value, type, subscriber);
    }

    public static void fetchMoreRooms(BaseEntityResponseSubscriber<MoreRoom> subscriber) {
        createApi()
                .checkUserMoreRoom()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }


    /**
     * Sends roomId and pageSize as text parts to getOnlineUserInfo; the subscriber receives the
     * record list directly.
     */
    public static void fetchRoomStaff(String roomId, BaseEntityResponseSubscriber<List<OnlineStaff.RecordsBean>> subscriber) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("roomId", textBody(roomId));
        map.put("pageSize", textBody(""));
        createApi()
                .getOnlineUserInfo(map)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * Sends param, relduserid and type to forbidForUser; updateForbid forwards here with roomId as
     * param.
     */
    public static void sendRoomAction(String param, String relduserid, int type, BaseResponseSubscriber subscriber) {
        createApi()
                .forbidForUser(param, relduserid, type)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }

    public static void updateForbid(String roomId, String userId, int type, BaseResponseSubscriber subscriber) {
        sendRoomAction(roomId, userId, type, subscriber);
    }

    public static void updateConcern(String userId, int type, BaseEntityResponseSubscriber<PersonalInformationModel> subscriber) {
        fetchPersonalInfoByType(userId, type, subscriber);
    }

    public static void fetchFriendsInRoom(BaseEntityResponseSubscriber<List<FriendInRoom>> subscriber) {
        createApi()
                .getUserFriendsInRoomList()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    public static void getSettingInfo(BaseEntityResponseSubscriber<SettingInfo> subscriber) {
        fetchSettings(subscriber);
    }

    public static void fetchSettings(BaseEntityResponseSubscriber<SettingInfo> subscriber) {
        createApi()
                .checkCertification()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }


    /**
     * type is passed through and the second argument is fixed at 1.
     */
    public static void fetchVersionInfo(int type, BaseEntityResponseSubscriber<VersionInfo> subscriber) {
        createApi()
                .checkVersion(type, 1)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * The same reSetPsw request as resetPassword, with both password entries and the code.
     */
    public static void changePassword(String phone, String pswNewOne, String pswNewTwo, String vcode, BaseResponseSubscriber subscriber) {
        createApi()
                .reSetPsw(phone, pswNewOne, pswNewTwo, vcode)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }

    public static void setUserRole(String roomId, String userId, String roleType, BaseResponseSubscriber subscriber) {
        createApi()
                .awardRoomRole(roomId, userId, roleType)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }

    /**
     * Forwards userId as userAndRoomId and roomId as the type argument of fetchRoomPersonalInfo.
     */
    public static void getRoomPersonalInfo(String userId, String roomId, BaseEntityResponseSubscriber<RoomPersonalInfo> subscriber) {
        fetchRoomPersonalInfo(userId, roomId, subscriber);
    }

    public static void fetchRoomPersonalInfo(String userAndRoomId, String type, BaseEntityResponseSubscriber<RoomPersonalInfo> subscriber) {
        createApi()
                .enterRoomGetPersonalInfomation(userAndRoomId, type)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    /**
     * One page of music with the page size fixed at 10.
     */
    public static void fetchMusicList(int page, BaseEntityResponseSubscriber<Music> subscriber) {
        createApi()
                .getMusic(page, 10)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }


    public static void fetchMusicFolders(BaseEntityResponseSubscriber<List<MusicFolder>> subscriber) {
        createApi()
                .getMineSongList()
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    public static void setUserInfo(String file, String type, BaseResponseSubscriber subscriber) {
        createApi()
                .addNyHotMusicToRoomMusic(file, type)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }

    public static void createMusicFolder(String id, BaseResponseSubscriber subscriber) {
        createApi()
                .addMineSong(id)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }

    /**
     * Forwards to submitReport, which calls collectRoom: isCollect goes in as userId and roomId as
     * opinion.
     */
    public static void updateCollect(String isCollect, String roomId, BaseResponseSubscriber subscriber) {
        submitReport(isCollect, roomId, subscriber);
    }

    public static void submitReport(String userId, String opinion, BaseResponseSubscriber subscriber) {
        createApi()
                .collectRoom(userId, opinion)
                .compose(new SchedulerTransformer())
                .compose(new ResultTransformer())
                .subscribe(subscriber);
    }




    /**
     * Downloads fileUrl as a raw ResponseBody through createNoLogApi, so the request carries no
     * SignInterceptor headers and is not passed through ErrorHandler. The request runs on io,
     * cancellation is moved to io as well, and the subscriber receives the body on the main
     * thread.
     */
    public static void fetchUserDetailRx(String fileUrl, DefaultSubscriber<ResponseBody> subscriber) {
        Flowable<ResponseBody> flowable = createNoLogApi()
                .downloadFile(fileUrl)
                .subscribeOn(Schedulers.io());
        Scheduler scheduler=Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Wrapping in FlowableUnsubscribeOn through RxJavaPlugins.onAssembly after the same null
        // check has the effect of flowable.unsubscribeOn(scheduler): cancelling runs on an io
        // thread instead of the thread that cancels.
        Flowable observable = RxJavaPlugins.onAssembly(new FlowableUnsubscribeOn(flowable, scheduler));

        // The stream is raw-typed from here, so the compiler does not check that the subscriber
        // expects a ResponseBody.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    /**
     * All five arguments go to queryUserRoomEarnings in the order given.
     */
    public static void fetchRoomGains(String state, String id, String token, String id1,int type, BaseEntityResponseSubscriber<List<RoomGain>> subscriber) {
        createApi().queryUserRoomEarnings(state, id, token,id1,type)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }

    public static void fetchPayResult(String id, BaseEntityResponseSubscriber<PayResult> subscriber) {
        createApi().queryPayOrder(id)
                .compose(new SchedulerTransformer())
                .compose(new ErrorHandler())
                .subscribe(subscriber);
    }
}
