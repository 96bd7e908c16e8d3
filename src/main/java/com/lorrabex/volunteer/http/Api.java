/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a request; a method
 * returns a Call that does nothing until the caller executes or enqueues it. Each reply is parsed
 * into ResponseBodyBean wrapping an endpoint-specific bean, and CommonBean marks calls whose
 * payload has no fields. Calls that need a logged-in user pass the token as the form field t. Many
 * POST methods mix annotations: the token goes in the form-encoded body while ids and paging
 * values go into the URL query string. Methods that send files or many fields take a prebuilt
 * RequestBody through @Body instead of being form-encoded.
 */
package com.lorrabex.volunteer.http;

import com.squareup.okhttp.RequestBody;
import com.lorrabex.volunteer.bean.ActivityDetailBean;
import com.lorrabex.volunteer.bean.ChangeUserInfoBean;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.CommunityActivityBean;
import com.lorrabex.volunteer.bean.CommunityInfoBean;
import com.lorrabex.volunteer.bean.CommunityServiceBean;
import com.lorrabex.volunteer.bean.CommunityVolunteerBean;
import com.lorrabex.volunteer.bean.DuiHuanRecordBean;
import com.lorrabex.volunteer.bean.FuwuDetailBean;
import com.lorrabex.volunteer.bean.FuwuRecordBean;
import com.lorrabex.volunteer.bean.GaojiTypeBean;
import com.lorrabex.volunteer.bean.IndexBean;
import com.lorrabex.volunteer.bean.InfoDetailBean;
import com.lorrabex.volunteer.bean.JiFenRecordBean;
import com.lorrabex.volunteer.bean.MyActivityBean;
import com.lorrabex.volunteer.bean.MyFuwuBean;
import com.lorrabex.volunteer.bean.MyJiNengBean;
import com.lorrabex.volunteer.bean.MyJifenBean;
import com.lorrabex.volunteer.bean.MyPingjiaBean;
import com.lorrabex.volunteer.bean.MyYingpinGaojiBean;
import com.lorrabex.volunteer.bean.ScanBean;
import com.lorrabex.volunteer.bean.ShequTypeBean;
import com.lorrabex.volunteer.bean.StarVolunteerBean;
import com.lorrabex.volunteer.bean.SystemMessageBean;
import com.lorrabex.volunteer.bean.UserBean;
import com.lorrabex.volunteer.bean.UserInfoBean;
import com.lorrabex.volunteer.bean.VolunteerDetailBean;
import com.lorrabex.volunteer.bean.jumin.JuminCollectBean;
import com.lorrabex.volunteer.bean.jumin.JuminGaojiBean;
import com.lorrabex.volunteer.bean.jumin.JuminPingjiaBean;
import com.lorrabex.volunteer.bean.jumin.SelectVolunteerBean;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Every path is an absolute URL, so Retrofit sends these calls to that host whatever base URL the
 * Retrofit instance was built with. The System property volunteer.server redirects them to another
 * server (see RetrofitClientManager).
 */
public interface Api {
    /**
     * 首页列表
     */
    @GET("https://app.service.example/mobile/common/home_page")
    Call<ResponseBodyBean<IndexBean>> getIndex(@Query("n1") String n1,
                                               @Query("n2") String n2,
                                               @Query("n3") String n3,
                                               @Query("n4") String n4);


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/login")
    Call<ResponseBodyBean<UserBean>> login(@Field("phone") String phone,
                                           @Field("password") String password);


    /**
     * 注册
     */
    @POST("https://app.service.example/mobile/user/register")
    Call<ResponseBodyBean<CommonBean>> reg(@Body RequestBody requestBody);

    /**
     * 获取居民高级类型
     */
    @GET("https://app.service.example/mobile/common/categories_list")
    Call<ResponseBodyBean<GaojiTypeBean>> getGaojiType();

    /**
     * 获取社区服务、商铺优惠类型
     */
    @GET("https://app.service.example/mobile/common/community_list")
    Call<ResponseBodyBean<ShequTypeBean>> getShequType();

