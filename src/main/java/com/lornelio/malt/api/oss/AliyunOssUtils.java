/*
 * Static helpers around Alibaba Cloud OSS: bucket and domain names picked by a debug flag, uploads
 * through a new client per call using upload STS credentials, and presigned read URLs from one
 * shared client using download credentials. initOssClient must run first; it sets the flag,
 * recomputes the names and builds the shared client, and until then every presigning method
 * returns originUrl or the stored URL unchanged. Both credential providers are built lazily and
 * ask SyncApi for a fresh STS token whenever the OSS SDK requests one. OSS_ENDPOINT is
 * dereferenced by getOSSClient, getSingleOSSClient and the two-argument getOssUrl, so it must be
 * assigned before any of them runs.
 */
package com.lornelio.malt.api.oss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.HttpUtil;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lornelio.malt.api.constants.Enums;
import com.lornelio.malt.api.impl.SyncApi;
import com.lornelio.malt.api.model.FeedImageMO;
import com.lornelio.malt.api.model.STSTokenInfo;
import com.solnorio.android.common.WeDateUtils;
import com.solnorio.android.common.WeDisplays;
import com.solnorio.android.common.WeLog;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.Date;
import java.util.UUID;

public class AliyunOssUtils {
    private static final String TAG = "AliyunOssUtils";
    /**
     * False until initOssClient sets it, so the names from the class-load call to initDomains are
     * the non-debug ones.
     */
    private static boolean isDebug;

    private static OSSCredentialProvider sUploadCredentialProvider;
    private static OSSCredentialProvider sDownloadCredentialProvider;
    private static OSSClient sOSSClient;
    /**
     * Public and unassigned in this class; callers must set it before building a client or an
     * unsigned URL.
     */
    public static URI OSS_ENDPOINT;
    public static String DOMAIN_AVATAR;
    public static String BUCKET_AVATAR;
    public static String DOMAIN_FEED;
    public static String BUCKET_FEED;

    static {
        initDomains();
    }

    /**
     * The domains and buckets follow isDebug, so initOssClient sets them again once it is known.
     */
    private static void initDomains() {
        DOMAIN_AVATAR = isDebug ? "https://test-user-info.oss-cn-hangzhou.aliyuncs.com/" : "https://prod-user-info.oss-cn-hangzhou.aliyuncs.com/";
        BUCKET_AVATAR = isDebug ? "test-user-info" : "prod-user-info";
        DOMAIN_FEED = isDebug ? "https://private-prod-feed-image.oss-cn-hangzhou.aliyuncs.com/" : "https://private-prod-media.oss-cn-hangzhou.aliyuncs.com/";
        BUCKET_FEED = isDebug ? "private-prod-feed-image" : "private-prod-media";
    }

    /**
     * 上传文件用的OSSClient
     */
    public static OSSClient getOSSClient(Context context) {
        // Builds a fresh client on every call instead of reusing sOSSClient, because uploads need
        // the upload credentials rather than the read-only download ones.
        return new OSSClient(context, OSS_ENDPOINT.toString(), getUploadCredentialProvider());
    }


    public static String bitmap2Str(String filePath) {
        // decodeFile gives null for a missing or unreadable file, which the overload below turns
        // into an empty string.
        return bitmap2Str(BitmapFactory.decodeFile(filePath));
    }

