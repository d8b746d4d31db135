/*
 * Declares the Retrofit endpoints for pick-up transfers: registering devices and cards,
 * authorising open developers, QR punches, daily transfer logs, transfer permissions and the
 * transfer board. Every method is a POST whose only argument is a caller-built okhttp3
 * RequestBody, and each returns an RxJava Flowable of the server's CommonResult wrapper. The
 * interface keeps no state, and Retrofit generates its implementation. All paths begin with a
 * slash, so they resolve from the host root of the base URL.
 */
package com.lornelio.malt.api.services;

import com.lornelio.malt.api.model.AuthorizeOpenDevelopListMO;
import com.lornelio.malt.api.model.BabyCardListMo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DevelopListMO;
import com.lornelio.malt.api.model.DevicePermissionMO;
import com.lornelio.malt.api.model.PickUpBabyListMO;
import com.lornelio.malt.api.model.PickUpBoardMO;
import com.lornelio.malt.api.model.PickUpBoardSchoolMO;
import com.lornelio.malt.api.model.PickUpCardMO;
import com.lornelio.malt.api.model.PickUpDeviceMO;
import com.lornelio.malt.api.model.PickUpGradeMO;
import com.lornelio.malt.api.model.PickUpPermissionsBMO;
import com.lornelio.malt.api.model.PickUpPermissionsMO;
import com.lornelio.malt.api.model.PickUpRecordBMO;
import com.lornelio.malt.api.model.PickUpRecordListMO;
import com.lornelio.malt.api.model.PickUpRecordMO;
import com.lornelio.malt.api.model.PickUpRecordUpMO;
import com.lornelio.malt.api.model.PickUpSchoolListMO;
import com.lornelio.malt.api.model.SchoolMO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <pre>
 *     desc   : 接送相关的api
 * </pre>
 */
public interface PickUpService {

    /**
     * The reply's payload is a single PickUpDeviceMO, while getPickUpDeviceList returns a list of
     * the same type.
     */
    @POST("/eapplication/transfer/v1/addDevice")
    Flowable<CommonResult<PickUpDeviceMO>> addPickUpDevice(@Body RequestBody sn);

    @POST("/eapplication/transfer/v1/getDeviceList")
    Flowable<CommonResult<List<PickUpDeviceMO>>> getPickUpDeviceList(@Body RequestBody uid);

    /**
     * 增加接送卡
     */
    @POST("/eapplication/transfer/v1/addBabyCard")
    Flowable<CommonResult<PickUpCardMO>> addPickUpCard(@Body RequestBody body);

    /**
     * Entries come back as DevelopListMO, while getAuthorizeOpenDevelopList below returns the
     * different AuthorizeOpenDevelopListMO model.
     */
    @POST("/eapplication/transfer/v1/getOpenDevelopList")
    Flowable<CommonResult<List<DevelopListMO>>> getOpenDevelopList(@Body RequestBody requestBody);

    @POST("/eapplication/transfer/v1/authorizeOpenDevelop")
    Flowable<CommonResult<String>> authorizeOpenDevelop(@Body RequestBody requestBody);

    /**
     * unAuthorizeOpenDevelopSMS and unAuthorizeOpenDevelop are separate endpoints that each just
     * post the caller's body and get a String payload, so any order between them is the caller's
     * to keep.
     */
    @POST("/eapplication/transfer/v1/unAuthorizeOpenDevelopSMS")
    Flowable<CommonResult<String>> unAuthorizeOpenDevelopSMS(@Body RequestBody requestBody);

    @POST("/eapplication/transfer/v1/unAuthorizeOpenDevelop")
    Flowable<CommonResult<String>> unAuthorizeOpenDevelop(@Body RequestBody requestBody);

    @POST("/eapplication/transfer/v1/getAuthorizeOpenDevelopList")
    Flowable<CommonResult<List<AuthorizeOpenDevelopListMO>>> getAuthorizeOpenDevelopList(@Body RequestBody uid);

    /**
     * Yields a list of the same PickUpCardMO type that addPickUpCard returns singly, whereas
     * getBabyCardList posts to getSchoolBabyCardList and yields BabyCardListMo.
     */
    @POST("/eapplication/transfer/v1/getBabyCardList")
    Flowable<CommonResult<List<PickUpCardMO>>> queryPickUpCardList(@Body RequestBody uid);

    @POST("/eapplication/transfer/v1/getSchoolBabyCardList")
    Flowable<CommonResult<List<BabyCardListMo>>> getBabyCardList(@Body RequestBody body);

    /**
     * Declared with a raw CommonResult, so callers get no typed payload; deletePickUpCard and the
     * two board update calls are declared the same way.
     */
    @POST("/eapplication/transfer/v1/editBabyCard")
    Flowable<CommonResult> editPickUpCard(@Body RequestBody cardBabyId);

    /**
     * Declared with a concrete ArrayList rather than List, so the result can go wherever an
     * ArrayList is required without copying.
     */
    @POST("/eapplication/transfer/v1/getCanSetCardSchoolList")
    Flowable<CommonResult<ArrayList<SchoolMO>>> getCanSetCardSchoolList(@Body RequestBody body);