    /**
     * 志愿者列表
     */
    @GET("https://app.service.example/mobile/common/search_volunteer")
    Call<ResponseBodyBean<CommunityVolunteerBean>> getVolunteerList(@Query("keyword") String keyword,
                                                                    @Query("role") int role,
                                                                    @Query("page") int page,
                                                                    @Query("num") int num);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/send_sms_code")
    Call<ResponseBodyBean<CommonBean>> getVel(@Field("phone") String phone,
                                              @Field("operate") String operate);


    /**
     * 通过手机验证码重置密码
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/ch_pwd_by_phone")
    Call<ResponseBodyBean<UserBean>> resetPassword(@Field("phone") String phone,
                                                   @Field("password") String newpassword,
                                                   @Field("code") String verify);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/ch_pwd")
    Call<ResponseBodyBean<UserBean>> changePassword(@Field("t") String token,
                                                    @Field("old_password") String oldPwd,
                                                    @Field("password") String newPwd,
                                                    @Field("passconf") String reNewPwd);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/ch_phone")
    Call<ResponseBodyBean<UserBean>> changePhone(@Field("t") String token,
                                                 @Field("phone") String phone,
                                                 @Field("code") String code);

    /**
     * 获取社区需求详情
     */
    @GET("https://app.service.example/mobile/common/need_detail")
    Call<ResponseBodyBean<InfoDetailBean>> getInfoDetail(@Query("nid") String nid);

    /**
     * 应聘需求
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/apply")
    Call<ResponseBodyBean<CommonBean>> postDetailApply(@Field("t") String token,
                                                       @Query("nid") String nid);

    /**
     * 获取社区活动
     */
    @GET("https://app.service.example/mobile/common/search_activity")
    Call<ResponseBodyBean<CommunityActivityBean>> getCommunityActivityList(@Query("keyword") String keyword,
                                                                           @Query("page") int page,
                                                                           @Query("num") int num);

    /**
     * 获取社区需求列表
     */
    @GET("https://app.service.example/mobile/common/search_need")
    Call<ResponseBodyBean<CommunityInfoBean>> getCommunityInfoList(@Query("keyword") String keyword,
                                                                   @Query("page") int page,
                                                                   @Query("num") int num);


    /**
     * 获取社区服务列表
     */
    @GET("https://app.service.example/mobile/common/search_service")
    Call<ResponseBodyBean<CommunityServiceBean>> getCommunityServiceList(@Query("keyword") String keyword,
                                                                         @Query("page") int page,
                                                                         @Query("num") int num);

    /**
     * 暂停居民高级服务
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/resident/halt_need")
    Call<ResponseBodyBean<CommonBean>> stopGaoji(@Field("t") String token,
                                                 @Field("nid") String nid);

    /**
     * 发布居民高级服务
     */
    @POST("https://app.service.example/mobile/resident/publish")
    Call<ResponseBodyBean<CommonBean>> sentGaoji(@Body RequestBody body);

    /**
     * 居民高级服务 通过应聘的志愿者
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/resident/candidates_through")
    Call<ResponseBodyBean<CommonBean>> postGaojiVolunteer(@Field("t") String token,
                                                          @Field("nid") String nid,
                                                          @Field("uid") String uid);

    /**
     * 志愿者服务列表
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/service_record")
    Call<ResponseBodyBean<FuwuRecordBean>> getFuwuRecord(@Field("t") String token,
                                                         @Query("sid") String sid,
                                                         @Query("page") int page,
                                                         @Query("num") int num);

    /**
     * 志愿者兑换申请
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/prize_apply")
    Call<ResponseBodyBean<CommonBean>> applyDuihuan(@Field("t") String token,
                                                    @Query("pid") String pid);

    /**
     * 志愿者兑换记录
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/my_prize_apply_history")
    Call<ResponseBodyBean<DuiHuanRecordBean>> getDuiHuanRecord(@Field("t") String token,
                                                               @Query("page") int page,
                                                               @Query("num") int num);

    /**
     * 我的服务
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/my_service_list")
    Call<ResponseBodyBean<MyFuwuBean>> getMyFuwu(@Field("t") String token,
                                                 @Query("page") int page,
                                                 @Query("num") int num);

    /**
     * 我应聘的需求
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/my_apply_need_list")
    Call<ResponseBodyBean<MyYingpinGaojiBean>> getMyGaoji(@Field("t") String token,
                                                          @Query("page") int page,
                                                          @Query("num") int num);

    /**
     * 我的能力
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/my_ability")
    Call<ResponseBodyBean<MyJiNengBean>> getMyJiNeng(@Field("t") String token);

    /**
     * 修改（替换）我的能力
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/ch_ability")
    Call<ResponseBodyBean<CommonBean>> postEditJineng(@Field("t") String token,
                                                      @Field("ability") String ability);

    /**
     * 我的积分
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/prize_list")
    Call<ResponseBodyBean<MyJifenBean>> getMyJifen(@Field("t") String token,
                                                   @Query("page") int page,
                                                   @Query("num") int num);

    /**
     * 志愿者发布服务
     */
    @POST("https://app.service.example/mobile/volunteer/publish")
    Call<ResponseBodyBean<CommonBean>> sentFuwu(@Body RequestBody body);

