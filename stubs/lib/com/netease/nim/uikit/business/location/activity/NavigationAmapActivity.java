// Stand-in for the NetEase IM UI kit's map viewer NavigationAmapActivity (AMap can't be had here):
// shows the address and the point it is given.
package com.netease.nim.uikit.business.location.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class NavigationAmapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("address") + "\n"
                + getIntent().getDoubleExtra("latitude", 0) + ", " + getIntent().getDoubleExtra("longitude", 0));
        setContentView(text);
    }
}
