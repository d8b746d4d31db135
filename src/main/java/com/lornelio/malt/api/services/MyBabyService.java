/*
 * Declares a Retrofit interface for the parent-side view of a child. It covers the child's home
 * info, attention and relatives, grade families and members, school and grade lists, outer links
 * and permission grants. Each method POSTs to one usercenter path and returns a Flowable of
 * CommonResult, so every call here has a typed result. The updating calls use
 * CommonResult<String>. Some paths are shared with other interfaces: queryBabyAdminInfo is read
 * here as BabyAdminInfoMO, while IUserService.getBabyInfoV2 reads the same path as BabyMO.
 */
package com.lornelio.malt.api.services;

import com.lornelio.malt.api.model.BabyAdminDetailMO;
import com.lornelio.malt.api.model.BabyAdminInfoMO;
import com.lornelio.malt.api.model.BabyFirendsMO;
import com.lornelio.malt.api.model.BabyFriendInfoMO;
import com.lornelio.malt.api.model.BabyGradeMO;
import com.lornelio.malt.api.model.BabyListMO;
import com.lornelio.malt.api.model.ClooseTeacherMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FriendsBabyMO;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.lornelio.malt.api.model.GradeFamilyBMO;
import com.lornelio.malt.api.model.GradeFamilyMO;
import com.lornelio.malt.api.model.GradeMembersMO;
import com.lornelio.malt.api.model.SchoolClassMO;
import com.lornelio.malt.api.model.SchoolTeacherMO;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method except batchTeacherAttentionGrade takes a RequestBody that the caller encodes.
 * batchTeacherAttentionGrade takes a ClooseTeacherMO that Retrofit's converter serializes, so that
 * model's fields define the request. attentionBabyList posts to the same path as
 * IUserService.getBabies and getMyBabies but reads the reply as BabyListMO, giving one endpoint
 * three result shapes across the interfaces. queryGradeFamilyList, queryGradeMemberList and
 * queryGradeParentList each return one wrapper object rather than a list.
 */
public interface MyBabyService {

    /**
     * 获取孩子主页信息
     */
    @POST("/usercenter/cbaby/v1/queryBabyAdminInfo")
    Flowable<CommonResult<BabyAdminInfoMO>> queryBabyAdminInfo(@Body RequestBody partMap);


    /**
     * 批量关注
     */
    @POST("/usercenter/baby/v1/updateBabyAttention")
    Flowable<CommonResult<String>> updateBabyAttention(@Body RequestBody partMap);

    /**
     * 退出宝贝
     */
    @POST("/usercenter/baby/v1/deleteBabyAttention")
    Flowable<CommonResult<String>> deleteBabyAttention(@Body RequestBody partMap);

    /**
     * 孩子的班级列表信息
     */
    @POST("/usercenter/cgrade/v1/queryGradeBabyList")
    Flowable<CommonResult<List<BabyGradeMO>>> queryGradeBabyList(@Body RequestBody partMap);

    /**
     * 外链
     */
    @POST("/usercenter/outerchain/v1/addChain")
    Flowable<CommonResult<String>> addChain(@Body RequestBody partMap);

    /**
     * 宝贝关注我的家长
     */
    @POST("/usercenter/baby/v1/babyAttentionList")
    Flowable<CommonResult<List<FriendsBabyMO>>> babyAttentionList(@Body RequestBody partMap);
    /**
     * 宝贝好友列表
     */
    @POST("/usercenter/baby/v1/babyAttentionListMap")
    Flowable<CommonResult<BabyFriendInfoMO>> babyAttentionListMap(@Body RequestBody partMap);

    /**
     * 查询班级家庭列表
     */
    @POST("/usercenter/cgrade/v1/queryGradeFamilyList")
    Flowable<CommonResult<GradeFamilyMO>> queryGradeFamilyList(@Body RequestBody partMap);

    /**
     * 获取关注的宝贝列表
     */
    @POST("/usercenter/baby/v1/attentionBabyList")
    Flowable<CommonResult<BabyListMO>> attentionBabyList(@Body RequestBody partMap);

    /**
     * 获取其他成员关注的宝贝列表
     */
    @POST("/usercenter/baby/v1/otherAttentionBabyList")
    Flowable<CommonResult<BabyListMO>> otherAttentionBabyList(@Body RequestBody partMap);

    /**
     * 查询宝贝亲属列表
     */
    @POST("/usercenter/cbaby/v1/queryBabyRelativeList")
    Flowable<CommonResult<BabyFirendsMO>> queryBabyRelativeList(@Body RequestBody partMap);

    /**
     * 批量设置班级动态
     */
    @POST("/usercenter/grade/v1/batchTeacherAttentionGrade")
    Flowable<CommonResult<String>> batchTeacherAttentionGrade(@Body ClooseTeacherMO partMap);

    /**
     * 批量设置宝贝动态
     */
    @POST("/usercenter/grade/v1/batchAttentionBabyGradeDynamics")
    Flowable<CommonResult<String>> batchAttentionBabyGradeDynamics(@Body RequestBody partMap);

    /**
     * 获取班级宝贝的家长列表
     */
    @POST("/usercenter/grade/v1/gradeBabyUserList")
    Flowable<CommonResult<List<GradeBabyMO>>> gradeBabyUserList(@Body RequestBody partMap);

    /**
     * 获取用户关注学校班级列表（C)
     */
    @POST("/usercenter/school/v1/schoolAttentionList")
    Flowable<CommonResult<List<SchoolTeacherMO>>> schoolAttentionList(@Body RequestBody partMap);

    /**
     * B查询班级关注的宝贝家庭列表
     */
    @POST("/usercenter/bgrade/v1/queryGradeParentList")
    Flowable<CommonResult<GradeFamilyBMO>> queryGradeParentList(@Body RequestBody partMap);

    /**
     * c孩子班级成员列表
     */
    @POST("/usercenter/cgrade/v1/queryGradeMemberList")
    Flowable<CommonResult<GradeMembersMO>> queryGradeMemberList(@Body RequestBody partMap);

    /**
     * 主页班级列表
     */
    @POST("/usercenter/grade/v1/schoolGradeList")
    Flowable<CommonResult<List<SchoolClassMO>>> schoolGradeList(@Body RequestBody partMap);

    /**
     * 权限管理
     */
    @POST("/usercenter/cgrade/v1/grantGradeFamilyPermission")
    Flowable<CommonResult<String>> grantGradeFamilyPermission(@Body RequestBody partMap);

    /**
     * B获取宝贝详情
     */
    @POST("/usercenter/baby/v1/babyAdminDetail")
    Flowable<CommonResult<BabyAdminDetailMO>> babyAdminDetail(@Body RequestBody partMap);
}