    /**
     * Posts to the same path as sentFuwu but takes raw bytes; a RequestBody goes out as it is,
     * while how a byte array becomes the request body depends on the converter registered on the
     * Retrofit instance, so the caller must encode the content the server expects.
     */
    @POST("https://app.service.example/mobile/volunteer/publish")
    Call<ResponseBodyBean<CommonBean>> sentFuwu2(@Body byte[] body);

    /**
     * 暂停志愿者服务
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/halt_service")
    Call<ResponseBodyBean<CommonBean>> stopFuwu(@Field("t") String token,
                                                @Field("sid") String sid);

    /**
     * “我的评价”接口
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/volunteer_remark_list")
    Call<ResponseBodyBean<MyPingjiaBean>> getMyPingjia(@Field("t") String token,
                                                       @Query("page") int page,
                                                       @Query("num") int num);

    /**
     * “我的积分”申请记录 接口
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/my_point_apply_history")
    Call<ResponseBodyBean<JiFenRecordBean>> getJifenRecord(@Field("t") String token,
                                                           @Query("page") int page,
                                                           @Query("num") int num);

    /**
     * “我的积分申请” 接口
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/point_apply")
    Call<ResponseBodyBean<CommonBean>> applyJifen(@Field("t") String token,
                                                  @Query("id") String id,
                                                  @Query("type") int type,
                                                  @Query("uid") String uid);

    /**
     * “公众履历” 接口
     */
    @GET("https://app.service.example/mobile/common/vol_need_list")
    Call<ResponseBodyBean<MyYingpinGaojiBean>> getOtherGaojiList(@Query("uid") String uid,
                                                                 @Query("page") int page,
                                                                 @Query("num") int num);

    /**
     * “公众评价” 接口
     */
    @GET("https://app.service.example/mobile/common/vol_remark")
    Call<ResponseBodyBean<MyPingjiaBean>> getOtherPingjiaList(@Query("uid") String uid,
                                                              @Query("page") int page,
                                                              @Query("num") int num);



    /**
     * 服务详情
     */
    @GET("https://app.service.example/mobile/common/service_detail")
    Call<ResponseBodyBean<FuwuDetailBean>> getServiceDetail(@Query("sid") String sid);

    /**
     * 志愿者信息页
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/common/vol_info")
    Call<ResponseBodyBean<VolunteerDetailBean>> getVolunteerDetail(@Field("t") String token,
                                                                   @Query("uid") String uid);

    /**
     * 取消关注志愿者
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/follow_remove")
    Call<ResponseBodyBean<CommonBean>> cancleCollectVolunteer(@Field("t") String token,
                                                              @Query("uid") String uid);

    /**
     * 关注志愿者
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/follow")
    Call<ResponseBodyBean<CommonBean>> collectVolunteer(@Field("t") String token,
                                                        @Query("uid") String uid);

    /**
     * 活动报名
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/enroll")
    Call<ResponseBodyBean<CommonBean>> postActivityApply(@Field("t") String token,
                                                         @Query("aid") String aid);

    /**
     * 活动详情
     */
    @GET("https://app.service.example/mobile/common/activity_detail")
    Call<ResponseBodyBean<ActivityDetailBean>> getActivityDetail(@Query("aid") String aid);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/get_user_info")
    Call<ResponseBodyBean<UserInfoBean>> getUserInfo(@Field("t") String token);

