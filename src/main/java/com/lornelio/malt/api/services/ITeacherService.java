/*
 * Declares the teacher-side HTTP API as a Retrofit interface, with Retrofit building the
 * implementation. Each method maps to one POST path under the usercenter, maltbaby task or
 * eapplication transfer services, covering grades, institutions, schools, homework publishing and
 * review, and child transfers. A caller picks a method, supplies a body where one is declared, and
 * receives a Flowable wrapping the decoded CommonResult or CommonResponse. No state is kept here,
 * so any order between calls is left to callers and the server. Every path starts with a slash, so
 * Retrofit resolves it against the host of the base URL and drops any path segment the base URL
 * carries.
 */
package com.lornelio.malt.api.services;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateGradeData;
import com.lornelio.malt.api.model.CreateInstitutionData;
import com.lornelio.malt.api.model.GradeDetailMO;
import com.lornelio.malt.api.model.GradeInfo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.HomeWorkManagementMO;
import com.lornelio.malt.api.model.HomeWorkSubmitMO;
import com.lornelio.malt.api.model.InstitutionAndSchoolData;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.MainHomeWorkDetailCMO;
import com.lornelio.malt.api.model.MainHomeWorkDetailMO;
import com.lornelio.malt.api.model.MyBabyGradeMO;
import com.lornelio.malt.api.model.PublishHomeworkMO;
import com.lornelio.malt.api.model.PublishTransferMO;
import com.lornelio.malt.api.model.SchoolData;
import com.lornelio.malt.api.model.SchoolListMO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.StudentMO;
import com.lornelio.malt.api.model.TeacherMO;
import com.lornelio.malt.api.model.TransferBabyListDTO;
import com.lornelio.malt.api.model.TransferRecordData;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Methods that take an okhttp RequestBody send whatever content and media type the caller built,
 * with no checking here. Methods taking CreateGradeData, CreateInstitutionData, SchoolMO,
 * PublishHomeworkMO or PublishTransferMO rely on the converter registered with Retrofit to
 * serialize the object, so a change to those models' fields changes the request sent. Methods with
 * no parameter still issue a POST, with an empty body. Several paths are bound more than once.
 * updateGradeBaby backs both entranceBaby and graduationBaby, so only the body tells joining apart
 * from graduating. gradeBabyList, babyGradeList and queryTransferBabyList each decode one reply
 * into two model types. getTransferSchoolList is overloaded on one path, with and without a filter
 * body.
 */
public interface ITeacherService {
    /**
     * 创建班级
     */
    @POST("/usercenter/grade/v2/addGrade")
    Flowable<CommonResult<String>> createClass(@Body CreateGradeData part);


    /**
     * 我的班级
     */
    @POST("/usercenter/grade/v1/attentionGradeList")
    Flowable<CommonResult<List<GradeMO>>> getGradeList();

    /**
     * 查询老师参与班级列表（新）
     */
    @POST("/usercenter/cgrade/v1/queryJoinBabyGradeList")
    Flowable<CommonResult<List<GradeInfo>>> getAllGradeList();

    /**
     * 孩子加入班级
     */
    @POST("/usercenter/grade/v1/updateGradeBaby")
    Flowable<CommonResponse> entranceBaby(@Body RequestBody partMap);

    /**
     * 删除班级
     */
    @POST("/usercenter/grade/v1/invalidGrade")
    Flowable<CommonResponse> delGrade(@Body RequestBody partMap);

    /**
     *  孩子毕业
     */
    @POST("/usercenter/grade/v1/updateGradeBaby")
    Flowable<CommonResponse> graduationBaby(@Body RequestBody partMap);

    /**
     * 退出班级
     */
    @POST("/usercenter/grade/v1/exitGrade")
    Flowable<CommonResponse> exitGrade(@Body RequestBody partMap);

    /**
     * 获取班级学生列表
     */
    @POST("/usercenter/grade/v1/gradeBabyList")
    Flowable<CommonResult<List<StudentMO>>> getStudents(@Body RequestBody partMap);

