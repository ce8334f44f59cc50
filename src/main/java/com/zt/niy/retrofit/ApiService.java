/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each annotated method into a request
 * resolved against the base URL of the Retrofit instance that creates it. Most calls send either
 * form fields or caller-built multipart parts. They return either a bare BaseResponse status or a
 * BaseEntityResponse wrapping a typed payload, often a PageResponse paged by caller-supplied
 * pageNo and pageSize. The callers subscribe to the returned RxJava Flowable or Observable to run
 * the request and receive the converted body. Token refresh is the one method returning a plain
 * Call, so it can be run synchronously with execute() outside any Rx chain. The two WeChat OAuth
 * calls at the end map straight to their entity types, without the wrapper.
 */
package com.zt.niy.retrofit;

import com.netease.nim.uikit.common.retrofit.entity.ReplaceMsg;
import com.netease.nim.uikit.common.retrofit.entity.RoomAndRelation;
import com.zt.niy.retrofit.entity.AccessTokenInfo;
import com.zt.niy.retrofit.entity.AdBean;
import com.zt.niy.retrofit.entity.AliOrderInfo;
import com.zt.niy.retrofit.entity.AppConfig;
import com.zt.niy.retrofit.entity.CollectBean;
import com.zt.niy.retrofit.entity.DecorateSvga;
import com.zt.niy.retrofit.entity.DefaultHead;
import com.zt.niy.retrofit.entity.Dress;
import com.zt.niy.retrofit.entity.Dynamic;
import com.zt.niy.retrofit.entity.DynamicComment;
import com.zt.niy.retrofit.entity.DynamicInfo;
import com.zt.niy.retrofit.entity.DynamicPoint;
import com.zt.niy.retrofit.entity.DynamicRecomment;
import com.zt.niy.retrofit.entity.FamilyResponse;
import com.zt.niy.retrofit.entity.Forbid;
import com.zt.niy.retrofit.entity.FriendInRoom;
import com.zt.niy.retrofit.entity.Gift;
import com.zt.niy.retrofit.entity.GiftInfo;
import com.zt.niy.retrofit.entity.GiftRecent;
import com.zt.niy.retrofit.entity.HotRoomModel;
import com.zt.niy.retrofit.entity.Integral;
import com.zt.niy.retrofit.entity.InviteCode;
import com.zt.niy.retrofit.entity.LikesBean;
import com.zt.niy.retrofit.entity.MasterInfo;
import com.zt.niy.retrofit.entity.MoreRoom;
import com.zt.niy.retrofit.entity.Music;
import com.zt.niy.retrofit.entity.MusicFolder;
import com.zt.niy.retrofit.entity.MyDynamicBean;
import com.zt.niy.retrofit.entity.NBBean;
import com.zt.niy.retrofit.entity.NTradeDetail;
import com.zt.niy.retrofit.entity.OfficialRoom;
import com.zt.niy.retrofit.entity.OnlineStaff;
import com.zt.niy.retrofit.entity.OtherPhoto;
import com.zt.niy.retrofit.entity.PayResult;
import com.zt.niy.retrofit.entity.PersonHeadInfo;
import com.zt.niy.retrofit.entity.PersonalDressInfoBean;
import com.zt.niy.retrofit.entity.PersonalInformationModel;
import com.zt.niy.retrofit.entity.Photo;
import com.zt.niy.retrofit.entity.RankingBean;
import com.zt.niy.retrofit.entity.RecentRoom;
import com.zt.niy.retrofit.entity.RoomDetail;
import com.zt.niy.retrofit.entity.RoomGain;
import com.zt.niy.retrofit.entity.RoomInformation;
import com.zt.niy.retrofit.entity.RoomManageBean;
import com.zt.niy.retrofit.entity.RoomPersonalInfo;
import com.zt.niy.retrofit.entity.SearchResultBean;
import com.zt.niy.retrofit.entity.SendGiftResponse;
import com.zt.niy.retrofit.entity.ServiceNumInfo;
import com.zt.niy.retrofit.entity.Session;
import com.zt.niy.retrofit.entity.SettingInfo;
import com.zt.niy.retrofit.entity.Sign;
import com.zt.niy.retrofit.entity.SystemCover;
import com.zt.niy.retrofit.entity.TypeRoomBean;
import com.zt.niy.retrofit.entity.Unsettle;
import com.zt.niy.retrofit.entity.UpdateRoomImage;
import com.zt.niy.retrofit.entity.UserAndRoomInfo;
import com.zt.niy.retrofit.entity.UserCover;
import com.zt.niy.retrofit.entity.UserInfo;
import com.zt.niy.retrofit.entity.UserRichAndCharm;
import com.zt.niy.retrofit.entity.VersionInfo;
import com.zt.niy.retrofit.entity.Visitor;
import com.zt.niy.retrofit.entity.WXPayOrder;
import com.zt.niy.retrofit.entity.WithdrawDetail;
import com.zt.niy.retrofit.entity.WxAccessToken;
import com.zt.niy.retrofit.entity.WxUserInfo;
import com.zt.niy.retrofit.response.BaseEntityResponse;
import com.zt.niy.retrofit.response.BaseResponse;
import com.zt.niy.retrofit.response.PageResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST("mineApi/getPersonalInfomation")
    Flowable<BaseEntityResponse<PersonalInformationModel>> getPersonalInfo(@Field("userId") String userId, @Field("type") int type);

    /**
     * Posts only the type flag and gets back the status wrapper with no payload, so success is
     * read from BaseResponse alone.
     */
    @FormUrlEncoded
    @POST("mineApi/setUserAppInfo")
    Flowable<BaseResponse> updateFollowSwitch(@Field("type") int type);

    /**
     * Both values go out as form fields. The int type is encoded as decimal text, e.g. 2 becomes
     * "2", and platform is passed through as given.
     */
    @FormUrlEncoded
    @POST("entertainApi/getRoomListByType")
    Flowable<BaseEntityResponse<TypeRoomBean>> getTypeRooms(@Field("type") int type, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("entertainApi/queryRoomDetail")
    Flowable<BaseEntityResponse<RoomDetail>> getRoomDetail(@Field("roomId") String roomId);

    /**
     * The caller builds the part map: each key becomes a multipart part name and each RequestBody
     * its content. The server's field names therefore live at the call site, not here. Retrofit
     * rejects a null key or value in the map when the request is built.
     */
    @Multipart
    @POST("entertainApi/enterRoom")
    Flowable<BaseEntityResponse<RoomInformation>> enterRoom(@PartMap Map<String, RequestBody> params);

    /**
     * The same endpoint serves several actions on userId in roomId; which one is chosen rests
     * entirely on the int type, whose values are not defined in this interface.
     */
    @FormUrlEncoded
    @POST("entertainApi/forbidForUser")
    Flowable<BaseResponse> forbidForUser(@Field("roomId") String roomId, @Field("userId") String userId, @Field("type") int type);

    /**
     * The payload is a plain list of Forbid records for the room, with no paging fields.
     */
    @FormUrlEncoded
    @POST("entertainApi/queryRoomForbidInfo")
    Flowable<BaseEntityResponse<List<Forbid>>> getForbidList(@Field("roomId") String roomId);

    /**
     * Fields are posted in parameter order as betickOutUserId, roomId, tickOutUserId. All three
     * are String, so swapping the two user ids at a call site compiles without complaint.
     */
    @FormUrlEncoded
    @POST("entertainApi/kickOutRoom")
    Flowable<BaseResponse> kickOutRoom(@Field("betickOutUserId") String betickOutUserId, @Field("roomId") String roomId, @Field("tickOutUserId") String tickOutUserId);

    /**
     * Posts to updateIsOperate, not a cover upload. showStartTime and showEndTime go out as
     * decimal ints, e.g. 8 and 22 become "8" and "22".
     */
    @FormUrlEncoded
    @POST("entertainApi/updateIsOperate")
    Flowable<BaseResponse> uploadRoomCover(@Field("roomId") String roomId, @Field("type") int type, @Field("showStartTime") int showStartTime, @Field("showEndTime") int showEndTime);

    /**
     * Multipart like enterRoom; the list of RecentRoom comes back unpaged inside the entity
     * wrapper.
     */
    @Multipart
    @POST("entertainApi/roomBrowseRecord")
    Flowable<BaseEntityResponse<List<RecentRoom>>> getRecentRooms(@PartMap Map<String, RequestBody> params);

    /**
     * Uses the same caller-built part map pattern, but the result is a single Visitor object
     * rather than a list.
     */
    @Multipart
    @POST("entertainApi/getRoomVistors")
    Flowable<BaseEntityResponse<Visitor>> getVisitors(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("entertainApi/getGiftListBoth")
    Flowable<BaseEntityResponse<List<Gift>>> getGiftListBoth(@Field("type") int type);

    /**
     * Returns OnlineStaff from the riches list endpoint, while getOnlineStaff returns the same
     * type from the charm list endpoint. The two share a parser but not data, so they are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST("entertainApi/getRoomRichesNumList")
    Flowable<BaseEntityResponse<OnlineStaff>> getStaffDetail(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("entertainApi/getRoomCharmNumList")
    Flowable<BaseEntityResponse<OnlineStaff>> getOnlineStaff(@Field("roomId") String roomId);

    /**
     * Posts roomId and content to getRoomUserRichesAndCharm, whatever the method name suggests,
     * and the reply carries UserRichAndCharm.
     */
    @FormUrlEncoded
    @POST("entertainApi/getRoomUserRichesAndCharm")
    Flowable<BaseEntityResponse<UserRichAndCharm>> sendMsg(@Field("roomId") String roomId, @Field("content") String content);

    @FormUrlEncoded
    @POST("entertainApi/queryRoomManageInfo")
    Flowable<BaseEntityResponse<RoomManageBean>> getRoomManageInfo(@Field("roomId") String roomId);

    /**
     * roleType is a String field here, so the role code is sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("entertainApi/awardRoomRole")
    Flowable<BaseResponse> awardRoomRole(@Field("roomId") String roomId, @Field("userId") String userId, @Field("roleType") String roleType);

    /**
     * Room name, topic and welcome-word edits each also post the caller's deviceId and ip; a null
     * value for either drops that field from the form.
     */
    @FormUrlEncoded
    @POST("entertainApi/updateRoomName")
    Flowable<BaseResponse> updateRoomName(@Field("roomId") String roomId, @Field("roomName") String roomName, @Field("deviceId") String deviceId, @Field("ip") String ip);

    @FormUrlEncoded
    @POST("entertainApi/updateRoomTopic")
    Flowable<BaseResponse> editRoomTopic(@Field("roomId") String roomId, @Field("topicTitle") String topicTitle, @Field("topicContent") String topicContent, @Field("deviceId") String deviceId, @Field("ip") String ip);

    @FormUrlEncoded
    @POST("entertainApi/updateRoomWelcomeWord")
    Flowable<BaseResponse> updateWelcomeWord(@Field("roomId") String roomId, @Field("welcomeWord") String welcomeWord, @Field("deviceId") String deviceId, @Field("ip") String ip);

    /**
     * Elements are Music.RecordsBean, the same type returned by getFolderDetail, so room and
     * folder track lists can share handling code.
     */
    @FormUrlEncoded
    @POST("musicRoomApi/getMusicRoomList")
    Flowable<BaseEntityResponse<List<Music.RecordsBean>>> getMusicList(@Field("roomId") String roomId);

    /**
     * Removes one musicId from the room, whereas clearRoomMusic posts only roomId to the list-wide
     * delete endpoint.
     */
    @FormUrlEncoded
    @POST("musicRoomApi/deleteMusicRoom")
    Flowable<BaseResponse> deleteRoomMusic(@Field("roomId") String roomId, @Field("musicId") String musicId);

    @FormUrlEncoded
    @POST("musicRoomApi/deleteMusicRoomList")
    Flowable<BaseResponse> clearRoomMusic(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("musicRoomApi/addNyHotMusicToRoomMusic")
    Flowable<BaseResponse> addNyHotMusicToRoomMusic(@Field("roomId") String roomId, @Field("musicId") String musicId);

    /**
     * Posts a folder id as mineMusicId to addMineMusicToRoomMusicList, moving folder content into
     * the room list in one request.
     */
    @FormUrlEncoded
    @POST("musicRoomApi/addMineMusicToRoomMusicList")
    Flowable<BaseResponse> shareMusicFolder(@Field("roomId") String roomId, @Field("mineMusicId") String mineMusicId);

    @POST("musicMineApi/getMineSongList")
    Flowable<BaseEntityResponse<List<MusicFolder>>> getMineSongList();

    /**
     * Folder creation posts only the name; the new folder's id must be read back through
     * getMineSongList.
     */
    @FormUrlEncoded
    @POST("musicMineApi/addMineSong")
    Flowable<BaseResponse> addMineSong(@Field("mineMusicName") String mineMusicName);

    @FormUrlEncoded
    @POST("musicMineApi/updateMineSongName")
    Flowable<BaseResponse> updateMusicFolderName(@Field("mineMusicId") String mineMusicId, @Field("mineMusicName") String mineMusicName);

    @FormUrlEncoded
    @POST("musicMineApi/deleteMineSong")
    Flowable<BaseResponse> deleteMusicFolder(@Field("mineMusicId") String mineMusicId);

    @FormUrlEncoded
    @POST("musicMineApi/getMineSongMusicList")
    Flowable<BaseEntityResponse<List<Music.RecordsBean>>> getFolderDetail(@Field("mineMusicId") String mineMusicId);

    /**
     * Lives under musicMineMusicApi, unlike the folder CRUD calls above it under musicMineApi,
     * although all of them key folders by mineMusicId.
     */
    @FormUrlEncoded
    @POST("musicMineMusicApi/addMusicFromRoomToMine")
    Flowable<BaseResponse> addMusicToFolder(@Field("musicId") String musicId, @Field("mineMusicId") String mineMusicId);

    /**
     * Returns bare OnlineStaff.RecordsBean items, the record type nested in OnlineStaff, without
     * the surrounding OnlineStaff object.
     */
    @Multipart
    @POST("entertainApi/queryOnlineUserInfo")
    Flowable<BaseEntityResponse<List<OnlineStaff.RecordsBean>>> getOnlineUserInfo(@PartMap Map<String, RequestBody> params);

    /**
     * giftNum is a String, so a count of ten is sent as the caller's text "10". targetId names the
     * receiving user, and the outcome comes back as SendGiftResponse.
     */
    @FormUrlEncoded
    @POST("entertainApi/sendGiftBoth")
    Flowable<BaseEntityResponse<SendGiftResponse>> sendGift(@Field("roomId") String roomId, @Field("giftId") String giftId, @Field("giftNum") String giftNum, @Field("targetId") String targetId);

    @FormUrlEncoded
    @POST("entertainApi/exitRoom")
    Flowable<BaseResponse> exitRoom(@Field("roomId") String roomId);

    /**
     * The key field is accid rather than userId, and the result type lives in the uikit package
     * rather than this module's entities.
     */
    @FormUrlEncoded
    @POST("messageApi/getUserRelationStatus")
    Flowable<BaseEntityResponse<RoomAndRelation>> getRoomAndRelation(@Field("accid") String accid);

    /**
     * Takes no parameters and sends an empty POST body; the hot list is a plain list, not paged.
     */
    @POST("entertainApi/getHotRoomList")
    Flowable<BaseEntityResponse<List<HotRoomModel>>> getHotRooms();

    /**
     * pageNo and pageSize are ints and always sent, while type is a String and is omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("searchApi/getURInfo")
    Flowable<BaseEntityResponse<SearchResultBean>> searchRooms(@Field("keyword") String keyword, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("type") String type);

    /**
     * Despite the monthly, weekly and daily names, these three post to student-number, riches and
     * charm sort endpoints respectively. Each takes the same int type and returns RankingBean.
     */
    @FormUrlEncoded
    @POST("entertainApi/getUserStudentNumSort")
    Flowable<BaseEntityResponse<RankingBean>> fetchMonthlyRanking(@Field("type") int type);

    @FormUrlEncoded
    @POST("entertainApi/getUserRichesNumSort")
    Flowable<BaseEntityResponse<RankingBean>> fetchWeeklyRanking(@Field("type") int type);

    @FormUrlEncoded
    @POST("entertainApi/getUserCharmNumSort")
    Flowable<BaseEntityResponse<RankingBean>> fetchDailyRanking(@Field("type") int type);

    @FormUrlEncoded
    @POST("entertainApi/getOfficialAndMasterRoom")
    Flowable<BaseEntityResponse<OfficialRoom>> getOfficialRoom(@Field("deviceType") String deviceType);

    /**
     * autoLockMite and roomId are posted in that order; the int value is always sent, zero
     * included.
     */
    @FormUrlEncoded
    @POST("entertainApi/autolockmite")
    Flowable<BaseResponse> autoLock(@Field("autoLockMite") int autoLockMite, @Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("entertainApi/sendCallIn")
    Flowable<BaseResponse> sendCalling(@Field("roomId") String roomId, @Field("callInContent") String callInContent, @Field("deviceId") String deviceId, @Field("ip") String ip);

    /**
     * Only the suggestion text is posted; the status wrapper is the whole reply.
     */
    @FormUrlEncoded
    @POST("entertainApi/giveSuggestion")
    Flowable<BaseResponse> postOpinion(@Field("suggestionContent") String suggestionContent);

    @FormUrlEncoded
    @POST("entertainApi/createMoreRoom")
    Flowable<BaseResponse> createRoom(@Field("roomName") String roomName);

    /**
     * Undoes setRoomLock by posting only roomId; the password itself is not needed to cancel.
     */
    @FormUrlEncoded
    @POST("entertainApi/cancelRoomPsw")
    Flowable<BaseResponse> cancelRoomLock(@Field("roomId") String roomId);

    /**
     * Posts to checkUserIsBeForbiddenSay. The answer is carried only in the BaseResponse status,
     * since no payload type is declared.
     */
    @FormUrlEncoded
    @POST("entertainApi/checkUserIsBeForbiddenSay")
    Flowable<BaseResponse> upListen(@Field("roomId") String roomId, @Field("userId") String userId);

    @POST("entertainApi/checkUserMoreRoom")
    Flowable<BaseEntityResponse<MoreRoom>> checkUserMoreRoom();

    /**
     * offOn is an int flag posted to updateRoomScreen, like the onOff flag in switchCountControl.
     */
    @FormUrlEncoded
    @POST("entertainApi/updateRoomScreen")
    Flowable<BaseResponse> switchscreen(@Field("roomId") String roomId, @Field("offOn") int offOn);

    @FormUrlEncoded
    @POST("entertainApi/queryMoreRoomByUserId")
    Flowable<BaseEntityResponse<List<FamilyResponse>>> fetchFamilyRooms(@Field("roomId") String roomId);

    /**
     * Overloaded with the next method on the same endpoint: this one takes (String roomId, int
     * isCollect). Form fields follow parameter order, so here roomId precedes isCollect.
     */
    @FormUrlEncoded
    @POST("entertainApi/collecOrNoCollecRoom")
    Flowable<BaseResponse> collectRoom(@Field("roomId") String roomId, @Field("isCollect") int isCollect);

    /**
     * Chosen when both arguments are Strings, e.g. collectRoom("1", id). isCollect goes out first
     * and exactly as text, so a call with the arguments reversed would still compile and send the
     * wrong values.
     */
    @FormUrlEncoded
    @POST("entertainApi/collecOrNoCollecRoom")
    Flowable<BaseResponse> collectRoom(@Field("isCollect") String isCollect, @Field("roomId") String roomId);

    /**
     * Collected rooms are paged by pageNo and pageSize but returned as CollectBean rather than a
     * PageResponse.
     */
    @FormUrlEncoded
    @POST("entertainApi/getUserCollectRoomList")
    Flowable<BaseEntityResponse<CollectBean>> getCollectList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * roomPwd is form-encoded like every other field, so reserved characters are percent-escaped,
     * e.g. "&" becomes "%26".
     */
    @FormUrlEncoded
    @POST("entertainApi/updateRoomPsw")
    Flowable<BaseResponse> setRoomLock(@Field("roomId") String roomId, @Field("roomPwd") String roomPwd);

    /**
     * Unlike uploadRoomCover, this one sends caller-built multipart parts and gets back an
     * UpdateRoomImage payload.
     */
    @Multipart
    @POST("entertainApi/updateRoomCoverImage")
    Flowable<BaseEntityResponse<UpdateRoomImage>> uploadCoverImage(@PartMap Map<String, RequestBody> params);

    /**
     * startTime and endTime are Strings whose format is fixed only by the caller; currentType is
     * an int and is always sent.
     */
    @FormUrlEncoded
    @POST("messageApi/queryUserRoomEarnings")
    Flowable<BaseEntityResponse<List<RoomGain>>> queryUserRoomEarnings(@Field("loginName") String loginName, @Field("roomId") String roomId, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("currentType") int currentType);

    /**
     * Sessions come back in a PageResponse, with paging keys supplied inside the caller's part
     * map.
     */
    @Multipart
    @POST("messageApi/getUserRelationList")
    Flowable<BaseEntityResponse<PageResponse<Session>>> getUserRelationList(@PartMap Map<String, RequestBody> params);

    //保存音乐草稿
    @FormUrlEncoded
    @POST("musicStateApi/insertOrUpdateMusicState")
    Flowable<BaseResponse> updateMusicConfig(@Field("id") String id, @Field("roomId") String roomId, @Field("playMode") int playMode, @Field("volume") int volume, @Field("allowShare") boolean allowShare, @Field("playFreedom") boolean playFreedom, @Field("isPlaying") boolean isPlaying, @Field("musicId") String musicId, @Field("musicName") String musicName, @Field("musicUploader") String musicUploader, @Field("musicUploaderHead") String musicUploaderHead, @Field("filePath") String filePath, @Field("userId") String userId);

    //IM消息接口接口
    @FormUrlEncoded
    @POST("ImMessageApi/saveImMessageIntoFile")
    Flowable<BaseEntityResponse<ReplaceMsg>> saveImMessageIntoFile(@Field("toUser") String toUser, @Field("fromUser") String fromUser, @Field("content") String content, @Field("type") int type);

    //动态评论
    @FormUrlEncoded
    @POST("dynamicApi/insertDynamicComment")
    Flowable<BaseEntityResponse<DynamicComment>> addComment(@Field("content") String content, @Field("dynamicId") String dynamicId);

    //动态回复
    @FormUrlEncoded
    @POST("dynamicApi/insertDynamicReComment")
    Flowable<BaseEntityResponse<DynamicRecomment>> insertDynamicReComment(@Field("beUserId") String beUserId, @Field("commentId") String commentId, @Field("replayContent") String replayContent, @Field("userId") String userId);

    //动态回复回复
    @FormUrlEncoded
    @POST("dynamicApi/insertDynamicReComment")
    Flowable<BaseEntityResponse<DynamicRecomment>> reReplyComment(@Field("beUserId") String beUserId, @Field("commentId") String commentId, @Field("recommentId") String recommentId, @Field("replayContent") String replayContent, @Field("userId") String userId);

    /**
     * Posts an int onOff flag for the room under messageApi, unlike the room toggles under
     * entertainApi.
     */
    @FormUrlEncoded
    @POST("messageApi/switchCount")
    Flowable<BaseResponse> switchCountControl(@Field("roomId") String roomId, @Field("onOff") int onOff);

    /**
     * Overloaded with getDynamics(int, int), which posts to queryOwnDynamicInfo. This multipart
     * version queries another person's dynamics, so the argument types alone decide which endpoint
     * is hit.
     */
    @Multipart
    @POST("dynamicApi/queryOtherPersonDynamicInfo")
    Flowable<BaseEntityResponse<PageResponse<DynamicInfo>>> getDynamics(@PartMap Map<String, RequestBody> params);

    /**
     * Posts beShieldUserId with an int type and, unusually for a shield action, expects a
     * PersonalInformationModel payload back.
     */
    @FormUrlEncoded
    @POST("dynamicApi/shieldDynamic")
    Flowable<BaseEntityResponse<PersonalInformationModel>> shieldDynamic(@Field("beShieldUserId") String beShieldUserId, @Field("type") int type);

    /**
     * Point details come back paged as DynamicPoint records, with all request keys in the caller's
     * map.
     */
    @Multipart
    @POST("dynamicApi/queryDynamicPointDetailInfo")
    Flowable<BaseEntityResponse<PageResponse<DynamicPoint>>> getDynamicComments(@PartMap Map<String, RequestBody> params);

    /**
     * Overloaded with the form version of getDynamicList, which posts pageNo, pageSize and
     * deviceType to queryBeTopDynamicInfo. This multipart one reads queryDynamicBeConcerInfo
     * instead.
     */
    @Multipart
    @POST("dynamicApi/queryDynamicBeConcerInfo")
    Flowable<BaseEntityResponse<PageResponse<DynamicInfo>>> getDynamicList(@PartMap Map<String, RequestBody> params);

    /**
     * Sends pageSize only, with no pageNo, so each call asks for the same leading page.
     */
    @FormUrlEncoded
    @POST("dynamicApi/queryUserDynamicNotify")
    Flowable<BaseEntityResponse<Dynamic>> getDynamicNotify(@Field("pageSize") int pageSize);

    /**
     * Detail is returned as Dynamic, the same type getDynamicNotify uses.
     */
    @Multipart
    @POST("dynamicApi/queryDynamicDetailInfo")
    Flowable<BaseEntityResponse<Dynamic>> getDynamicDetail(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("dynamicApi/delDynamic")
    Flowable<BaseResponse> delDynamic(@Field("dynamicId") String dynamicId);

    /**
     * Form overload of getDynamics: ints are always sent, e.g. page 1 of 20 posts pageNo=1 and
     * pageSize=20.
     */
    @FormUrlEncoded
    @POST("dynamicApi/queryOwnDynamicInfo")
    Flowable<BaseEntityResponse<PageResponse<DynamicInfo>>> getDynamics(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * type is a String here, although many endpoints take an int type, so it is sent verbatim,
     * e.g. "1". The updated counts come back as LikesBean.
     */
    @FormUrlEncoded
    @POST("dynamicApi/dynamicPoint")
    Flowable<BaseEntityResponse<LikesBean>> dynamicPoint(@Field("dynamicId") String dynamicId, @Field("type") String type);

    /**
     * Comment likes return only a status, unlike dynamicPoint, which returns LikesBean.
     */
    @FormUrlEncoded
    @POST("dynamicApi/dynamicCommentPoint")
    Flowable<BaseResponse> dynamicCommentPoint(@Field("dynamicCommentId") String dynamicCommentId, @Field("type") String type);

    /**
     * deviceType is a String and is omitted when null, while the paging ints are always posted.
     */
    @FormUrlEncoded
    @POST("dynamicApi/queryBeTopDynamicInfo")
    Flowable<BaseEntityResponse<PageResponse<DynamicInfo>>> getDynamicList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("deviceType") String deviceType);

    /**
     * Publishing uses caller-built parts, so any attached media travels as RequestBody entries in
     * the map.
     */
    @Multipart
    @POST("dynamicApi/insertDynamicInfo")
    Flowable<BaseEntityResponse<MyDynamicBean>> insertDynamicInfo(@PartMap Map<String, RequestBody> params);

//----------------------------------钱包模块---------------------------------------------

    //查询钱包余额
    @POST("mineApi/queryUserNb")
    Flowable<BaseEntityResponse<NBBean>> getNb();

    //支付宝预下单
    @FormUrlEncoded
    @POST("alipay/alipayOrder")
    Flowable<BaseEntityResponse<AliOrderInfo>> getAliOrder(@Field("amount") String amount);

    //微信预下单
    @FormUrlEncoded
    @POST("wxpayApi/getWXPay")
    Flowable<BaseEntityResponse<WXPayOrder>> getWxOrder(@Field("amount") String amount);

    //查询支付结果
    @FormUrlEncoded
    @POST("wxpayApi/queryPayOrder")
    Flowable<BaseEntityResponse<PayResult>> queryPayOrder(@Field("orderId") String orderId);

    //查询充值记录列表
    @FormUrlEncoded
    @POST("mineApi/queryRechargeRecordList")
    Flowable<BaseEntityResponse<PageResponse<NTradeDetail>>> getTradeDetails(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    //提现(房间)
    @FormUrlEncoded
    @POST("mineApi/roomwithDrawal")
    Flowable<BaseEntityResponse<WithdrawDetail>> applyRoomWithdraw(@Field("amount") double amount, @Field("bankId") String bankId);

    //提现(银行)
    @FormUrlEncoded
    @POST("mineApi/withDrawal")
    Flowable<BaseEntityResponse<WithdrawDetail>> withdraw(@Field("amount") double amount, @Field("bankId") int bankId);

    //查询兑换比例
    @POST("mineApi/realityintegral")
    Flowable<BaseEntityResponse<Integral>> getIntegral();

    /**
     * Posts realName and cardNum; the reply is typed as an Integral wrapper, the same type several
     * unrelated endpoints reuse.
     */
    @FormUrlEncoded
    @POST("bankApi/bind")
    Flowable<BaseEntityResponse<Integral>> addBankCard(@Field("realName") String realName, @Field("cardNum") String cardNum);

    /**
     * integralSum and device are ints and always sent, zero included.
     */
    @FormUrlEncoded
    @POST("mineApi/exchange")
    Flowable<BaseEntityResponse<Integral>> doUserIntegralExchange(@Field("integralSum") int integralSum, @Field("device") int device);

    /**
     * Paged Integral records are filtered by an int type sent with every page.
     */
    @FormUrlEncoded
    @POST("mineApi/queryRecordList")
    Flowable<BaseEntityResponse<PageResponse<Integral>>> queryRecordList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("type") int type);


    /**
     * Posts beUserId and an int type to buildFriendRelation and gets PersonalInformationModel
     * back.
     */
    @FormUrlEncoded
    @POST("makeFriendApi/buildFriendRelation")
    Flowable<BaseEntityResponse<PersonalInformationModel>> compreFriend(@Field("beUserId") String beUserId, @Field("type") int type);

    /**
     * Posts remark first, then userId, and returns PersonalInformationModel.
     */
    @FormUrlEncoded
    @POST("mineApi/updatePersonalRemark")
    Flowable<BaseEntityResponse<PersonalInformationModel>> updateRemark(@Field("remark") String remark, @Field("userId") String userId);

    //修改用户信息
    @FormUrlEncoded
    @POST("mineApi/updatePersonalInfo")
    Flowable<BaseEntityResponse<UserAndRoomInfo>> updatePersonalInfo(@FieldMap Map<String, String> params, @Field("type") int type);

    @FormUrlEncoded
    @POST("mineApi/getMyInfomation")
    Flowable<BaseEntityResponse<UserInfo>> getUserInfo(@Field("userId") String userId);

    /**
     * Both userId and roomId are sent; a null one is dropped from the form, not sent empty.
     */
    @FormUrlEncoded
    @POST("mineApi/enterRoomGetPersonalInfomation")
    Flowable<BaseEntityResponse<RoomPersonalInfo>> enterRoomGetPersonalInfomation(@Field("userId") String userId, @Field("roomId") String roomId);

    /**
     * Takes no parameters, so the server decides whose data to return; the body is empty.
     */
    @POST("mineApi/getMyIntegralDetailByStudents")
    Flowable<BaseEntityResponse<MasterInfo>> getMasterInfo();

    /**
     * Received gifts come back paged as GiftRecent, with paging keys in the caller's part map.
     */
    @Multipart
    @POST("mineApi/whoSendMeGiftList")
    Flowable<BaseEntityResponse<PageResponse<GiftRecent>>> getRecentGifts(@PartMap Map<String, RequestBody> params);

    @POST("mineApi/getPersonalDress")
    Flowable<BaseEntityResponse<PersonalDressInfoBean>> getDressInfo();

    /**
     * The image travels as a multipart part from the caller's map, and the response carries
     * UserAndRoomInfo.
     */
    @Multipart
    @POST("mineApi/updatePersonalImage")
    Flowable<BaseEntityResponse<UserAndRoomInfo>> uploadHeadImage(@PartMap Map<String, RequestBody> params);

    //获取每日签到信息
    @POST("signNyApi/signinindexof")
    Flowable<BaseEntityResponse<Sign>> fetchSign();

    //每日签到
    @POST("signNyApi/sigin")
    Flowable<BaseEntityResponse<Sign>> signInDay();

    //注册
    @Multipart
    @POST("registerNyApi/registerUser")
    Flowable<BaseEntityResponse<AccessTokenInfo>> registerPlatform(@PartMap Map<String, RequestBody> params);

    //注册 校验手机号(注册)
    @FormUrlEncoded
    @POST("certificationBaseApi/registerValidPhoneCode")
    Flowable<BaseResponse> checkRegisterCode(@Field("phone") String phone, @Field("vcode") String vcode);

    //校验手机号码和短信验证码是否一致
    @FormUrlEncoded
    @POST("certificationBaseApi/validPhoneCode")
    Flowable<BaseResponse> validPhoneCode(@Field("phone") String phone, @Field("vcode") String vcode);

    //获取验证码
    @FormUrlEncoded
    @POST("commonApi/getPhoneVcode")
    Flowable<BaseResponse> getPhoneVcode(@Field("phone") String phone, @Field("typeCode") String typeCode);

    //第三方注册
    @FormUrlEncoded
    @POST("registerNyApi/registerValidQQOrWeixin")
    Flowable<BaseEntityResponse<AccessTokenInfo>> registerValidQQOrWeixin(@Field("uniqueId") String uniqueId, @Field("deviceId") String deviceId, @Field("mobileKind") String mobileKind, @Field("deviceType") String deviceType);

    //绑定手机号
    @FormUrlEncoded
    @POST("mineApi/bindphone")
    Flowable<BaseEntityResponse<Integral>> bindphone(@Field("phone") String phone, @Field("vcode") String vcode);

    //重置密码
    @FormUrlEncoded
    @POST("forgetPswApi/reSetPsw")
    Flowable<BaseResponse> reSetPsw(@Field("phone") String phone, @Field("pswNewOne") String pswNewOne, @Field("pswNewTwo") String pswNewTwo, @Field("vcode") String vcode);


    //---------------------------与音乐相关----------------------------------------
    @FormUrlEncoded
    @POST("musicApi/getNyHotMusic")
    Flowable<BaseEntityResponse<Music>> getMusic(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Same endpoint as the two-argument getMusic, adding a name filter. Because null fields are
     * omitted, passing null for music produces exactly the two-argument request.
     */
    @FormUrlEncoded
    @POST("musicApi/getNyHotMusic")
    Flowable<BaseEntityResponse<Music>> getMusic(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize, @Field("name") String music);

    /**
     * Lists owned dress items with an empty body; the result type matches saveDress.
     */
    @POST("userSubjoin/possessSubjoin")
    Flowable<BaseEntityResponse<Dress>> possessSubjoin();

    /**
     * siteId, mountId and joinId are ints, so every slot is always posted, including 0.
     */
    @FormUrlEncoded
    @POST("userSubjoin/dress")
    Flowable<BaseEntityResponse<Dress>> saveDress(@Field("siteId") int siteId, @Field("mountId") int mountId, @Field("joinId") int joinId);

    //获得历史收到的礼物
    @POST("mineApi/mineRecevieGiftList")
    Flowable<BaseEntityResponse<GiftInfo>> mineRecevieGiftList();


    //---------------------------获取装扮相关----------------------------------------
    //获取装扮详情列表
    @POST("subjoinApi/show")
    Flowable<BaseEntityResponse<DecorateSvga>> x();

    /**
     * Both versionCode and platformType are posted as decimal ints.
     */
    @FormUrlEncoded
    @POST("certificationApi/checkversion")
    Flowable<BaseEntityResponse<VersionInfo>> checkVersion(@Field("versionCode") int versionCode, @Field("platformType") int platformType);

    //查询用户邀请码
    @POST("mineApi/queryUserInviteCode")
    Flowable<BaseEntityResponse<InviteCode>> getInviteCode();

    // 校验邀请码
    @FormUrlEncoded
    @POST("registerNyApi/checkInviteCode")
    Flowable<BaseResponse> getVerifyCode(@Field("inviteCode") String inviteCode);

    // 查询服务号相关信息
    @POST("messageApi/getServiceNumberInfo")
    Flowable<BaseEntityResponse<ServiceNumInfo>> getServiceNumInfo();

    //获取用户头像列表
    @FormUrlEncoded
    @POST("mineApi/getPersonalPictures")
    Flowable<BaseEntityResponse<List<OtherPhoto>>> getUserPhotos(@Field("userId") String userId);

    //打开的窗口
    @POST("openWindowsApi/getOpenWindows")
    Flowable<BaseEntityResponse<List<AdBean>>> getAdList();

    //弹窗
    @POST("poPupWindowsApi/getPoPupWindows")
    Flowable<BaseEntityResponse<List<AdBean>>> getPoPupWindows();

    /**
     * Album saving sends caller-built parts and returns only a status; getPhotoAlbums reads the
     * list back.
     */
    @Multipart
    @POST("photosApi/albums")
    Flowable<BaseResponse> savePhotoAlbums(@PartMap Map<String, RequestBody> params);

    //查询图片列表
    @POST("photosApi/queryphotos")
    Flowable<BaseEntityResponse<List<Photo>>> getPhotoAlbums();

    //提现(查询房间收益)
    @POST("messageApi/getUserRoomProfit")
    Flowable<BaseEntityResponse<Unsettle>> getUnsettle();

    //是否过真实认证
    @POST("certificationApi/checkCertification")
    Flowable<BaseEntityResponse<SettingInfo>> checkCertification();

    /**
     * Takes no parameters and returns AppConfig in the entity wrapper.
     */
    @POST("entertainApi/getHealthTipsAndCheckIosVersion")
    Flowable<BaseEntityResponse<AppConfig>> getAppConfig();

    @POST("makeFriendApi/getPersonHeadCoverPic")
    Flowable<BaseEntityResponse<PersonHeadInfo>> getPersonHead();

    //实名认证
    @FormUrlEncoded
    @POST("certificationApi/realNameCertification")
    Flowable<BaseEntityResponse<Integral>> certification(@Field("name") String name, @Field("idNum") String idNum);

    /*-----------刷新token------------*/
    //刷新token
    @FormUrlEncoded
    @POST("loginApi/refreshToken")
    Call<BaseEntityResponse<AccessTokenInfo>> refreshToken(@Field("deviceId") String deviceId,
                                                           @Field("uniqueId") String uniqueId,
                                                           @Field("refreshToken") String refreshToken);

    /*----密码登陆-----*/
    //密码登陆
    @FormUrlEncoded
    @POST("loginApi/login")
    Flowable<BaseEntityResponse<AccessTokenInfo>> login(@Field("passWord") String passWord,
                                                   @Field("deviceId") String deviceId,
                                                   @Field("mobileKind") String mobileKind,
                                                   @Field("loginName") String loginName,
                                                   @Field("uniqueId") String uniqueId,
                                                   @Field("deviceType") String deviceType);

    //一键登陆
    @FormUrlEncoded
    @POST("flashValidApi/flashValidPhone")
    Flowable<BaseEntityResponse<AccessTokenInfo>> flashValidPhone(@Field("accessToken") String accessToken,
                                                             @Field("appId") String appId,
                                                             @Field("device") String device,
                                                             @Field("randoms") String randoms,
                                                             @Field("mobileKind") String mobileKind,
                                                             @Field("sign") String sign,
                                                             @Field("deviceId") String deviceId,
                                                             @Field("telecom") String telecom,
                                                             @Field("timestamp") String timestamp,
                                                             @Field("type") String type,
                                                             @Field("version") String version);

    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Url String fileUrl);

    //获取用户封面图片列表
    @Multipart
    @POST("makeFriendApi/getUserCoverImgList")
    Flowable<BaseEntityResponse<PageResponse<UserCover>>> getPersonCovers(@PartMap Map<String, RequestBody> params);

    /**
     * Returns DefaultHead from the register API with an empty POST body.
     */
    @POST("registerNyApi/randomDefaultHeadImage")
    Flowable<BaseEntityResponse<DefaultHead>> getDefaultHeadList();

    /**
     * The annotated Content-Type overrides whatever media type the passed RequestBody carries. The
     * caller must therefore supply JSON bytes, since they are sent unchanged as the body.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("musicMineMusicApi/addBatchMusicMineSongList")
    Flowable<BaseResponse> updateMusicFolder(@Body RequestBody mineBatchMusicInfo);

    // ------ 获取到房间内的用户
    @POST("messageApi/getUserFriendsInRoomList")
    Flowable<BaseEntityResponse<List<FriendInRoom>>> getUserFriendsInRoomList();

    /**
     * Sends an empty POST and reports only a status.
     */
    @POST("exitApi/exitApp")
    Flowable<BaseResponse> logout();

    @POST("mineApi/queryCoverImageImageList")
    Flowable<BaseEntityResponse<List<SystemCover>>> getSystemCovers();

    /**
     * Posts one coverImageUrl, which can be taken from the getSystemCovers list above.
     */
    @FormUrlEncoded
    @POST("mineApi/updateCoverImageImage")
    Flowable<BaseResponse> updateCoverImage(@Field("coverImageUrl") String coverImageUrl);

    //---------------------微信授权
    @GET("oauth2/access_token?grant_type=authorization_code")
    Observable<WxAccessToken> getWxAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code);

    /**
     * Returns Observable and maps the body straight to WxUserInfo, with no BaseEntityResponse
     * wrapper. The path ends in "?" and Retrofit appends access_token and openid as query
     * parameters, dropping either one when it is null.
     */
    @GET("userinfo?")
    Observable<WxUserInfo> getWxUserInfo(@Query("access_token") String token, @Query("openid") String openid);

}