    /**
     * 保存志愿者信息
     */
    @POST("https://app.service.example/mobile/user/edit_profile")
    Call<ResponseBodyBean<ChangeUserInfoBean>> changeUserInfo(@Body RequestBody body);

    /**
     * 我的活动列表
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/volunteer/my_enroll_activity_list")
    Call<ResponseBodyBean<MyActivityBean>> getMyActivity(@Field("t") String token,
                                                         @Query("page") int page,
                                                         @Query("num") int num);

    /**
     * 我的关注接口
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/follow_list")
    Call<ResponseBodyBean<JuminCollectBean>> getJuminCollect(@Field("t") String token,
                                                             @Query("page") int page,
                                                             @Query("num") int num);

    /**
     * 扫码的结果（参会结果）
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/attendance_record")
    Call<ResponseBodyBean<ScanBean>> getScanResult(@Field("t") String token,
                                                   @Field("identity") String identity);

    /**
     * 居民以往高级发布接口
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/resident/my_need_list")
    Call<ResponseBodyBean<JuminGaojiBean>> getJuminGaoji(@Field("t") String token,
                                                         @Query("page") int page,
                                                         @Query("num") int num);

    /**
     * 获取居民评价接口
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/resident/volunteer_list_for_service")
    Call<ResponseBodyBean<JuminPingjiaBean>> getJuminPingjia(@Field("t") String token,
                                                             @Query("page") int page,
                                                             @Query("num") int num);

    /**
     * 获取需求的应聘志愿者列表
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/resident/apply_list")
    Call<ResponseBodyBean<SelectVolunteerBean>> getJuminGaojiVolunteer(@Field("t") String token,
                                                                       @Query("nid") String nid);

    /**
     * 居民评价志愿者
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/resident/remark")
    Call<ResponseBodyBean<CommonBean>> postJuminPingjia(@Field("t") String token,
                                                        @Field("uid") String uid,
                                                        @Field("id") String id,
                                                        @Field("remark") String remark,
                                                        @Field("star") int star,
                                                        @Field("type") String type);

    /**
     * Goes to a separate plain HTTP host, unlike the other calls. A GET carries no body, so the
     * declared Content-type header only labels the request; the reply is still parsed as
     * ResponseBodyBean<CommonBean>.
     */
    @Headers("Content-type: application/json")
    @GET("http://slide.host.example/api.php/Api/Index/slide")
    Call<ResponseBodyBean<CommonBean>> test();

    /**
     * 星榜-查询星榜志愿者列表
     */
    @GET("https://app.service.example/mobile/common/rank_of_volunteer")
    Call<ResponseBodyBean<StarVolunteerBean>> getStarVolunteerList();

    /**
     * Requests one page from the system_msg endpoint: the token t is sent in the form-encoded
     * body, and page and num are appended to the URL as query parameters, the same split the other
     * paged POST calls here use. A form-encoded method needs at least one field, and t is that
     * field.
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/system_msg")
    Call<ResponseBodyBean<SystemMessageBean>> getSystemMessage(@Field("t") String token,
                                                               @Query("page") int page,
                                                               @Query("num") int num);

    /**
     * 消息 发送文字
     */
    @FormUrlEncoded
    @POST("https://app.service.example/mobile/user/message")
    Call<ResponseBodyBean<CommonBean>> postMessage(@Field("t") String token,
                                                   @Field("from") String from,
                                                   @Field("from_id") String fromId,
                                                   @Field("content") String content,
                                                   @Field("rid") String rid);

    /**
     * 消息 发送图片
     */
    @POST("https://app.service.example/mobile/user/post")
    Call<ResponseBodyBean<CommonBean>> sentZhiboMessage(@Body RequestBody body);
}
