/*
 * Declares the backend endpoints as Retrofit methods, grouped by path prefix: account and login
 * under api/user and api/newUser, presets and comments under api/sound and api/comment, and live
 * effects under api/live, plus device, index and data-collection calls. Methods typed ResponseBody
 * leave JSON parsing to the caller, while BaseBean-typed ones are bound by the Retrofit instance's
 * converter. Several endpoints are declared more than once with different argument or return
 * types. Three streaming GETs take a full URL instead of a path.
 */
package com.lorreto.audio.network;

import com.lorreto.audio.bean.BackgroundMisicBean;
import com.lorreto.audio.bean.BannerBean;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.BlackStatusBean;
import com.lorreto.audio.bean.CloudSoundEffectBean;
import com.lorreto.audio.bean.CommentBean;
import com.lorreto.audio.bean.CommentListBean;
import com.lorreto.audio.bean.CommentMessageListBean;
import com.lorreto.audio.bean.DeviceListBean;
import com.lorreto.audio.bean.DeviceRuleBean;
import com.lorreto.audio.bean.DiyClound;
import com.lorreto.audio.bean.GroupListItem;
import com.lorreto.audio.bean.HomeData;
import com.lorreto.audio.bean.LikeListBean;
import com.lorreto.audio.bean.LiveCategoryBean;
import com.lorreto.audio.bean.LiveCategoryListBean;
import com.lorreto.audio.bean.LoginBean;
import com.lorreto.audio.bean.LoginsBean;
import com.lorreto.audio.bean.MessageAllInfo;
import com.lorreto.audio.bean.MessageDetailBean;
import com.lorreto.audio.bean.Mine_CommentListBean;
import com.lorreto.audio.bean.NewUserBean;
import com.lorreto.audio.bean.OpenAppBean;
import com.lorreto.audio.bean.PresuppositionValueBean;
import com.lorreto.audio.bean.ProductListBean;
import com.lorreto.audio.bean.SoundDetailBean;
import com.lorreto.audio.bean.SoundDetailByIdBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.bean.SpecialEffectLiveListBean;
import com.lorreto.audio.bean.TokenVerifyBean;
import com.lorreto.audio.bean.UpdateBean;
import com.lorreto.audio.bean.UserBean;

import rx.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit endpoint declarations for the app's backend; every call returns an rx Observable
 * rather than running immediately. Most endpoints are form-encoded POSTs that pass the session
 * token as a form field, not as a header.
 */
public interface ApiService {

    //发送手机验证码
    @POST("api/user/sendSms.json")
    @FormUrlEncoded
    Observable<BaseBean> sendPhoneCode(@Field("phone") String phone, @Field("type") int type, @Field("areaCode") String areaCode);


    //注册
    //register
    @POST("api/user/register.json")
    @FormUrlEncoded
    Observable<BaseBean> phoneRegister(@Field("username") String mobile, @Field("code") String code,
                               @Field("password") String password, @Field("nickname") String nickname);

    /**
     * Password login; the reply is parsed as BaseBean wrapping LoginBean, the same shape that
     * phoneLogin and the api/newUser bindPhone return.
     */
    @POST("api/user/login.json")
    @FormUrlEncoded
    Observable<BaseBean<LoginBean>> login(@Field("username") String username, @Field("password") String password);

    /**
     * Older third-party login on api/user that sends headImg and an int sex; newSocialLogin on
     * api/newUser instead sends openid, unionid and per-platform fields, and parses LoginsBean
     * rather than LoginBean.
     */
    @POST("api/user/socialLogin.json")
    @FormUrlEncoded
    Observable<BaseBean<LoginBean>> socialLogin(@Field("openId") String openId, @Field("type") int type, @Field("nickname") String nickname,
                                             @Field("headImg") String headImg,@Field("sex") int sex);

    /**
     * Profile fetch parsed as UserBean; getUserData below parses the same bean type from a
     * different endpoint.
     */
    @POST("api/user/getPersonInfo.json")
    @FormUrlEncoded
    Observable<BaseBean<UserBean>> getUserInfo(@Field("token") String token);