    /**
     * 获取班级详情-C 版
     */
    @POST("/usercenter/grade/v1/gradeAdminDetail")
    Flowable<CommonResult<GradeMO>> getGradeInfo(@Body RequestBody partMap);

    /**
     * 添加修改班级学校和班级
     */
    @POST("/usercenter/grade/v1/updateGrade")
    Flowable<CommonResponse> updateGrade(@Body RequestBody partMap);

    /**
     * 班级提醒老师变更班级动态
     */
    @POST("/usercenter/cgrade/v1/reminderUpdateGradeDynamic")
    Flowable<CommonResponse> reminderGrade(@Body RequestBody partMap);

    /**
     * 批量关注班级
     */
    @POST("/usercenter/grade/v1/updateGradeAttention")
    Flowable<CommonResponse> updateGradeAttention(@Body RequestBody partMap);

    /**
     * 获取班级老师列表
     */
    @POST("/usercenter/grade/v1/gradeAttentionList")
    Flowable<CommonResult<List<TeacherMO>>> getGradeTeachers(@Body RequestBody partMap);

    /**
     * 获取班级详情-Admin(班级列表接口)
     */
    @POST("/usercenter/cgrade/v1/queryIndexGradeAdminInfo")
    Flowable<CommonResult<GradeMO>> getGradeAdminV2(@Body RequestBody partMap);

    /**
     * 获取班级详情-Admin(孩子删除班级接口)
     */
    @POST("/usercenter/cgrade/v1/queryGradeAdminInfo")
    Flowable<CommonResult<GradeMO>> getGradeInfoV2(@Body RequestBody partMap);

    /**
     * 获取宝贝加入班级列表
     */
    @POST("/usercenter/grade/v1/babyGradeList")
    Flowable<CommonResult<List<GradeDetailMO>>> getBabyGrades(@Body RequestBody partMap);

    /**
     * 宝贝退出班级
     */
    @POST("/usercenter/grade/v1/exitBabyGrade")
    Flowable<CommonResponse> babyExitGrade(@Body RequestBody partMap);

    /**
     * 获取班级宝贝列表
     */
    @POST("/usercenter/grade/v1/gradeBabyList")
    Flowable<CommonResult<List<BabyMO>>> getBabiesOfGrade(@Body RequestBody partMap);

    /**
     * 获取宝贝所有班级(老师端)
     */
    @POST("/usercenter/grade/v1/babyGradeList")
    Flowable<CommonResult<List<MyBabyGradeMO>>> getAllBabyGrades(@Body RequestBody partMap);

    /**
     * 我的宝贝班级列表
     */
    @POST("/usercenter/cgrade/v1/queryMyGradeBabyList")
    Flowable<CommonResult<List<BabyMO>>> getMyBabyListOfGrade(@Body RequestBody partMap);

    /**
     * 获取机构详情
     */
    @POST("/usercenter/institution/v1/institutionAdminDetail")
    Flowable<CommonResult<InstitutionVO>> getInstitutionDetail(@Body RequestBody partMap);

    /**
     * 教师修改机构信息 覆盖机构（校区）
     */
    @POST("/usercenter/institution/v1/updateInstitution")
    Flowable<CommonResponse> updateInstitution(@Body RequestBody partMap);

    /**
     *  关注/取消关注机构（校区）
     */
    @POST("/usercenter/institution/v1/updateInstitutionAttention")
    Flowable<CommonResult<String>> updateInstitutionAttention(@Body RequestBody partMap);

    /**
     * 教师我的机构辖校区列表
     */
    @POST("/usercenter/institution/v1/attentionInstitutionList")
    Flowable<CommonResult<List<InstitutionVO>>> getInstitutions(@Body RequestBody partMap);

    /**
     * 创建机构
     */
    @POST("/usercenter/institution/v1/addInstitution")
    Flowable<CommonResult<String>> createInstitution(@Body CreateInstitutionData partMap);

