/*
 * Declares the Retrofit endpoints for messages, interaction counts, task creation and handling,
 * social groups and friends, baby and user details, and push settings, each returning an RxJava
 * Flowable of the server's CommonResult wrapper (one uses CommonResponse instead). The interface
 * holds no state, and a Retrofit instance with a call adapter for Flowable builds its
 * implementation. POST methods take a caller-built okhttp3 RequestBody, so the payload format is
 * set by whoever builds it, while GET methods pass their arguments as query parameters. Every path
 * begins with a slash, so Retrofit resolves it from the host root of the base URL and drops any
 * path the base URL carries.
 */
package com.lornelio.malt.api.services;

import com.lornelio.malt.api.model.AddressBookListMO;
import com.lornelio.malt.api.model.AllMessageData;
import com.lornelio.malt.api.model.BabyDetailMO;
import com.lornelio.malt.api.model.BabyFriendsMO;
import com.lornelio.malt.api.model.CheckBabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GroupInfoMO;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.api.model.GroupMO;
import com.lornelio.malt.api.model.HandleListMO;
import com.lornelio.malt.api.model.InstitutionAttentionListMO;
import com.lornelio.malt.api.model.InteractiveCountMO;
import com.lornelio.malt.api.model.InteractiveListMO;
import com.lornelio.malt.api.model.MessageCountMO;
import com.lornelio.malt.api.model.MessageListMO;
import com.lornelio.malt.api.model.MineCreateMO;
import com.lornelio.malt.api.model.MineProcessMO;
import com.lornelio.malt.api.model.MinePushMO;
import com.lornelio.malt.api.model.MinecreateListMO;
import com.lornelio.malt.api.model.MineprocessListMO;
import com.lornelio.malt.api.model.ProcessDetailMO;
import com.lornelio.malt.api.model.TaskCountMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <pre>
 *     desc   : 我的消息 api
 * </pre>
 */
public interface MyMessageService {

    /**
     * The RequestBody parameter, whatever its name, is the entire POST payload; Retrofit writes it
     * unchanged and parses the reply into CommonResult<MessageCountMO>.
     */
    @POST("/maltbaby/message/v1/count")
    Flowable<CommonResult<MessageCountMO>> getMessageCount(@Body RequestBody uid);

    /**
     * The method adds no query parameters, so any paging or filtering must travel inside the
     * caller's body.
     */
    @POST("/maltbaby/message/v1/list")
    Flowable<CommonResult<List<MessageListMO>>> getMessageList(@Body RequestBody body);

    @POST("/maltbaby/task/v1/process/checkBabyGrade")
    Flowable<CommonResult<CheckBabyMO>> checkBabyGrade(@Body RequestBody body);

    @POST("/maltbaby/interactive/v1/count")
    Flowable<CommonResult<InteractiveCountMO>> getInteractiveCount(@Body RequestBody uid);

    @POST("/maltbaby/interactive/v1/list")
    Flowable<CommonResult<List<InteractiveListMO>>> getInteractiveList(@Body RequestBody uid);

    @POST("/maltbaby/task/v1/create/text")
    Flowable<CommonResult<Boolean>> getCreate(@Body RequestBody body);

    @POST("/maltbaby/task/v1/create/newfriend")
    Flowable<CommonResult<Boolean>> getNewFriend(@Body RequestBody body);

    /**
     * Differs from getNewFriend only in the process versus create segment of the path; both send
     * the caller's body unchanged.
     */
    @POST("/maltbaby/task/v1/process/newfriend")
    Flowable<CommonResult<Boolean>> getWithFriend(@Body RequestBody body);

    @POST("/maltbaby/task/v1/process/babyAttentionGrade")
    Flowable<CommonResult<Boolean>> getBabyAttentionGrade(@Body RequestBody body);

    @POST("/maltbaby/task/v1/create/attentionBaby")
    Flowable<CommonResult<Boolean>> getCreateAttentionBaby(@Body RequestBody body);

    @POST("/maltbaby/task/v1/process/attentionBaby")
    Flowable<CommonResult<Boolean>> getAttentionBaby(@Body RequestBody body);

    @POST("/usercenter/institution/v1/institutionAttentionList")
    Flowable<CommonResult<List<InstitutionAttentionListMO>>> getinstitutionAttentionList(@Body RequestBody body);

    @POST("/maltbaby/task/v1/process/attentionInstitution")
    Flowable<CommonResult<Boolean>> getAttentionInstitution(@Body RequestBody body);

