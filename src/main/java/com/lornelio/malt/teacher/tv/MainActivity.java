/*
 * Runs the TV home screen for a signed-in teacher. Its two items, the class board and log out, are
 * picked with the D-pad. onInit asks for write-storage permission. Either answer calls init, which
 * binds views, highlights item 0 and shows the user's name and avatar. mFocusIndex is shared by
 * onKeyDown, chooseFocusView and focusOperate: it decides which item looks pressed and which
 * action runs. Logging out sends the server request, shows loading, and one second later clears
 * the local session, stops the client manager, opens login and finishes.
 */
package com.lornelio.malt.teacher.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.services.IUserService;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.route.Nav;
import com.lornelio.malt.teacher.tv.activity.ChooseSchoolAct;
import com.lornelio.malt.teacher.tv.activity.LoginActivity;
import com.lornelio.malt.teacher.tv.app.MaltClientManager;
import com.lornelio.malt.teacher.tv.app.TvApp;
import com.lornelio.malt.teacher.tv.update.UpdateManager;
import com.lornelio.malt.teacher.tv.utils.TvScreenUtils;
import com.solnorio.android.common.WeToast;
import com.solnorio.android.permission.CheckPermission;
import com.solnorio.android.permission.listeners.PermissionListener;
import com.solnorio.android.retrofit.BaseWeSubscriber;
import com.solnorio.android.retrofit.Requests;
import com.solnorio.android.retrofit.WeRetrofitUtils;
import com.solnorio.android.retrofit.WeRxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class MainActivity extends BaseEnjoyActivity {

    /**
     * Kept for use inside the anonymous runnables and listeners below.
     */
    private Activity mActivity;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvLogout;
    /**
     * 0 means the class board and 1 means log out; chooseFocusView has no case for any other
     * value.
     */
    private int mFocusIndex;// 焦点index
    private ImageView mIvBoard;
    private TextView mTvBoard;

    @Override
    protected boolean isHomeExit() {
        return true;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        mActivity = this;

        // Write-storage permission is asked for here. The home screen does not need it, so init
        // runs on denial too.
        CheckPermission.from(context)
                .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        init();
                    }

                    @Override
                    public void onPermissionDenied() {
                        WeToast.show(context,"拒绝了相关权限");
                        init();
                    }
                }).check();
        // 检测版本
        UpdateManager.getUpdateManager().getVersion(this);
    }

    private void init() {
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvLogout = findViewById(R.id.tv_logout);
        mIvBoard = findViewById(R.id.iv_board);
        mTvBoard = findViewById(R.id.tv_board);

        // 焦点按钮动画效果
        mFocusIndex = 0;
        chooseFocusView();

        showUserInfo();
    }

    /**
     * 选择焦点按钮
     */
    private void chooseFocusView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvBoard.getLayoutParams();
        // Each case styles both items, so only one looks pressed. Index 0 gives the pressed board
        // icon, a 23dp bottom margin and 22sp text, with log out drawn normal; index 1 swaps
        // these, using a 30dp margin and 19sp text.
        switch (mFocusIndex) {
            case 0:// 选择班级
                mIvBoard.setImageResource(R.mipmap.icon_tv_board_press);
                // dip2px turns the dp value into pixels for this screen.
                layoutParams.bottomMargin = TvScreenUtils.dip2px(mActivity, 23.0F);
                mTvBoard.setTextSize(22);
                mTvLogout.setBackgroundResource(R.drawable.bg_logout_normal);
                mTvLogout.setTextColor(mActivity.getResources().getColor(R.color.color_ffbd29));
                break;

            case 1:// 退出登录
                mIvBoard.setImageResource(R.mipmap.icon_tv_board_normal);
                layoutParams.bottomMargin = TvScreenUtils.dip2px(mActivity, 30.0F);
                mTvBoard.setTextSize(19);
                mTvLogout.setBackgroundResource(R.drawable.bg_logout_press);
                mTvLogout.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                break;
        }
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        DUserInfo userInfo = TvApp.getUserInfo();
        // With no user info, the name and avatar stay as laid out; an empty avatar URL skips the
        // Glide load.
        if (userInfo != null) {
            mTvName.setText(userInfo.getName());

            if (!TextUtils.isEmpty(userInfo.avatar)) {
                Glide.with(mActivity).load(userInfo.avatar).into(mIvAvatar);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key still reaches super.onKeyDown after this switch, so the base class sees each
        // press.
        switch (keyCode) {
            // The centre key runs the focused action at once, with no confirmation even on log
            // out.
            case KeyEvent.KEYCODE_DPAD_CENTER:// 中间键
                focusOperate();
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:// 下键
                // With only two items, down and up both toggle: 0 becomes 1 and 1 becomes 0.
                if (mFocusIndex == 0) {
                    mFocusIndex = 1;
                } else {
                    mFocusIndex = 0;
                }
                chooseFocusView();
                break;

            case KeyEvent.KEYCODE_DPAD_UP: // 上键
                if (mFocusIndex == 0) {
                    mFocusIndex = 1;
                } else {
                    mFocusIndex = 0;
                }
                chooseFocusView();
                break;

            case KeyEvent.KEYCODE_ENTER:// 回车键
                // Enter on log out asks first. Only the positive button calls focusOperate, and
                // the negative button just closes the dialog.
                if (mFocusIndex == 1) {// 退出登录
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("确认退出登录么？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            focusOperate();
                        }
                    });
                    builder.show();
                } else {
                    // Enter on the board opens the class choice directly, the same as the centre
                    // key.
                    focusOperate();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击操作
     */
    private void focusOperate() {
        if (mFocusIndex == 0) {// 选择班级
            // This screen stays open beneath ChooseSchoolAct.
            Nav.act(MainActivity.this, ChooseSchoolAct.class);
        } else {// 退出登录
            // The logout request is asynchronous; local sign-out does not wait for its reply and
            // runs after a fixed 1000 ms delay.
            logout();
            showLoading();
            mTvBoard.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the activity was destroyed during the delay, the rest is skipped so
                    // nothing touches a dead screen.
                    if (mActivity.isDestroyed()) return;
                    dismissLoading();

                    // The app's user state is cleared before the client manager stops and login
                    // opens; finish() then drops home from the back stack.
                    TvApp.onLogout();
                    MaltClientManager.stop();
                    Nav.act(mActivity, LoginActivity.class);
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The request is built from an empty parameter map.
        ArrayMap<String, Object> params = new ArrayMap<>();
        onLifecycle(WeRetrofitUtils.getInstance().create(IUserService.class).teacherLogout(Requests.create(params))
                .compose(WeRxSchedulers.<CommonResult>io_main())
                .subscribeWith(new BaseWeSubscriber<CommonResult>() {
                    @Override
                    public void onHandlerData(CommonResult commonResult) {
                        if (commonResult != null) {
                            commonResult.isSuccess();
                        }
                    }

                    @Override
                    public void onHandlerError(Throwable e) {
                        WeToast.show(context, e.getLocalizedMessage());
                        dismissLoading();
                    }
                })
        );
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

}
