/*
 * Holds a single flag saying whether device permission is granted.
 */
package com.lornelio.malt.api.model;

public class DevicePermissionMO extends BaseReqModel {

    public boolean hasPermission;
}