    /**
     * 将bitmap转化成base64数据
     */
    public static String bitmap2Str(Bitmap bm) {
        if (bm == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 读取图片到ByteArrayOutputStream

        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT wraps output lines, so a caller that needs a single-line string must
        // strip the line breaks.
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * 直传需要上传的图片的key
     */
    public static String getUploadKey() {
        // Two-character prefix, a 14-digit timestamp and a 36-character random UUID give
        // 52-character keys that start in time order and are unique per call.
        return "2-" + WeDateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + UUID.randomUUID();
    }

    /**
     * 上传图片至阿里云，成功时返回object，失败时返回空串
     */
    public static String uploadObject(Context context, String bucket, String filePath, String object) {

        WeLog.d(TAG, "filePath : " + filePath);
        WeLog.d(TAG, "object : " + object);

        PutObjectRequest put = new PutObjectRequest(bucket, object, filePath);

        OSSClient client = getOSSClient(context);

        try {
            // putObject is the synchronous SDK call and blocks until the upload ends, so this
            // method must run off the main thread.
            PutObjectResult putResult = client.putObject(put);

            WeLog.d("PutObject", "UploadSuccess");
            WeLog.d("ETag", putResult.getETag());
            WeLog.d("RequestId", putResult.getRequestId());

            return object;

        } catch (ClientException e) {
            e.printStackTrace();
            return "";
        } catch (ServiceException e) {
            WeLog.e("RequestId", e.getRequestId());
            WeLog.e("ErrorCode", e.getErrorCode());
            WeLog.e("HostId", e.getHostId());
            WeLog.e("RawMessage", e.getRawMessage());
            return "";
        }
    }


    /**
     * 读取阿里云的URL
     */
    public static String getOssUrl(FeedImageMO feedImageMo) {
        if (sOSSClient != null) {
            try {
                // The signed URL expires 300 seconds after it is created, so it should be fetched
                // close to when it is loaded.
                return sOSSClient.presignConstrainedObjectURL(feedImageMo.bucketName, feedImageMo.objectKey, 300);
            } catch (Exception sse) {
                sse.printStackTrace();
            }
        }
        // Used both when initOssClient has not run and when signing throws, so the result is never
        // null as long as getUrl is not.
        return feedImageMo.getUrl();
    }


    /**
     * 初始化-配置阿里云的参数
     */
    public static void initOssClient(Context context, boolean debug) {
        isDebug = debug;
        // Must follow the flag assignment, since the static initializer already computed the names
        // with the flag false.
        initDomains();
        // Creates the client only on the first call; later calls with a different flag keep the
        // first client.
        getSingleOSSClient(context);
    }


    /**
     * 读取阿里云的URL
     */
    public static String getOssUrl(String originUrl, String bucketName, String objectKey, int width, int height) {
        if (sOSSClient != null) {
            try {
                return sOSSClient.presignConstrainedObjectURL(bucketName, objectKey, 300);
            } catch (Exception sse) {
                sse.printStackTrace();
            }
            return originUrl;
        }
        return originUrl;
    }

    public static String getOssUrlByResizeSmall(String originUrl, String bucketName, String objectKey, int width) {
        if (sOSSClient != null) {
            try {
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, objectKey, 300);
                if (width > 0) {
                    // The width argument only switches resizing on; the s_ size comes from
                    // WeDisplays.sWidth, so width 120 and width 900 give the same URL.
                    request.addQueryParameter(Enums.X_OSS_PROCESS, "image/resize," + "s_" + WeDisplays.sWidth);
                }
                // The resize parameter is added before signing, so it is part of the signed
                // request.
                return sOSSClient.presignConstrainedObjectURL(request);
            } catch (Exception sse) {
                sse.printStackTrace();
            }
            return originUrl;
        }
        return originUrl;
    }

    /**
     * 指定图片的url 并根据指定的w 再压缩
     */
    public static String getOssUrlByResizeWidth(String originUrl, String bucketName, String objectKey, int width) {
        if (sOSSClient != null) {
            try {
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, objectKey, 300);
                // A positive width turns resizing on; w_ sets the output width to it.
                if (width > 0) {
                    // For width 200 the parameter value is "image/resize,w_200".
                    request.addQueryParameter(Enums.X_OSS_PROCESS, "image/resize," + "w_" + width);
                }
                return sOSSClient.presignConstrainedObjectURL(request);
            } catch (Exception sse) {
                sse.printStackTrace();
            }
            return originUrl;
        }
        return originUrl;
    }


    public static String getOssUrlByRequest(String originUrl, GeneratePresignedUrlRequest request) {
        if (sOSSClient != null) {
            try {
                return sOSSClient.presignConstrainedObjectURL(request);
            } catch (Exception sse) {
                sse.printStackTrace();
            }
            return originUrl;
        }
        return originUrl;
    }


