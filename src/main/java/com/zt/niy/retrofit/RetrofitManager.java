package com.zt.niy.retrofit;

import android.annotation.SuppressLint;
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

public class RetrofitManager {

    private static volatile RetrofitManager instance;

    private ApiService api;
    private ApiService wxApi;
    private ApiService apiNoLog;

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

    public static ApiService getApiService() {
        return getInstance().api;
    }

    public static ApiService getApi() {
        return getApiService();
    }

    public static ApiService getService() {
        return getApiService();
    }

    private RetrofitManager() {
        api = createApi();
        wxApi = createWxApi();
        apiNoLog = createNoLogApi();
    }

    private static OkHttpClient.Builder createHttpClientBuilder() {
        // 请求的日志
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (AppUtils.isAppDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.a(HttpLoggingInterceptor.Level.BODY);

            builder.a(interceptor);
        }
        builder.a(new SignInterceptor());

        builder.b(60, TimeUnit.SECONDS);
        builder.a(15, TimeUnit.SECONDS);
        builder.a(TimeUnit.MINUTES);
        return builder;
    }

    public static ApiService createApi() {
        return new Retrofit.Builder()
                .baseUrl("")
                .client(createHttpClientBuilder().a())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService createWxApi() {
        return new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/sns/")
                .client(createHttpClientBuilder().a())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    // 不带签名拦截器，也不加 Gson 转换
    private static ApiService createNoLogApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (AppUtils.isAppDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.a(HttpLoggingInterceptor.Level.BODY);
            builder.a(interceptor);
        }

        builder.b(60, TimeUnit.SECONDS);
        builder.a(15, TimeUnit.SECONDS);
        builder.a(TimeUnit.MINUTES);
        return new Retrofit.Builder()
                .baseUrl("")
                .client(builder.a())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static RequestBody textBody(String value) {
        return FormBody.create(MediaType.b("text/plain"), value);
    }

    @SuppressLint("MissingPermission")
    public static Response<BaseEntityResponse<AccessTokenInfo>> refreshAccessToken() {
        try {
            return RetrofitManager.createApi().refreshToken(PhoneUtils.getIMEI(), SPUtils.getInstance().getString("unionid"), SPUtils.getInstance().getString("refresh_token")).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void login(String unionId, String openId, String qqId, BaseEntityResponseSubscriber<AccessTokenInfo> subscriber) {
        createApi()
                .registerByThirdParty(unionId, openId, qqId, "1")
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }


    public static void fetchUserDetailRx(String userId, BaseResponseSubscriber subscriber) {
        createApi()
                .getPhoneVerifyCode(userId, "0")
                .a(new SchedulerTransformer())
                .a(new ResultTransformer())
                .a(subscriber);
    }

    public static void bindPhone(String phone, String verifyCode, String password, String inviteCode, BaseResponseSubscriber subscriber) {
        createApi()
                .resetPassword(phone, verifyCode, password, inviteCode)
                .a(new SchedulerTransformer())
                .a(new ResultTransformer())
                .a(subscriber);
    }

    @SuppressLint("MissingPermission")
    public static void registerUser(String openid, String nickname, String sex, String age, String type, String appType, String loginVal,
                                    String verifyCode, BaseEntityResponseSubscriber<AccessTokenInfo> subscriber) {
        createApi()
                .validFlashPhone(openid, nickname, sex, age, Constant.MOBILE_TYPE,type, PhoneUtils.getIMEI(),appType,loginVal,"1",verifyCode)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchLikes(String dynamicId, String dynamicCurrentUserId, BaseEntityResponseSubscriber<LikesBean> subscriber) {
        createApi()
                .likeDynamic(dynamicId, dynamicCurrentUserId)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchDynamicRecommend(String dynamicId, String relduserid, String dynamicCurrentUserId, BaseEntityResponseSubscriber<DynamicRecomment> subscriber) {
        String access_token_info = SPUtils.getInstance().getString("access_token_info");
        AccessTokenInfo accessTokenInfo = GsonUtils.fromJson(access_token_info, AccessTokenInfo.class);
        createApi().addDynamicReply(dynamicId, relduserid, dynamicCurrentUserId, accessTokenInfo.getUserAndRoomInfo().getId())
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    @SuppressLint("MissingPermission")
    public static void publishDynamic(String title, List<String> imageList, BaseEntityResponseSubscriber<MyDynamicBean> subscriber) {
        Map<String, RequestBody> data = new HashMap<>();
        for (String path : imageList) {
            File file = new File(path);
            data.put("dynamicImages\"; filename=\"" + file.getName(), RequestBody.create(MediaType.b("multipart/form-data"), file));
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
                .publishDynamic(data)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchSessions(String userId,int type, BaseEntityResponseSubscriber<PageResponse<Session>> subscriber) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("type", RetrofitManager.textBody(String.valueOf(type)));
        map.put("pageSize", RetrofitManager.textBody(""));
        if (!TextUtils.isEmpty(userId)) {
            map.put("", RetrofitManager.textBody(userId));
        }
        createApi()
                .getUserRelations(map)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchGiftInfo(BaseEntityResponseSubscriber<GiftInfo> subscriber) {
        createApi()
                .getReceivedGifts()
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }



    public static void fetchIntegralPage(int page, int type,BaseEntityResponseSubscriber<PageResponse<Integral>> subscriber) {
        createApi()
                .getIntegralRecords(page, 10,type)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void submitFeedback(String opinion,String contact, BaseResponseSubscriber subscriber) {
        createApi()
                .validatePhoneCode(opinion,contact)
                .a(new SchedulerTransformer())
                .a(new ResultTransformer())
                .a(subscriber);
    }



    public static void fetchIntegral(String param, String value,BaseEntityResponseSubscriber<Integral> subscriber) {
        createApi()
                .bindPhone(param, value)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchPersonalInfo(String param, int type, BaseEntityResponseSubscriber<PersonalInformationModel> subscriber) {
        createApi()
                .getPersonalInfo(param, type)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchPersonalInfoByType(String userId, int type, BaseEntityResponseSubscriber<PersonalInformationModel> subscriber) {
        createApi()
                .buildFriendRelation(userId, type)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void deleteDynamic(String id, BaseResponseSubscriber subscriber) {
        createApi()
                .deleteDynamic(id)
                .a(new SchedulerTransformer())
                .a(new ResultTransformer())
                .a(subscriber);
    }

    public static void fetchGiftList(int type, BaseEntityResponseSubscriber<List<Gift>> subscriber) {
        createApi()
                .getGiftList(type)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchDress(BaseEntityResponseSubscriber<Dress> subscriber) {
        createApi()
                .getOwnedDecorations()
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }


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
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchMoreRooms(BaseEntityResponseSubscriber<MoreRoom> subscriber) {
        createApi()
                .checkMoreRoom()
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }


    public static void fetchRoomStaff(String roomId, BaseEntityResponseSubscriber<List<OnlineStaff.RecordsBean>> subscriber) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("roomId", textBody(roomId));
        map.put("pageSize", textBody(""));
        createApi()
                .getOnlineUsers(map)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void sendRoomAction(String param, String relduserid, int type, BaseResponseSubscriber subscriber) {
        createApi()
                .forbidRoomUser(param, relduserid, type)
                .a(new SchedulerTransformer())
                .a(new ResultTransformer())
                .a(subscriber);
    }

    public static void fetchFriendsInRoom(BaseEntityResponseSubscriber<List<FriendInRoom>> subscriber) {
        createApi()
                .getFriendsInRoom()
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchSettings(BaseEntityResponseSubscriber<SettingInfo> subscriber) {
        createApi()
                .checkCertification()
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }


    public static void fetchVersionInfo(int type, BaseEntityResponseSubscriber<VersionInfo> subscriber) {
        createApi()
                .checkAppVersion(type, 1)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void changePassword(String phone, String password, String verifyCode, BaseResponseSubscriber subscriber) {
        createApi()
                .awardRoomRole(phone, password, verifyCode)
                .a(new SchedulerTransformer())
                .a(new ResultTransformer())
                .a(subscriber);
    }

    public static void fetchRoomPersonalInfo(String userAndRoomId, String type, BaseEntityResponseSubscriber<RoomPersonalInfo> subscriber) {
        createApi()
                .getRoomPersonalInfo(userAndRoomId, type)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchMusicList(int page, BaseEntityResponseSubscriber<Music> subscriber) {
        createApi()
                .getHotMusic(page, 10)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }


    public static void fetchMusicFolders(BaseEntityResponseSubscriber<List<MusicFolder>> subscriber) {
        createApi()
                .getMineSongFolders()
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void setUserInfo(String file, String type, BaseResponseSubscriber subscriber) {
        createApi()
                .addHotMusicToRoom(file, type)
                .a(new SchedulerTransformer())
                .a(new ResultTransformer())
                .a(subscriber);
    }

    public static void deleteComment(String id, BaseResponseSubscriber subscriber) {
        createApi()
                .addMineSong(id)
                .a(new SchedulerTransformer())
                .a(new ResultTransformer())
                .a(subscriber);
    }

    public static void submitReport(String userId, String opinion, BaseResponseSubscriber subscriber) {
        createApi()
                .setRoomCollectByFlag(userId, opinion)
                .a(new SchedulerTransformer())
                .a(new ResultTransformer())
                .a(subscriber);
    }




    public static void downloadStream(String fileUrl, io.a.k.a_2<ResponseBody> subscriber) {
        Flowable<ResponseBody> flowable = createNoLogApi()
                .downloadStream(fileUrl)
                .b(Schedulers.b());
        Scheduler scheduler=Schedulers.b();
        ObjectHelper.a(scheduler, "scheduler is null");
        Flowable observable = RxJavaPlugins.a(new FlowableUnsubscribeOn(flowable, scheduler));

        observable.a(AndroidSchedulers.a())
                .a(subscriber);
    }



    public static void fetchRoomGains(String state, String id, String token, String id1,int type, BaseEntityResponseSubscriber<List<RoomGain>> subscriber) {
        createApi().getRoomEarnings(state, id, token,id1,type)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }

    public static void fetchPayResult(String id, BaseEntityResponseSubscriber<PayResult> subscriber) {
        createApi().queryPayOrder(id)
                .a(new SchedulerTransformer())
                .a(new ErrorHandler())
                .a(subscriber);
    }
}
