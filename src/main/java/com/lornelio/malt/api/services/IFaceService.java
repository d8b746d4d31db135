/*
 * Declares the Retrofit POST calls for face work: uploading a photo for feature extraction,
 * uploading computed feature values and querying stored feature values. Each returns a Flowable of
 * CommonResult, so a request runs only once the Flowable is subscribed.
 */
package com.lornelio.malt.api.services;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.UploadFeatureMO;
import com.lornelio.malt.api.model.UploadFeatureReq;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IFaceService {

    /**
     * 图片特征提取
     */
    @POST("/filecenter/facialfeature/v1/uploadPhoto")
    Flowable<CommonResult<Boolean>> syncUploadPhoto(@Body RequestBody requestBody);

    /**
     * 上传特征值信息
     */
    @POST("/filecenter/facialfeature/v1/uploadFacialFeature")
    Flowable<CommonResult<Boolean>> syncUploadFeature(@Body UploadFeatureReq featureReq);

    /**
     * 查询特征值信息
     */
    @POST("/filecenter/facialfeature/v1/queryFacialFeature")
    Flowable<CommonResult<List<List<UploadFeatureMO>>>> queryFacialFeature(@Body RequestBody requestBody);

}