    @POST("/usercenter/institution/v1/deleteInstitutionAttention")
    Flowable<CommonResult<Boolean>> getDeleteInstitutionAttention(@Body RequestBody uid);

    @POST("/maltbaby/task/v1/process/teacherAttentionGrade")
    Flowable<CommonResult<Boolean>> getTeacherAttentionGrade(@Body RequestBody body);

    /**
     * ignore, reject, submitAgain and finish sit directly under task/v1 with no create or process
     * segment; the body is the only parameter, so whatever identifies the task must be inside it.
     */
    @POST("/maltbaby/task/v1/ignore")
    Flowable<CommonResult<Boolean>> getIgnoreTask(@Body RequestBody body);

    @POST("/maltbaby/task/v1/reject")
    Flowable<CommonResult<Boolean>> getRejectTask(@Body RequestBody body);

    @POST("/maltbaby/task/v1/process/text")
    Flowable<CommonResult<Boolean>> confirmTask(@Body RequestBody body);

    @POST("/maltbaby/task/v1/submitAgain")
    Flowable<CommonResult<Boolean>> getSubmitAgain(@Body RequestBody body);

    @POST("/maltbaby/task/v1/finish")
    Flowable<CommonResult<Boolean>> setFinish(@Body RequestBody body);

    @POST("/maltbaby/task/v1/mineprocess/count")
    Flowable<CommonResult<TaskCountMO>> getTaskCount(@Body RequestBody body);

    /**
     * Same endpoint as getMineprocessList below; one reply is parsed into HandleListMO elements
     * here and MineprocessListMO elements there, so pick the method whose model has the fields the
     * caller reads.
     */
    @POST("/maltbaby/task/v1/mineprocess/list")
    Flowable<CommonResult<List<HandleListMO>>> getHandleList(@Body RequestBody body);

    @POST("/maltbaby/task/v1/text/processDetail")
    Flowable<CommonResult<ProcessDetailMO>> processDetail(@Body RequestBody body);

    /**
     * Posts to process/babyTransfer; PickUpService has a method of the same name that posts to
     * create/babyTransfer, so the two are not interchangeable.
     */
    @POST("/maltbaby/task/v1/process/babyTransfer")
    Flowable<CommonResult<Boolean>> babyTransfer(@Body RequestBody body);

    @POST("/maltbaby/task/v1/minecreate/detail")
    Flowable<CommonResult<MineCreateMO>> mineCreateDetail(@Body RequestBody body);

    @POST("/maltbaby/task/v1/mineprocess/detail")
    Flowable<CommonResult<MineProcessMO>> mineProcessDetail(@Body RequestBody body);

    @POST("/maltbaby/task/v1/minecreate/list")
    Flowable<CommonResult<List<MinecreateListMO>>> getMinecreateList(@Body RequestBody body);

    /**
     * A GET with no parameters, so the request is the bare path with no body or query string.
     */
    @GET("/im/socialgroup/v1/queryJoinedGroup")
    Flowable<CommonResult<List<GroupListMO>>> getGroupJoined();

    @POST("/maltbaby/task/v1/mineprocess/list")
    Flowable<CommonResult<List<MineprocessListMO>>> getMineprocessList(@Body RequestBody body);

    /**
     * Same path as mineProcessDetail, but the reply is parsed into MineprocessListMO rather than
     * MineProcessMO.
     */
    @POST("/maltbaby/task/v1/mineprocess/detail")
    Flowable<CommonResult<MineprocessListMO>> getTaskDetail(@Body RequestBody body);

    @POST("/im/socialgroup/v1/queryGroupInfo")
    Flowable<CommonResult<GroupInfoMO>> getGroupInfo(@Body RequestBody body);

    /**
     * Retrofit appends the string as a query parameter, e.g. tid "42" gives GET
     * /im/socialgroup/v2/queryGroupMemberList?tid=42, and a null tid leaves the parameter out.
     */
    @GET("/im/socialgroup/v2/queryGroupMemberList")
    Flowable<CommonResult<GroupMO>> getGroupMemberList(@Query("tid") String tid);

    /**
     * The reply's payload is a plain String rather than a model object.
     */
    @POST("/im/socialgroup/v1/create")
    Flowable<CommonResult<String>>  createGradeGroup(@Body RequestBody uid);

    /**
     * The int is converted to its decimal text, so uid 7 sends ?uid=7; being primitive, it can
     * never be null and is always sent.
     */
    @GET("/im/socialfriends/v1/isFriendRelation")
    Flowable<CommonResult<String>>  isFriendRelation(@Query("uid")int uid);

