/*
 * Declares the user-account HTTP API as a Retrofit interface. It covers device registration, child
 * records, login by SMS code, WeChat or TV QR code, home tab selection, verification codes and
 * identity checks. Each method POSTs to one path and returns a Flowable that yields the decoded
 * CommonResult or CommonResponse. The three tvQrCode paths return, in turn, a String, a raw
 * CommonResult and a UserInfoMO. Nothing in this interface enforces an order between them or
 * between sending a code and logging in with it.
 */
package com.lornelio.malt.api.services;

import com.lornelio.malt.api.model.BabyData;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.InstitutionsVO;
import com.lornelio.malt.api.model.ManagerStatusMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.SwitchBabyMO;
import com.lornelio.malt.api.model.UserInfoMO;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Only addBaby sends a model object, a BabyMO, which Retrofit's converter serializes. Most other
 * methods with a parameter take a RequestBody the caller encodes. The exception is openRedPacket,
 * whose userId Retrofit substitutes into the {id} segment of the path, so it sends no body.
 * getBabies and getMyBabies share attentionBabyList but decode it as BabyData and as List<BabyMO>,
 * so each works only when the reply has its shape. queryMyGradeBabyList shares its path with
 * ITeacherService.getMyBabyListOfGrade but reads SwitchBabyMO items instead of BabyMO.
 * teacherLogout and confirmTvQrcode use the raw CommonResult type, so any payload arrives untyped
 * and callers must cast it.
 */
public interface IUserService {
    /**
     * 单独调用接口上报clientId到用户中心
     *
     * @return no data
     */
    @POST("/usercenter/user/v1/addUserDevice")
    Flowable<CommonResponse> reportClientId(@Body RequestBody partMap);

    /**
     * 用户添加宝贝，返回关联的宝贝id
     */
    @POST("/usercenter/baby/v1/addBaby")
    Flowable<CommonResult<String>> addBaby(@Body BabyMO user);

    /**
     * 删除宝贝
     *
     * @return no data
     */
    @POST("/usercenter/baby/v1/invalidBaby")
    Flowable<CommonResponse> delBaby(@Body RequestBody partMap);

    /**
     * 获取我的宝贝列表
     */
    @POST("/usercenter/baby/v1/attentionBabyList")
    Flowable<CommonResult<BabyData>> getBabies(@Body RequestBody partMap);

    /**
     * 获取两侧宝贝列表
     */
    @POST("/usercenter/baby/v1/attentionBabyList")
    Flowable<CommonResult<List<BabyMO>>> getMyBabies(@Body RequestBody partMap);

    /**
     * 获取所有宝贝列表
     */
    @POST("/usercenter/cbaby/v1/queryMyBabyList")
    Flowable<CommonResult<List<BabyMO>>> getAllBabyList(@Body RequestBody partMap);

    /**
     * 获取切换宝贝列表
     */
    @POST("/usercenter/cbaby/v1/queryTabBabyList")
    Flowable<CommonResult<List<BabyMO>>> getAllBabyV2(@Body RequestBody partMap);

    /**
     * 修改宝贝信息
     *
     * @return no data
     */
    @POST("/usercenter/baby/v1/updateBaby")
    Flowable<CommonResponse> updateBaby(@Body RequestBody partMap);

    /**
     * 获取宝贝详情
     */
    @POST("/usercenter/baby/v1/babyDetail")
    Flowable<CommonResult<BabyMO>> getBabyDetail(@Body RequestBody partMap);

    /**
     * Posts to deleteBabyAttention, the same path that MyBabyService.deleteBabyAttention uses.
     * Here the reply is read as a CommonResponse, so no returned string is exposed to the caller.
     */
    @POST("/usercenter/baby/v1/deleteBabyAttention")
    Flowable<CommonResponse> deleteAttention(@Body RequestBody partMap);


    /**
     * Sends caller-encoded fields to updateUser. Which user fields change depends entirely on that
     * body, and the CommonResponse result carries no typed payload back.
     */
    @POST("/usercenter/user/v1/updateUser")
    Flowable<CommonResponse> updateUser(@Body RequestBody partMap);

    /**
     * 获取宝贝详情-Admin(宝贝列表接口)
     */
    @POST("/usercenter/cbaby/v1/queryIndexBabyAdminInfo")
    Flowable<CommonResult<BabyMO>> getBabyAdminV2(@Body RequestBody partMap);

    /**
     * 获取宝贝详情(纯提醒逻辑)
     */
    @POST("/usercenter/cbaby/v1/queryBabyAdminInfo")
    Flowable<CommonResult<BabyMO>> getBabyInfoV2(@Body RequestBody partMap);

    /**
     * 宝贝提醒父母
     */
    @POST("/usercenter/cbaby/v1/reminderUpdateBabyDynamic")
    Flowable<CommonResponse> reminderBaby(@Body RequestBody partMap);

    /**
     * 获取机构详情
     */
    @POST("/usercenter/institution/v1/institutionDetail")
    Flowable<CommonResult<InstitutionsVO>> getInstitutionDetail(@Body RequestBody partMap);

