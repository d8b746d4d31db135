/*
 * Drives the location provider through a permission check, a place pick and a map open. Without
 * the location permission, requestLocation starts the permission request screen and leaves the
 * callback uncalled. With the permission granted and a simulated GPS fix, it opens
 * LocationAmapActivity, whose confirm button hands longitude, latitude and the typed address to
 * the callback. openMap starts NavigationAmapActivity with the same three values as extras.
 */
package com.netease.nim.uikit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.netease.nim.uikit.business.location.activity.LocationAmapActivity;
import com.netease.nim.uikit.business.location.activity.NavigationAmapActivity;
import com.solnorio.android.permission.CheckPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = IMApplication.class)
public class NimDemoLocationProviderTest {

    @Test
    public void requestLocationAsksPermissionThenHandsThePickedPlaceBackAndOpenMapShowsIt() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        NimDemoLocationProvider provider = new NimDemoLocationProvider();
        final Object[] picked = new Object[3];

        provider.requestLocation(chat, (lng, lat, address) -> {
            picked[0] = lng;
            picked[1] = lat;
            picked[2] = address;
        });
        assertEquals(CheckPermission.RequestActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // The callback has not run, because the permission was not yet granted.
        assertNull(picked[0]);

        // Granting fine location and simulating a fix at latitude 30.25, longitude 120.16 lets the
        // next request reach the map screen.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        shadowOf((LocationManager) chat.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        provider.requestLocation(chat, (lng, lat, address) -> {
            picked[0] = lng;
            picked[1] = lat;
            picked[2] = address;
        });
        Activity map = Robolectric.buildActivity(LocationAmapActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ((EditText) map.findViewById(android.R.id.edit)).setText("West Lake");
        map.findViewById(android.R.id.button1).performClick();
        // The callback takes longitude first, so picked[0] is 120.16 and picked[1] is 30.25.
        assertEquals(120.16, (double) picked[0], 1e-9);
        assertEquals(30.25, (double) picked[1], 1e-9);
        assertEquals("West Lake", picked[2]);

        provider.openMap(chat, 120.16, 30.25, "West Lake");
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(NavigationAmapActivity.class.getName(), open.getComponent().getClassName());
        // The extras are named longitude, latitude and address; the 0 defaults would only appear
        // if an extra were missing.
        assertEquals(120.16, open.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(30.25, open.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("West Lake", open.getStringExtra("address"));
    }
}
