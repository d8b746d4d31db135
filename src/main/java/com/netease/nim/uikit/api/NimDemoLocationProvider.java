/*
 * Supplies the UI kit's LocationProvider. requestLocation opens the Amap picker only when fine
 * location permission is already granted, and otherwise asks for that permission and returns.
 * openMap starts the navigation screen and passes the coordinates and address as intent extras.
 */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.PermissionChecker;

import com.solnorio.android.permission.CheckPermission;
import com.solnorio.android.permission.listeners.PermissionListener;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.business.location.activity.LocationAmapActivity;
import com.netease.nim.uikit.business.location.activity.NavigationAmapActivity;

/**
 * UIKit层的外部依赖，地理位置信息提供者。
 * 1、用于选取地理位置信息；
 * 2、用于地图的打开。
 */
public class NimDemoLocationProvider implements LocationProvider {

    /**
     * 当需要打开地图界面选取地理位置信息时，触发此方法调用，并通过callback返回数据。
     *
     * @param context  上下文
     * @param callback 回调
     */
    @Override
    public void requestLocation(Context context, LocationProvider.Callback callback) {
        // When permission is missing, the callback is never invoked on this path, so the picker
        // opens only on a later call made after the user grants permission.
        if (isPermissionGranted(context)) {
            LocationAmapActivity.start(context, callback);
        } else {
            onRequestPermissions(context);
        }
    }

    /**
     * 打开地图界面浏览地理位置
     */

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // The target activity receives the position only through these three keyed extras.
        Intent intent = new Intent(context, NavigationAmapActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    /**
     * 判断定位所需要的权限是否已经授权
     */
    private boolean isPermissionGranted(Context context) {
        // Only ACCESS_FINE_LOCATION is checked, so holding coarse location alone counts as not
        // granted.
        return PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") ==
                PermissionChecker.PERMISSION_GRANTED;

    }

    /**
     * 请求权限
     */
    private void onRequestPermissions(Context context) {

        // Both listener methods are empty, so the result of the request is not passed to any
        // callback.
        CheckPermission.from(context)
                .setPermissions("android.permission.ACCESS_FINE_LOCATION")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                })
                .check();
    }
}