    /**
     * The data payload is itself declared as BaseBean, so callers get a BaseBean nested inside the
     * outer envelope.
     */
    @POST("api/activity/verifyShareCode.json")
    @FormUrlEncoded
    Observable<BaseBean<BaseBean>> submitInviteCode(@Field("token") String token, @Field("inviterCode") String inviterCode);


    @POST("api/user/getUserData.json")
    @FormUrlEncoded
    Observable<BaseBean<UserBean>> getUserData(@Field("token") String token);

    /**
     * Logged-in phone binding on api/user; the str field is passed through as given. The
     * ten-argument bindPhone further down is a different api/newUser endpoint that shares only the
     * method name.
     */
    @POST("api/user/setPhone.json")
    @FormUrlEncoded
    Observable<BaseBean> bindPhone(@Field("token") String token, @Field("str") String str, @Field("phone") String phone, @Field("areaCode") String areaCode);

    /**
     * Token-bound variant of the 3-argument sendPhoneCode, used when the user is already logged in.
     */
    @POST("api/user/sendSmsByToken.json")
    @FormUrlEncoded
    Observable<BaseBean> sendPhoneCode(@Field("token") String token, @Field("type") int type, @Field("phone") String phone, @Field("areaCode") String areaCode);

    /**
     * Unlike bindPhone, no phone number is sent, only the token, code and areaCode.
     */
    @POST("api/user/removePhone.json")
    @FormUrlEncoded
    Observable<BaseBean> unbindPhone(@Field("token") String token, @Field("code") String code, @Field("areaCode") String areaCode);

    /**
     * Legacy social binding on the api/user path; bindThirdAccount further down targets api/newUser and
     * also sends unionid.
     */
    @POST("api/user/bindingSocial.json")
    @FormUrlEncoded
    Observable<BaseBean> bindSocialAccount(@Field("token") String token, @Field("openId") String openId, @Field("type") int type, @Field("nickname") String nickName);

    /**
     * Email code request for a user who is not logged in; the 3-argument sendEmailCode is the logged-in
     * variant.
     */
    @POST("api/user/sendEmail.json")
    @FormUrlEncoded
    Observable<BaseBean> sendEmailCode(@Field("email") String email, @Field("type") int type);

    //通过token发送邮箱code
    @POST("api/user/sendEmailByToken.json")
    @FormUrlEncoded
    Observable<BaseBean> sendEmailCode(@Field("token") String token, @Field("type")int type, @Field("email") String email);

    //验证邮箱code
    @POST("api/user/emailCheck.json")
    @FormUrlEncoded
    Observable<BaseBean> bindEmail(@Field("token") String token, @Field("code") String code, @Field("email") String email);

    //根据邮箱注册
    @POST("api/user/registerByEmail.json")
    @FormUrlEncoded
    Observable<BaseBean> emailRegister(@Field("email") String email, @Field("code") String code,@Field("password") String password);

    //移除邮箱
    @POST("api/user/removeEmail.json")
    @FormUrlEncoded
    Observable<BaseBean> unbindEmail(@Field("token") String token,@Field("code")String code);


    /**
     * Posts client environment fields to informationCollector.json; app is an int while the other
     * descriptors are strings, and the reply is parsed as OpenAppBean, the same bean
     * uploadPageView returns.
     */
    @POST("api/user/informationCollector.json")
    @FormUrlEncoded
    Observable<BaseBean<OpenAppBean>> openApp(@Field("token") String token, @Field("osType")String osType, @Field("osVersion") String osVersion, @Field("appVersion") String appVersion,
                                                    @Field("app") int app, @Field("location") String location,@Field("source")String source);