    /**
     * 获取学校详情
     */
    @POST("/usercenter/school/v1/schoolDetail")
    Flowable<CommonResult<SchoolVO>> getSchoolDetail(@Body RequestBody partMap);

    /**
     * 给已存在的账户发送验证码的短信
     *
     * @return no data
     */
    @POST("/usercenter/sms/v1/sendRegisterVerificationCode")
    Flowable<CommonResponse> sendCode(@Body RequestBody partMap);


    /**
     * 发送删除机构的验证码短信
     *
     * @return no data
     */
    @POST("/usercenter/sms/v1/sendDelInstitutionVerificationCode")
    Flowable<CommonResponse> sendDelInstitutionCode(@Body RequestBody partMap);


    /**
     * 发送删除学校的验证码短信
     *
     * @return no data
     */
    @POST("/usercenter/sms/v1/sendDelSchoolVerificationCode")
    Flowable<CommonResponse> sendDelSchoolCode(@Body RequestBody partMap);

    /**
     * 使用验证码校验手机号，如果手机号已经注册，则成功登陆，否则为直接自动注册后登陆
     */
    @POST("/usercenter/sso/v1/cMoblieRegisterLogin")
    Flowable<CommonResult<UserInfoMO>> cMoblieRegisterLogin(@Body RequestBody partMap);

    /**
     * 使用验证码校验手机号，如果手机号已经注册，则成功登陆，否则为直接自动注册后登陆
     */
    @POST("/usercenter/sso/v1/bMoblieRegisterLogin")
    Flowable<CommonResult<UserInfoMO>> bMoblieRegisterLogin(@Body RequestBody partMap);

    /**
     * c端 获取用户实体数据
     */
    @POST("/usercenter/user/v1/userDetail")
    Flowable<CommonResult<UserInfoMO>> getUser(@Body RequestBody partMap);

    /**
     * 注销
     */
    @POST("/usercenter/sso/v1/logout")
    Flowable<CommonResult> teacherLogout(@Body RequestBody partMap);

    /**
     * 发送用户反馈邮件
     */
    @POST("/usercenter//mail/v1/sendFeedbackMail")
    Flowable<CommonResult<String>> sendFeedbackMail(@Body RequestBody partMap);

    /**
     * 打开红包
     */
    @POST("/integral/energy/v1/openUserRedPacket/{id}")
    Flowable<CommonResult<String>> openRedPacket(@Path("id") String userId);

    /**
     * 主页的tab信息:学校、班级、机构、选中的信息
     */
    @POST("/usercenter/cside/v1/queryTabInfo")
    Flowable<CommonResult<HomeTabData>> getTabInfo();

    /**
     * 更新主页tab的默认选中项
     *
     * @return no data
     */
    @POST("/usercenter/cside/v1/updateDefaultSelect")
    Flowable<CommonResponse> updateSelection(@Body RequestBody partMap);


    /**
     * 获取用户所有的宝贝
     *
     * @return 宝贝列表
     */
    @POST("/usercenter/cgrade/v1/queryMyGradeBabyList")
    Flowable<CommonResult<List<SwitchBabyMO>>> queryMyGradeBabyList(@Body RequestBody partMap);

    /**
     * 管理人员状态查询
     */
    @POST("/eapplication/v1/queryStatus")
    Flowable<CommonResult<ManagerStatusMO>> queryManagerStatus();

    /**
     * 微信授权注册登录（C端）
     */
    @POST("/usercenter/sso/v1/cWeChatRegisterLogin")
    Flowable<CommonResult<UserInfoMO>> weChatRegister(@Body RequestBody partMap);

    /**
     * 微信授权注册登录（B端）
     */
    @POST("/usercenter/sso/v1/bWeChatRegisterLogin")
    Flowable<CommonResult<UserInfoMO>> weChatRegister4B(@Body RequestBody partMap);

    /**
     * TV扫描登入二维码
     */
    @POST("/usercenter/sso/v1/tvLoginQrCode")
    Flowable<CommonResult<String>> tvLoginQrcode(@Body RequestBody partMap);

    /**
     * 确认TV登入二维码扫码
     */
    @POST("/usercenter/sso/v1/confirmTvQrCode")
    Flowable<CommonResult> confirmTvQrcode(@Body RequestBody partMap);

    /**
     * 查询TV登入二维码扫码
     */
    @POST("/usercenter/sso/v1/probeTvQrCodeStatus")
    Flowable<CommonResult<UserInfoMO>> probeTvQrcodeStatus(@Body RequestBody partMap);

    /**
     * 校验身份证
     */
    @POST("/usercenter/user/v1/verifyIdCard")
    Flowable<CommonResponse> verifyIdCard(@Body RequestBody partMap);

    /**
     * 校验手机号
     */
    @POST("/usercenter/user/v1/verifyMobile")
    Flowable<CommonResult<UserInfoMO>> verifyMobile(@Body RequestBody partMap);
}