    @POST("/eapplication/transfer/v1/deleteBabyCard")
    Flowable<CommonResult> deletePickUpCard(@Body RequestBody cardBabyId);

    @POST("/eapplication/transfer/v1/queryTeacherQrSchoolList")
    Flowable<CommonResult<List<PickUpSchoolListMO>>> queryTeacherQrSchoolList(@Body RequestBody body);

    @POST("/eapplication/transfer/v1/qrCodePunch")
    Flowable<CommonResult<Boolean>> qrCodePunch(@Body RequestBody body);

    @POST("/eapplication/transfer/v1/queryBabyDailyTransferLogList")
    Flowable<CommonResult<List<PickUpRecordMO>>> queryBabyDailyTransferLogList(@Body RequestBody body);

    /**
     * The v2 path returns PickUpRecordUpMO entries instead of the v1 PickUpRecordMO, so switching
     * between the two methods changes the model callers must read.
     */
    @POST("/eapplication/transfer/v2/queryBabyDailyTransferLogList")
    Flowable<CommonResult<List<PickUpRecordUpMO>>> queryBabyDailyTransferLogList2(@Body RequestBody body);


    @POST("/eapplication/transfer/v1/queryTransferGradeBabyList")
    Flowable<CommonResult<List<PickUpRecordBMO>>> queryTransferGradeBabyList(@Body RequestBody body);

    /**
     * qrCodePunch and teacherQrCodePunch hit different endpoints, and both return only a Boolean
     * payload.
     */
    @POST("/eapplication/transfer/v1/teacherQrCodePunch")
    Flowable<CommonResult<Boolean>> teacherQrCodePunch(@Body RequestBody requestBody);

    /**
     * Although grouped with the pick-up calls, this posts to the /maltbaby task service's
     * create/babyTransfer path, while MyMessageService.babyTransfer posts to process/babyTransfer.
     */
    @POST("/maltbaby/task/v1/create/babyTransfer")
    Flowable<CommonResult<Boolean>> babyTransfer(@Body RequestBody body);

    @POST("/eapplication/transfer/v1/queryBabySchoolDailyTransferLogList")
    Flowable<CommonResult<List<PickUpRecordListMO>>> queryBabySchoolDailyTransferLogList(@Body RequestBody body);

    /**
     * Relative and teacher permission lists use separate models, PickUpPermissionsMO and
     * PickUpPermissionsBMO, so each caller must use the endpoint whose model it reads.
     */
    @POST("/eapplication/transfer/v1/queryRelativeTransferPermissionList")
    Flowable<CommonResult<PickUpPermissionsMO>> queryRelativeTransferPermissionList(@Body RequestBody body);

    @POST("/eapplication/transfer/v1/queryTeacherTransferPermissionList")
    Flowable<CommonResult<PickUpPermissionsBMO>> queryTeacherTransferPermissionList(@Body RequestBody body);

    /**
     * Board endpoints sit under /eapplication/transferboard; the school query returns one
     * PickUpBoardSchoolMO, while the grade list returns many PickUpGradeMO.
     */
    @POST("/eapplication/transferboard/v1/queryTransferBoardSchool")
    Flowable<CommonResult<PickUpBoardSchoolMO>> queryTransferBoardSchool(@Body RequestBody body);

    @POST("/eapplication/transferboard/v1/queryTeacherTransferGradeList")
    Flowable<CommonResult<List<PickUpGradeMO>>> teacherTransferGradeList(@Body RequestBody body);

    @POST("/eapplication/transfer/v1/queryMayTransferBabyList")
    Flowable<CommonResult<List<PickUpBabyListMO>>> queryMayTransferBabyList(@Body RequestBody body);

    /**
     * The two grant calls mirror the two permission queries above and return only a Boolean
     * payload, so callers fetch the matching list again to see the change.
     */
    @POST("/eapplication/transfer/v1/grantBabyTransferPermission")
    Flowable<CommonResult<Boolean>> grantBabyTransferPermission(@Body RequestBody body);

    @POST("/eapplication/transfer/v1/grantTeacherTransferPermission")
    Flowable<CommonResult<Boolean>> grantTeacherTransferPermission(@Body RequestBody body);

    @POST("/eapplication/transfer/v1/getSettingDevicePermission")
    Flowable<CommonResult<DevicePermissionMO>> getSettingDevicePermission(@Body RequestBody body);

    /**
     * The board data arrives as one PickUpBoardMO object rather than a list.
     */
    @POST("/eapplication/transferboard/v1/queryTransferBoardDataList")
    Flowable<CommonResult<PickUpBoardMO>> transferBoardDataList(@Body RequestBody body);

    /**
     * Picture and colour updates are separate endpoints, both declared with a raw CommonResult and
     * so yielding no typed payload.
     */
    @POST("/eapplication/transferboard/v1/updateBackgroundPicture")
    Flowable<CommonResult> updateBoardBackgroundPicture(@Body RequestBody body);


    @POST("/eapplication/transferboard/v1/updateBackgroundColor")
    Flowable<CommonResult> updateBoardBackgroundColor(@Body RequestBody body);
}
