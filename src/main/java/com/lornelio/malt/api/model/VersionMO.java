package com.lornelio.malt.api.model;

/**
 * Reply of ISyncService.updateApp (/maltbaby/app/v1/getVersion), read by UpdateManager.
 * valid false means there is no version info to act on; isUpdate offers an update and
 * forceUpdate makes it mandatory. apkSize is in bytes.
 */
public class VersionMO extends BaseReqModel {

    private boolean valid;
    private boolean isUpdate;
    private boolean forceUpdate;
    private String newVersionName;
    private long apkSize;
    private String apkUrl;
    private String updateDescription;

    public boolean isValid() {
        return valid;
    }

    public boolean isIsUpdate() {
        return isUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }
}