    /**
     *教师绑定机构（需要审批）
     */
    @POST("/usercenter/institution/v1/associateInstitution")
    Flowable<CommonResponse> bindInstitution(@Body RequestBody partMap);

    /**
     * 教师解除机构绑定
     */
    @POST("/usercenter/institution/v1/inAssociateInstitution")
    Flowable<CommonResponse> unBindInstitution(@Body RequestBody partMap);

    /**
     * 删除机构
     */
    @POST("/usercenter/institution/v1/invalidInstitution")
    Flowable<CommonResponse> delInstitution(@Body RequestBody partMap);

    /**
     * 退出机构
     */
    @POST("/usercenter/institution/v1/deleteInstitutionAttention")
    Flowable<CommonResponse> exitInstitution(@Body RequestBody partMap);

    /**
     * 教师修改学校信息
     */
    @POST("/usercenter/school/v1/updateSchool")
    Flowable<CommonResponse> updateSchool(@Body RequestBody partMap);

    /**
     * 关注/取消关注学校
     */
    @POST("/usercenter/school/v1/updateSchoolAttention")
    Flowable<CommonResponse> updateSchoolAttention(@Body RequestBody partMap);

    /**
     * 教师我的学校列表
     */
    @POST("/usercenter/school/v1/attentionSchoolList")
    Flowable<CommonResult<List<SchoolVO>>> getSchoolList();

    /**
     * 教师创建学校
     */
    @POST("/usercenter/school/v1/addSchool")
    Flowable<CommonResult<String>> createSchool(@Body SchoolMO partMap);

    /**
     * 删除学校
     */
    @POST("/usercenter/school/v1/invalidSchool")
    Flowable<CommonResponse> delSchool(@Body RequestBody partMap);

    /**
     * 教师退出学校
     */
    @POST("/usercenter/school/v1/deleteSchoolAttention")
    Flowable<CommonResponse> exitSchool(@Body RequestBody partMap);

    /**
     * 获取机构与学校列表
     */
    @POST("/usercenter/school/v1/institutionSchoolGradeList")
    Flowable<CommonResult<InstitutionAndSchoolData>> getInstitutionAndSchoolList();

    /**
     * 获取学校与班级列表
     */
    @POST("/usercenter/school/v1/attentionSchoolWithGradeList")
    Flowable<CommonResult<SchoolData>> getSchoolAndGradeList();

    /**
     * 查询学校信息
     */
    @POST("/usercenter/school/v1/schoolAdminDetail")
    Flowable<CommonResult<SchoolVO>> getSchoolInfo(@Body RequestBody partMap);

    /**
     * 搜索机构或学校列表
     */
    @POST("/usercenter/institution/v1/institutionSchoolGradeList")
    Flowable<CommonResult<List<SchoolListMO>>> getSearchInstitutionAndSchoolList(@Body RequestBody partMap);

    /**
     * 作业/班课/班级通知列表（B用户）
     */
    @POST("/maltbaby/task/work/v1/mainListB")
    Flowable<CommonResult<List<HomeWorkManagementMO>>> mainListB(@Body RequestBody partMap);

    /**
     * 发布作业/班课/班级通知（B用户）
     */
    @POST("/maltbaby/task/work/v1/publishWork")
    Flowable<CommonResponse> publishWork(@Body PublishHomeworkMO works);

    /**
     * 作业/班课/班级通知详情（B用户）
     */
    @POST("/maltbaby/task/work/v1/mainDetailB")
    Flowable<CommonResult<MainHomeWorkDetailMO>> mainDetailB(@Body RequestBody partMap);

    /**
     * 关闭当前任务
     */
    @POST("/maltbaby/task/work/v1/closeWork")
    Flowable<CommonResponse> closeWork(@Body RequestBody partMap);

    /**
     * 删除作业/班课/班级通知
     */
    @POST("/maltbaby/task/work/v1/deleteWork")
    Flowable<CommonResponse> deleteWork(@Body RequestBody partMap);