    /**
     * Phone-based password reset; resetPasswordByEmail is the email counterpart.
     */
    @POST("api/user/forgetPwd.json")
    @FormUrlEncoded
    Observable<BaseBean> resetPasswordByPhone(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    //修改性别
    @POST("api/user/updateUserSex.json")
    @FormUrlEncoded
    Observable<BaseBean<UserBean>> updateSex(@Field("token") String token, @Field("sex") int sex);
    //修改昵称
    @POST("api/user/updateUserNickname.json")
    @FormUrlEncoded
    Observable<BaseBean<UserBean>> updateNickname(@Field("token") String token, @Field("nickname") String nickname);

    //修改个人签名
    @POST("api/user/updatePersonalNote.json")
    @FormUrlEncoded
    Observable<BaseBean> updateSign(@Field("token") String token, @Field("note") String note);

    //修改头像
    @POST("api/user/updateUserImg.json")
    @Multipart
    Observable<BaseBean> uploadHeadImg(@Query("token") String token, @Query("deviceId") long deviceId, @Part MultipartBody.Part part);

    //根据邮箱修改密码
    @POST("api/user/forgetPwdByEmail.json")
    @FormUrlEncoded
    Observable<BaseBean> resetPasswordByEmail(@Field("email") String email, @Field("code") String code,@Field("password") String password);

    /**
     * The Java parameter names differ from the wire names: password is sent as oldPwd and
     * newPassword as newPwd, so argument order decides which is which.
     */
    @POST("api/user/updatePwd.json")
    @FormUrlEncoded
    Observable<BaseBean> modifyPassword(@Field("token") String token, @Field("oldPwd") String password, @Field("newPwd") String newPassword);

    /**
     * Same endpoint as getGenreParamList; this one lets Retrofit parse the reply into typed
     * groups, while the other returns the raw body. The long is sent under the field name genreId.
     */
    @POST("api/sound/getParamList.json")
    @FormUrlEncoded
    Observable<BaseBean<List<GroupListItem>>> getParamList(@Field("token") String token, @Field("genreId") long deviceId);

    /**
     * Raw-body twin of getParamList, for callers that parse the JSON themselves.
     */
    @POST("api/sound/getParamList.json")
    @FormUrlEncoded
    Observable<ResponseBody> getGenreParamList(@Field("token") String token, @Field("genreId") long deviceId);


    /**
     * The reply is parsed straight into PresuppositionValueBean with no BaseBean wrapper, and
     * genreId comes before token in the argument list.
     */
    @POST("api/sound/getPresetList.json")
    @FormUrlEncoded
    Observable<PresuppositionValueBean> getPresetValues(@Field("genreId") int genreId, @Field("token") String token);

    /**
     * Returns the raw body; callers parse the category JSON themselves.
     */
    @POST("api/sound/getCategoryList.json")
    @FormUrlEncoded
    Observable<ResponseBody> getSoundCategories(@Field("token") String token, @Field("type") int type);

    /**
     * Raw-body paged listing; genreId, categoryId, pageNumber and pageSize are four adjacent ints,
     * so passing them out of order still compiles and sends the wrong fields.
     */
    @POST("api/sound/getSoundList.json")
    @FormUrlEncoded
    Observable<ResponseBody> getCloudSounds(@Field("token") String token, @Field("genreId") int genreId, @Field("categoryId") int categoryId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);


    /**
     * The parameter named deviceId is sent as genreId, and a uuid string travels with the paging
     * fields; items are bound to CloudSoundEffectBean.
     */
    @POST("api/sound/getMySoundList.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<CloudSoundEffectBean>>> getCloudSoundList(@Field("genreId") int deviceId, @Field("token") String token, @Field("type") int type, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("uuid") String uuid);

    /**
     * Shares an endpoint with getSoundEffect, which takes a long soundId and parses a
     * different bean.
     */
    @POST("api/sound/getSoundDetail.json")
    @FormUrlEncoded
    Observable<BaseBean<SoundDetailBean>> getSoundDetail(@Field("soundId") int soundId, @Field("token") String token);

    /**
     * Because soundId is a long here, ids beyond int range can be requested only through this
     * method, not getSoundDetail.
     */
    @POST("api/sound/getSoundDetail.json")
    @FormUrlEncoded
    Observable<BaseBean<SoundEffectBean>> getSoundEffect(@Field("token") String token,@Field("soundId") long soundId);

    @POST("api/sound/findSoundById.json")
    @FormUrlEncoded
    Observable<BaseBean<SoundDetailByIdBean>> findSoundById(@Field("token")String token, @Field("soundId") Long soundId);

    /**
     * Sends only an id and the token, with no sound data, and hands back the raw body.
     */
    @POST("api/sound/uploadSound.json")
    @FormUrlEncoded
    Observable<ResponseBody> uploadSoundEffect(@Field("id") int id, @Field("token") String token);

    /**
     * The preset itself travels as a single string in soundString; genreId and categoryId are
     * longs here, while the listing calls above take an int genreId.
     */
    @POST("api/sound/saveMySound.json")
    @FormUrlEncoded
    Observable<ResponseBody> saveCustomSoundEffect(@Field("token") String token, @Field("genreId") long genreId, @Field("soundString") String soundString,
                                       @Field("categoryId") long categoryId, @Field("remark") String remark, @Field("soundName") String soundName);

    /**
     * Name search with paging; genreId leads the argument list here and token is second, the
     * reverse of getCloudSounds.
     */
    @POST("api/sound/findSoundByName.json")
    @FormUrlEncoded
    Observable<ResponseBody> searchSoundEffects(@Field("genreId") int genreID, @Field("token") String token, @Field("soundName") String soundName, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * Parameter names do not match the wire fields: value is sent as soundId, soundString as
     * content and value1 as type. parentId and replyId are primitive longs, so every call must
     * supply a number for both.
     */
    @POST("api/comment/comment.json")
    @FormUrlEncoded
    Observable<BaseBean> postComment(@Field("token") String token, @Field("soundId") long value, @Field("content") String soundString,
                                         @Field("type") int value1, @Field("parentId") long parentId, @Field("replyId") long replyId);

    /**
     * Three methods share getCommentList.json: this one and getComments have identical
     * signatures, and getCommentPageBySoundLong takes a long soundId and an untyped BaseBean.
     */
    @POST("api/comment/getCommentList.json")
    @FormUrlEncoded
    Observable<BaseBean<CommentBean>> getCommentList(@Field(value = "pageNumber") int pageNumber, @Field(value = "soundId")  int soundId,
                                          @Field(value = "pageSize") int pageSize, @Field(value ="token") String token);

    /**
     * Identical in shape to getCommentList.
     */
    @POST("api/comment/getCommentList.json")
    @FormUrlEncoded
    Observable<BaseBean<CommentBean>> getComments(@Field(value = "pageNumber") int pageNumber, @Field(value = "soundId") int soundId,
                                                          @Field(value = "pageSize") int pageSize, @Field(value ="token") String token);

    /**
     * Declared with a raw BaseBean, so the data payload is not bound to any bean and callers must
     * interpret it themselves.
     */
    @POST("api/comment/getCommentList.json")
    @FormUrlEncoded
    Observable<BaseBean> getCommentPageBySoundLong(@Field(value = "pageNumber") int pageNumber, @Field(value = "soundId") long soundId,
                                                            @Field(value = "pageSize") int pageSize, @Field(value ="token") String token);

    /**
     * Paged detail for one comment, parsed as CommentListBean; commentId is an int here but a long
     * in getSupportPersonList.
     */
    @POST("api/comment/getCommentDetail.json")
    @FormUrlEncoded
    Observable<BaseBean<CommentListBean>> getCommentDetail(@Field(value = "pageNumber") int pageNumber, @Field(value = "commentId") int commentId,
                                                        @Field(value = "pageSize") int pageSize, @Field(value ="token") String token);

    /**
     * Pairs with supportComment; both send only the token and an int commentId.
     */
    @POST("api/comment/cancelSupport.json")
    @FormUrlEncoded
    Observable<BaseBean<SoundDetailBean>> cancelSupportComment(@Field(value ="token") String token, @Field(value = "commentId") int commentId);

    /**
     * Counterpart of cancelSupportComment, also parsed as SoundDetailBean.
     */
    @POST("api/comment/support.json")
    @FormUrlEncoded
    Observable<BaseBean<SoundDetailBean>> supportComment(@Field(value ="token") String token, @Field(value = "commentId") int commentId);

    /**
     * Returns a page of LikeListBean entries for one comment, selected by pageNumber and pageSize.
     */
    @POST("api/comment/supportPerson.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<LikeListBean>>> getSupportPersonList(@Field(value ="token") String token, @Field(value ="commentId") long commentId,
                                                                    @Field(value ="pageNumber") int pageNumber, @Field(value ="pageSize") int pageSize);

    //获取公告滚动消息
    @POST("api/index/banner.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<BannerBean>>> getBanner(@Field(value = "token") String token);

    /**
     * useSound, deleteSound and downloadSound all act on a sound by id, but deleteSound takes a
     * primitive int placed before the token, while the other two take a boxed Long placed after
     * it.
     */
    @POST("api/sound/useSound.json")
    @FormUrlEncoded
    Observable<BaseBean> useSound(@Field("token") String token, @Field("id") Long id);

    /**
     * The int id limits this call to ids within int range, unlike the Long used by useSound.
     */
    @POST("api/sound/deleteSound.json")
    @FormUrlEncoded
    Observable<BaseBean> deleteSound(@Field("id") int id, @Field("token") String token);

    @POST("api/sound/downloadSound.json")
    @FormUrlEncoded
    Observable<BaseBean> downloadSound( @Field("token") String token,@Field("id") Long id);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl, @Header("RANGE") String range);

    /**
     * Lists live effects for one category, with the id sent as a long.
     */
    @POST("api/live/findByCategory.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<SpecialEffectLiveListBean>>> getSpecialEffectList(@Field("token") String token, @Field("categoryId") long id);


    /**
     * Sends the client type and version name alongside the token, as getDeviceRule also does, and
     * parses a ProductListBean.
     */
    @POST("api/device/getDeviceList.json")
    @FormUrlEncoded
    Observable<BaseBean<ProductListBean>> queryDeviceList(@Field("token") String token, @Field("clientType") int type, @Field("clientVersion") String versionName);

    /**
     * Raw body, left for the caller to parse.
     */
    @POST("api/customer/im.json")
    @FormUrlEncoded
    Observable<ResponseBody> getImUrl(@Field("token") String token, @Field("type") int type, @Field("productId") int productId);

    //检测运用版本号
    @POST("api/effect_sound/checkAppUpgrade.json")
    @FormUrlEncoded
    Observable<BaseBean<UpdateBean>> checkUpdate(@Field("appVer") String appVer, @Field("appType") String appType);

    //直播的类别
    @POST("api/live/index.json")
    @FormUrlEncoded
    Observable<BaseBean<LiveCategoryListBean>> getLiveCategoryList(@Field("token") String token);

    //直播音效的类别
    @POST("api/live/getSpecialEffectCategory.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<LiveCategoryBean>>> getSpecialEffectCategory(@Field("token") String token);

    /**
     * Returns BackgroundMisicBean entries; getCloudBgm on cloudBgm.json parses the same list type.
     */
    @POST("api/live/bgm.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<BackgroundMisicBean>>> getBgm(@Field("token") String token);

    //直播模块新增的接口
    @POST("api/live/newIndex.json")
    @FormUrlEncoded
    Observable<BaseBean<LiveCategoryListBean>> getUsuallyUserSpecialEffects(@Field("token") String token);

    //home页
    @POST("api/index/index.json")
    @FormUrlEncoded
    Observable<BaseBean<HomeData>> getHomeData(@Field("token") String token, @Field("genreId") long deviceId);

    /**
     * Sends only width and height, with no token, and returns the raw body.
     */
    @POST("api/index/startPage.json")
    @FormUrlEncoded
    Observable<ResponseBody> getAdvertisement(@Field("width") int width, @Field("height") int height);

    //黑名单
    @POST("api/device/getDeviceBlacklist.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<BannerBean>>> getDeviceBlacklist(@Field("token") String token);

    //添加直播音效收藏
    @POST("api/live/collectingSpecialEffect.json")
    @FormUrlEncoded
    Observable<ResponseBody> collectSpecialEffect(@Field("token")String token, @Field("id") int id, @Field("collect")int collect);

    /**
     * Sends only the paging fields, with no token.
     */
    @POST("api/user/getDeviceList.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<DeviceListBean>>> getDeviceList(@Field("pageNumber") int pageNum, @Field("pageSize") int pageSize);

    /**
     * deviceId is sent under genreId; saveEffectSoundSort posts the same token, genreId and type
     * fields, plus the sort string, to the sibling save endpoint.
     */
    @POST("api/effect_sound/getEffectSoundSort.json")
    @FormUrlEncoded
    Observable<BaseBean<DiyClound>> queryDiyCloud(@Field("token")String token, @Field("genreId")int deviceId, @Field("type") int type);

    /**
     * sortParam is a single string, so the order must be serialised before the call.
     */
    @POST("api/effect_sound/saveEffectSoundSort.json")
    @FormUrlEncoded
    Observable<ResponseBody> saveEffectSoundSort(@Field("token") String token, @Field("genreId") int deviceId, @Field("sortParam") String sortParam, @Field("type") int type);

    //我的反馈
    @POST("api/user/feedback.json")
    @FormUrlEncoded
    Observable<ResponseBody> feedback(@Field("token") String token, @Field("content") String content, @Field("mobile") String mobile, @Field("osType") String osType, @Field("osVersion")String osVersion
            , @Field("appVersion") String appVersion);

    //注销登录
    @POST("api/newUser/logout.json")
    @FormUrlEncoded
    Observable<ResponseBody> notifyLogout(@Field("token") String token);

    //message
    //获取消息列表
    @POST("api/newUser/getMsgList.json")
    @FormUrlEncoded
    Observable<BaseBean<MessageAllInfo>> getMessageInfo(@Field("token") String token);

    //获取消息明细
    @POST("api/user/getMsgDetail.json")
    @FormUrlEncoded
    Observable<BaseBean<MessageDetailBean>> getMessageDetail(@Field("token") String token, @Field("msgId") long msgId);

    //删除消息
    @POST("api/user/delMsg.json")
    @FormUrlEncoded
    Observable<BaseBean> deleteMessage(@Field("token") String token, @Field("msgId") long msgId);

    //登录
    @POST("api/newUser/phoneLogin.json")
    @FormUrlEncoded
    Observable<BaseBean<LoginBean>> phoneLogin(@Field("phoneNumber") String phoneNumber, @Field("code") String code, @Field("source") String source,@Field("areaCode")String areaCode);

    /**
     * Parsed as NewUserBean; compare getUserInfo.
     */
    @POST("api/newUser/getPersonInfo.json")
    @FormUrlEncoded
    Observable<BaseBean<NewUserBean>> getNewUserInfo(@Field("token") String token);

    /**
     * Form fields here use lowercase openid and unionid, unlike the openId of socialLogin; wechat,
     * qq and weibo are separate string fields, and source is sent as given.
     */
    @POST("api/newUser/newSocialLogin.json")
    @FormUrlEncoded
    Observable<BaseBean<LoginsBean>> newSocialLogin(@Field("openid") String openId, @Field("type") int type, @Field("unionid") String unionId,
                                                 @Field("wechat") String wechat,
                                                 @Field("qq")String qq,
                                                 @Field("weibo") String weibo, @Field("source") String source);

    /**
     * 三方注册
     */
    @POST("api/newUser/bindPhone.json")
    @FormUrlEncoded
    Observable<BaseBean<LoginBean>> bindPhone(@Field("openid") String openId, @Field("type") int type, @Field("unionid") String unionId,
                                               @Field("phoneNumber") String phoneNumber,
                                               @Field("code") String code, @Field("source") String source,
                                            @Field("wechat") String wechat,@Field("qq") String qq,@Field("weibo") String weibo,@Field("areaCode") String areaCode);

    /**
     * Sends only the token and parses the answer into TokenVerifyBean.
     */
    @POST("api/newUser/tokenVerify.json")
    @FormUrlEncoded
    Observable<BaseBean<TokenVerifyBean>> verifyToken(@Field("token") String token);

    /**
     * Unlike the api/newUser bindPhone, no verification code is sent here, and the number goes
     * under the field phone rather than phoneNumber; the reply is LoginsBean.
     */
    @POST("api/newUser/setPhone.json")
    @FormUrlEncoded
    Observable<BaseBean<LoginsBean>> bindThirdWithPhone(@Field("openid") String openId, @Field("type") int type,
                                           @Field("phone") String phoneNumber,
                                           @Field("unionid") String unionId,
                                           @Field("wechat") String wechat,
                                           @Field("qq") String qq,
                                           @Field("weibo") String weibo,@Field("areaCode") String areaCode);

    /**
     * Takes the token as well as the platform ids, so it attaches a platform to an account that is
     * already signed in, and returns LoginsBean.
     */
    @POST("api/newUser/bindingSocial.json")
    @FormUrlEncoded
    Observable<BaseBean<LoginsBean>> bindThirdAccount(@Field("token") String token, @Field("openid") String openId, @Field("type") int type,
                                           @Field("unionid") String unionId,
                                           @Field("wechat") String wechat,
                                           @Field("qq") String qq,
                                           @Field("weibo") String weibo);

    /**
     * Identifies the platform only by the int type, the same type field the bind calls send.
     */
    @POST("api/user/removeSocial.json")
    @FormUrlEncoded
    Observable<BaseBean> unbindThirdAccount(@Field("token") String token, @Field("type") int type);
    //设备绑定
    @POST("api/user/bindingDevice.json")
    @FormUrlEncoded
    Observable<BaseBean<BlackStatusBean>> bindDevice(@Field("token") String token, @Field("id") long id,
                                                  @Field("hwVersion") String hwVer,
                                                  @Field("fwVersion") String fwVer,
                                                  @Field("serialNum") String serialNum,
                                                  @Field("device") String device);
    /**
     * Shares an endpoint with getMineCommentList; only the parsed element type differs.
     */
    @POST("api/newUser/getCtMsgList.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<CommentMessageListBean.MsgListBean>>> getMessageList(@Field("token")String token,@Field("pageNumber") int pageNum,
                                                                           @Field("pageSize") int pageSize,
                                                                           @Field("type") int type);


    //获取评论消息
    @POST("api/newUser/getCtMsgList.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<Mine_CommentListBean>>> getMineCommentList(@Field("token")String token, @Field("pageNumber") int pageNum,
                                                                       @Field("pageSize") int pageSize,
                                                                       @Field("type") int type);

    /**
     * Page views travel as one JSON string in pageViewInfoJson together with a uuid; the reply
     * type is OpenAppBean.
     */
    @POST("api/dataCollection/pageView.json")
    @FormUrlEncoded
    Observable<BaseBean<OpenAppBean>> uploadPageView(@Field("token") String token, @Field("pageViewInfoJson")String pageViewInfoJson,@Field("uuid") String uuid);

    //获取设备的参数详情
    @POST("api/device/getDeviceParamDetail.json")
    @FormUrlEncoded
    Observable<BaseBean<DeviceRuleBean>> getDeviceRule(@Field("productId") String productId, @Field("clientType") int type, @Field("clientVersion") String clientVersion);

    /**
     * Takes a boxed Long id before the token and returns LiveCategoryListBean, the type
     * getLiveCategoryList also parses.
     */
    @POST("api/live/changeSpecialEffect.json")
    @FormUrlEncoded
    Observable<BaseBean<LiveCategoryListBean>> changeSpecialEffect(@Field("id") Long id, @Field("token") String token);

    //云端音轨接口
    @POST("api/live/cloudBgm.json")
    @FormUrlEncoded
    Observable<BaseBean<ArrayList<BackgroundMisicBean>>> getCloudBgm(@Field("token") String token);

    //记录使用时间
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("api/live/recordPlayTime.json")
    @FormUrlEncoded
    Observable<ResponseBody> uploadUsedTime(@Field("token")String token, @Field("jsonString")String jsonString);

    @POST("api/live/saveUsualSpecialEffectSort.json")
    @FormUrlEncoded
    Observable<BaseBean> saveUserSpecialEffectsSort(@Field("token") String token, @Field("specialEffectList") String []ids);

    //下载链接
    @Streaming
    @GET
    Observable<ResponseBody> downloadSoundFile(@Url String fileUrl);

    /**
     * Posts only the token to accountUser.json and returns the raw body for the caller to inspect.
     */
    @POST("api/user/accountUser.json")
    @FormUrlEncoded
    Observable<ResponseBody> cancelAccount(@Field("token") String token);

    /**
     * No token is sent; the request carries only the source string and an int type.
     */
    @POST("api/dataCollection/saveSource.json")
    @FormUrlEncoded
    Observable<ResponseBody> sendChannelInfo(@Field("source") String source, @Field("type") int type);

    //签到
    @POST("api/mallPoints/signIn.json")
    @FormUrlEncoded
    Observable<BaseBean> signIn(@Field("token") String token);

    /**
     * Wrapping the body in Response exposes the status code and headers, such as Content-Length,
     * alongside the streamed body; unlike downloadFile, this sends no RANGE header.
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFileResponse(@Url String fileUrl);

}
