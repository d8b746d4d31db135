/*
 * Message main screen whose only customisation is handing layout_message_list to BaseActivity.
 */
package com.netease.nim.uikit.common.activity;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.base.BaseActivity;

/**
 * 消息主界面
 */
public class MessageListActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_list;
    }
}