    /**
     * 编辑作业/班课/班级通知
     */
    @POST("/maltbaby/task/work/v1/editWork")
    Flowable<CommonResponse> editWork(@Body PublishHomeworkMO partMap);

    /**
     * 作业/班课提交作业/学习反馈
     */
    @POST("/maltbaby/task/work/v1/submitSubWork")
    Flowable<CommonResponse> submitSubWork(@Body PublishHomeworkMO works);

    /**
     * 作业评阅
     */
    @POST("/maltbaby/task/work/v1/reviewWork")
    Flowable<CommonResponse> reviewWork(@Body RequestBody partMap);

    /**
     * 作业/班课学生作业/学习反馈列表(B)
     */
    @POST("/maltbaby/task/work/v1/subWorkList")
    Flowable<CommonResult<List<HomeWorkSubmitMO>>> subWorkList(@Body RequestBody partMap);

    /**
     * 作业/班课/班级通知详情（C用户）
     */
    @POST("/maltbaby/task/work/v1/mainDetailC")
    Flowable<CommonResult<MainHomeWorkDetailCMO>> mainDetailC(@Body RequestBody partMap);


    /**
     * 发布调转园/调班
     */
    @POST("/eapplication/transfer/v1/manualRecording")
    Flowable<CommonResponse> publishTransfer(@Body PublishTransferMO data);


    /**
     * 查询调转园学校列表
     */
    @POST("/eapplication/transfer/v1/queryTransferSchoolList")
    Flowable<CommonResult<List<SchoolVO>>> getTransferSchoolList();

    /**
     * 查询调转园学校的班级列表
     */
    @POST("/eapplication/transfer/v1/queryTransferSchoolGradeList")
    Flowable<CommonResult<List<GradeMO>>> getTransferSchoolGradeList(@Body RequestBody partMap);

    /**
     * 获取班级内孩子列表
     */
    @POST("/eapplication/transfer/v1/queryTransferGradeBabyFlatList")
    Flowable<CommonResult<List<BabyMO>>> getTransferGradeBabyList(@Body RequestBody partMap);

    /**
     * 按条件查询调转园学校列表
     */
    @POST("/eapplication/transfer/v1/queryTransferSchoolList")
    Flowable<CommonResult<List<SchoolVO>>> getTransferSchoolList(@Body RequestBody partMap);

    /**
     * 发送调转园消息提醒家长
     */
    @POST("/eapplication/transfer/v1/noticeSchoolFamily")
    Flowable<CommonResponse> noticeSchoolFamily(@Body RequestBody partMap);

    /**
     * 发送调转园消息提醒老师
     */
    @POST("/eapplication/transfer/v1/noticeSchoolTeacher")
    Flowable<CommonResponse> noticeSchoolTeacher(@Body RequestBody partMap);

    /**
     * 查询宝贝调转园记录列表（B）
     */
    @POST("/eapplication/transfer/v2/queryBabyDailyTransferLogListB")
    Flowable<CommonResult<List<TransferRecordData>>> queryBabyTransferList4B(@Body RequestBody partMap);

    /**
     * 查询调转园宝贝列表（C）
     */
    @POST("/eapplication/transfer/v1/queryTransferBabyList")
    Flowable<CommonResult<List<BabyMO>>> getTransferBabyList4c();

    /**
     * 删除调转园记录
     */
    @POST("/eapplication/transfer/v1/delTransferLog")
    Flowable<CommonResponse> deleteTransfer(@Body RequestBody partMap);

    /**
     * 关闭调转园记录
     */
    @POST("/eapplication/transfer/v1/closeTransfer")
    Flowable<CommonResponse> closeTransfer(@Body RequestBody partMap);

    /**
     * 查询调转园宝贝列表
     */
    @POST("/eapplication/transfer/v1/queryTransferBabyList")
    Flowable<CommonResult<List<TransferBabyListDTO>>> queryTransferBabyList(@Body RequestBody partMap);
}