    public static String getOssUrl(String originUrl, String bucketName, String objectKey) {
        if (sOSSClient != null) {
            try {
                return sOSSClient.presignConstrainedObjectURL(bucketName, objectKey, 300);
            } catch (Exception sse) {
                sse.printStackTrace();
            }
            return originUrl;
        }
        return originUrl;
    }

    /**
     * 根据高度来压缩
     */
    private static String getOssUrlByResizeHeight(String originUrl, String bucketName, String objectKey, int height) {
        if (sOSSClient != null) {
            try {
                String url = sOSSClient.presignConstrainedObjectURL(bucketName, objectKey, 300);
                if (height > 0) {
                    // Unlike the width variants, this parameter is appended after signing; the
                    // leading "&" relies on the presigned URL already having a query string, and
                    // the h_ value is WeDisplays.sHeight, not the height argument.
                    url += "&x-oss-process=image/resize,h_" + WeDisplays.sHeight;
                }
                return url;
            } catch (Exception sse) {
                sse.printStackTrace();
            }
            return originUrl;
        }
        return originUrl;
    }

    private static OSSClient getSingleOSSClient(Context context) {
        if (sOSSClient == null) {
            // The class lock makes threads that race on the first call build one shared client
            // between them.
            synchronized (AliyunOssUtils.class) {
                if (sOSSClient == null) {
                    /**
                     * 根据二进制流，拿OSS中的图片资源，因为资源是放Private，所以读取时需要创建可读取的OSSClient；
                     */
                    sOSSClient = new OSSClient(context, OSS_ENDPOINT.toString(),
                            getDownloadCredentialProvider());
                }
            }
        }

        return sOSSClient;
    }

    public static OSSCredentialProvider getDownloadCredentialProvider() {
        if (sDownloadCredentialProvider == null) {
            synchronized (AliyunOssUtils.class) {
                if (sDownloadCredentialProvider == null) {
                    // Anonymous provider whose token method runs each time the SDK needs
                    // credentials, copying the four STS fields into an OSS token and returning
                    // null when SyncApi yields none.
                    sDownloadCredentialProvider = new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() throws ClientException {
                            STSTokenInfo tokenInfo = SyncApi.getDownloadToken();
                            if (tokenInfo != null) {
                                return new OSSFederationToken(tokenInfo.accessKeyId, tokenInfo.accessKeySecret,
                                        tokenInfo.securityToken, tokenInfo.expiration);
                            }
                            return null;
                        }
                    };
                }
            }
        }
        return sDownloadCredentialProvider;
    }

    public static OSSCredentialProvider getUploadCredentialProvider() {
        if (sUploadCredentialProvider == null) {
            synchronized (AliyunOssUtils.class) {
                if (sUploadCredentialProvider == null) {
                    // Same pattern as the download provider but backed by SyncApi.getUploadToken;
                    // getOSSClient uses it for uploads.
                    sUploadCredentialProvider = new OSSFederationCredentialProvider() {
                        @Override
                        public OSSFederationToken getFederationToken() throws ClientException {
                            STSTokenInfo tokenInfo = SyncApi.getUploadToken();
                            if (tokenInfo != null) {
                                return new OSSFederationToken(tokenInfo.accessKeyId, tokenInfo.accessKeySecret,
                                        tokenInfo.securityToken, tokenInfo.expiration);
                            }
                            return null;
                        }
                    };
                }
            }
        }
        return sUploadCredentialProvider;
    }


    public static String getOssUrl(String bucketName, String objectKey) {
        // Builds an unsigned URL from the endpoint: a CNAME host or an empty bucket keeps the host
        // as is, otherwise the bucket is prefixed, so bucket b on host h gives host b.h, followed
        // by the object key encoded as UTF-8.
        String urlscheme = OSS_ENDPOINT.getScheme();
        String urlhost = OSS_ENDPOINT.getHost();
        return new StringBuilder().append(urlscheme).append("://")
                .append(OSSUtils.isCname(urlhost) || TextUtils.isEmpty(bucketName) ? urlhost : (bucketName + "." + urlhost)).append("/")
                .append(HttpUtil.urlEncode(objectKey, "utf-8")).toString();
    }

}