    /**
     * Sent as a GET with the id in the query string, e.g. uid 7 gives deleteFriend?uid=7, so the
     * request carries no body.
     */
    @GET("/im/socialfriends/v1/deleteFriend")
    Flowable<CommonResult<String>>  deleteFriend(@Query("uid")int uid);

    /**
     * The Java parameter name differs from the query key; the value goes out under institutionId.
     */
    @GET("/im/socialfriends/v1/queryInstitutionMemberList")
    Flowable<CommonResult<List<GroupListMO>>> queryInstitutionMemberList(@Query("institutionId")String schoolId);

    @GET("/im/socialfriends/v1/queryBabyFamilyMemberList")
    Flowable<CommonResult<List<GroupListMO>>> queryBabyFamilyMemberList(@Query("babyId")String babyId);

    @GET("/im/socialfriends/v1/querySchoolMemberList")
    Flowable<CommonResult<List<GroupListMO>>> querySchoolMemberList(@Query("schoolId")String schoolId);

    /**
     * The v1 member lists above return List<GroupListMO>, but this v2 path returns one GroupMO,
     * like getGroupMemberList.
     */
    @GET("/im/socialfriends/v2/queryClassMemberList")
    Flowable<CommonResult<GroupMO>> queryClassMemberList(@Query("classId")String classId);

    /**
     * The string goes out as one tid value; a plain String yields a single key, so several ids
     * would have to be joined by the caller first.
     */
    @GET("/im/socialgroup/v1/groupEnsure")
    Flowable<CommonResult<String>> groupEnsure(@Query("tid") String tidList);

    /**
     * Batch join and kick use POST bodies, whereas the matching member queries,
     * queryInviteJoinGroupMemberList and queryKickableGroupMemberList, are GETs keyed by tid.
     */
    @POST("/im/socialgroup/v1/batchJoinGroup")
    Flowable<CommonResult<String>> joinGroup(@Body RequestBody body);

    @POST("/im/socialgroup/v1/batchKickGroup")
    Flowable<CommonResult<String>> kickGroup(@Body RequestBody body);

    @GET("/im/socialgroup/v2/queryInviteJoinGroupMemberList")
    Flowable<CommonResult<GroupMO>> queryInviteJoinGroupMemberList(@Query("tid") String tidList);

    @GET("/im/socialgroup/v1/queryKickableGroupMemberList")
    Flowable<CommonResult<GroupMO>> queryKickableGroupMemberList(@Query("tid") String tidList);

    @POST("/usercenter/baby/v1/babyUserDetail")
    Flowable<CommonResult<BabyFriendsMO>> babyUserDetail(@Body RequestBody body);

    @POST("/maltbaby/task/v1/process/teacherAttentionSchool")
    Flowable<CommonResult<Boolean>> teacherAttentionSchool(@Body RequestBody body);

    @POST("/usercenter/baby/v1/updateBabyAttention")
    Flowable<CommonResult<String>> updateBabyAttention(@Body RequestBody body);

    /**
     * This v2 address book returns one AddressBookListMO object, not a list.
     */
    @POST("/im/socialfriends/v2/queryAddressBook")
    Flowable<CommonResult<AddressBookListMO>> getAddressBook(@Body RequestBody body);

    @POST("/maltbaby/message/v2/allCount")
    Flowable<CommonResult<AllMessageData>> getAllMessageCount(@Body RequestBody requestBody);

    @POST("/usercenter/baby/v1/babyDetail")
    Flowable<CommonResult<BabyDetailMO>> babyDetail(@Body RequestBody requestBody);

    /**
     * Reading yields a List<MinePushMO>, while setPushConfig returns only a Boolean, so the caller
     * must fetch again to see the stored settings.
     */
    @POST("/maltbaby/pushConfig/v1/getMinePushConfig")
    Flowable<CommonResult<List<MinePushMO>>> getMinePushConfig(@Body RequestBody requestBody);

    @POST("/maltbaby/pushConfig/v1/setPushConfig")
    Flowable<CommonResult<Boolean>> setPushConfig(@Body RequestBody requestBody);

    @POST("/usercenter/user/v1/otherUserDetail")
    Flowable<CommonResult<UserOtherInfoMO>> getOtherUserDetail(@Body RequestBody requestBody);

    /**
     * Unlike every other method here it returns CommonResponse rather than CommonResult, so
     * callers read a different wrapper type with no generic payload.
     */
    @POST("/usercenter/baby/v1/cancelBabyGradeDynamics")
    Flowable<CommonResponse> unfollowGrade(@Body RequestBody requestBody);
}
