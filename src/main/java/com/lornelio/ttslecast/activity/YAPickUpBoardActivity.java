package com.lornelio.ttslecast.activity;

import android.os.Bundle;

import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * A school's live pick-up board on the TV.
 */
public class YAPickUpBoardActivity extends BaseEnjoyActivity {

    @Override
    public String getPageName() {
        return "YAPickUpBoardActivity";
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }
}
