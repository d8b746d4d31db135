// Stand-in for the NetEase IM UI kit's map picker LocationAmapActivity (AMap can't be had here):
// shows the device's last known location and an address field; OK hands both to the callback.
package com.netease.nim.uikit.business.location.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.location.LocationProvider;

public class LocationAmapActivity extends Activity {
    private static LocationProvider.Callback callback;

    public static void start(Context context, LocationProvider.Callback callback) {
        LocationAmapActivity.callback = callback;
        Intent intent = new Intent(context, LocationAmapActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        final Location location = last;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView point = new TextView(this);
        point.setText(location == null ? "?" : location.getLatitude() + ", " + location.getLongitude());
        root.addView(point);
        final EditText address = new EditText(this);
        address.setId(android.R.id.edit);
        root.addView(address);
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setEnabled(location != null);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSuccess(location.getLongitude(), location.getLatitude(), address.getText().toString());
                    callback = null;
                }
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
