/*
 * Logs a TV in by QR code. onInit first logs out and stops the client when launched as a re-login,
 * then goes straight to MainActivity if a logged-in user exists. Otherwise getQrCode sends the
 * device serial and IP, draws the returned code wrapped in a scheme URL as an image, and starts a
 * Timer that every 5 seconds posts probeTvQrcodeStatus to the main thread. A probe either finishes
 * login (stores token and user, opens main), marks the code expired (stops the timer, shows the
 * overlay), or keeps waiting; while the overlay shows, the remote's confirm key requests a new
 * code, and onDestroy cancels the timer.
 */
package com.lornelio.malt.teacher.tv.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.services.IUserService;
import com.lornelio.malt.biz.config.EnvConfig;
import com.lornelio.malt.biz.route.Nav;
import com.lornelio.malt.teacher.tv.MainActivity;
import com.lornelio.malt.teacher.tv.R;
import com.lornelio.malt.teacher.tv.app.MaltClientManager;
import com.lornelio.malt.teacher.tv.app.TvApp;
import com.lornelio.malt.teacher.tv.utils.Tools;
import com.lornelio.ttslecast.utils.ZXingCode;
import com.solnorio.android.common.WeLog;
import com.solnorio.android.common.WeToast;
import com.solnorio.android.retrofit.BaseWeSubscriber;
import com.solnorio.android.retrofit.Requests;
import com.solnorio.android.retrofit.WeRetrofitUtils;
import com.solnorio.android.retrofit.WeRxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.WeUserManager;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/user/login")
public class LoginActivity extends BaseEnjoyActivity {

    private ImageView mIvErCode;
    private FrameLayout mFlInvalid;
    private Timer timer;
    private TextView mTvTips;
    private String mIp = "";
    private String mSerialNumber = "";
    private String mSchemeUrl = "";
    /**
     * Raw code from the server; probes send this value, while the image encodes the scheme URL
     * built around it.
     */
    private String mQrCode = "";

    @Autowired(name = "isReLogin")
    public boolean mIsReLogin;

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        WeLog.e("Tag", "LoginActivity");
        setContentView(R.layout.activity_login);
        // Must run before mIsReLogin is read below, otherwise the field still holds its default.
        ARouter.getInstance().inject(this);
        if (mIsReLogin) {
            // Runs ahead of the logged-in check below, so that check sees the state left by the
            // logout.
            TvApp.onLogout();
            MaltClientManager.stop();
        }
        // Views are bound in both branches; the QR callbacks and onKeyDown depend on them.
        initView();
        if (TvApp.getUserInfo() != null && TvApp.getUserInfo().isLogin()) {
            Nav.act(context, MainActivity.class);
            finish();
        } else {
            mSerialNumber = Build.SERIAL;
            mIp = Tools.getIPAddress();
            initData();
        }

    }


    private void initView() {
        mIvErCode = findViewById(R.id.iv_er_code);
        mFlInvalid = findViewById(R.id.fl_invalid);
        mTvTips = findViewById(R.id.tv_tips);
    }

    private void initData() {
        getQrCode();
    }

    /**
     * 获取电视登录二维码
     */
    private void getQrCode() {
        showLoading();
        Map<String, Object> map = new ArrayMap<>();
        map.put("deviceNo", mSerialNumber);
        map.put("ip", mIp);
        onLifecycle(WeRetrofitUtils.getInstance()
                .create(IUserService.class)
                .tvLoginQrcode(Requests.create(map))
                .compose(WeRxSchedulers.io_main())
                .subscribeWith(new BaseWeSubscriber<CommonResult<String>>() {
                    @Override
                    public void onHandlerData(CommonResult<String> result) {
                        dismissLoading();
                        if (result != null && result.isSuccess()) {
                            // An empty code changes nothing on screen and starts no polling.
                            if (result.model != null && !TextUtils.isEmpty(result.model)) {
                                mQrCode = result.model;
                                mSchemeUrl = getSchemeUrl(result.model);
                                mFlInvalid.setVisibility(View.GONE);
                                mTvTips.setText("请使用手机“多鹿老师”\n扫码登录");
                                ZXingCode.createQRcodeImage(context.getApplicationContext(), mSchemeUrl, mIvErCode,
                                        240);
                                // Cancels any earlier timer, so a code requested again via the
                                // confirm key does not leave two polls running.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                timer = new Timer();
                                // 5秒执行一次
                                timer.schedule(new RefreshTimeTask(), 0, 5 * 1000);
                            }
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                WeToast.show(context, result.msgInfo);
                            } else {
                                WeToast.show(context, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onHandlerError(Throwable e) {
                        WeToast.show(context, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    private void probeTvQrcodeStatus() {
        Map<String, Object> map = new ArrayMap<>();
        // Always probes the most recent code stored by getQrCode.
        map.put("qrCode", mQrCode);
        onLifecycle(WeRetrofitUtils.getInstance()
                .create(IUserService.class)
                .probeTvQrcodeStatus(Requests.create(map))
                .compose(WeRxSchedulers.io_main())
                .subscribeWith(new BaseWeSubscriber<CommonResult<UserInfoMO>>() {
                    @Override
                    public void onHandlerData(CommonResult<UserInfoMO> result) {
                        dismissLoading();
                        if (result != null && result.isSuccess()) {
                            WeToast.show(context, "登录成功");
                            // The token goes into the global config and the user into TvApp, and
                            // the saved user is the one read back from TvApp.
                            EnvConfig.API_TOKEN = result.model.token;
                            TvApp.setUserInfo(result.model);
                            TvApp.loginSuccessful();
                            WeUserManager.saveUser(TvApp.getUserInfo());
                            Nav.act(context, MainActivity.class);
                            finish();
                        } else {
                            // For this message code polling stops and the overlay appears, with
                            // the tip asking the user to press confirm for a new code.
                            if (result != null && !TextUtils.isEmpty(result.msgCode) && result.msgCode.equals("00010201")) {
                                if (timer != null) {
                                    timer.cancel();
                                }
                                mTvTips.setText("请点击电视遥控器上的「确认」按钮刷新");
                                mFlInvalid.setVisibility(View.VISIBLE);
                            } else if (result == null || TextUtils.isEmpty(result.msgCode) || !result.msgCode.equals("00010202")) {
                                if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                    WeToast.show(context, result.msgInfo);
                                } else {
                                    WeToast.show(context, "登录失败，请重试~");
                                }
                            }
                        }
                    }

                    @Override
                    public void onHandlerError(Throwable e) {
                        WeToast.show(context, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    private String getSchemeUrl(String qrCode) {
        // An empty code yields an empty URL instead of a URL with no code.
        if (TextUtils.isEmpty(qrCode)) {
            return "";
        }
        return "maltbabyb://maltbaby_b/school/loginTv?login_qrcode=" + qrCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling once the activity is gone, so no probes fire after finish.
        if (timer != null) {
            timer.cancel();
        }
    }

    private class RefreshTimeTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the timer's background thread; posting through a view moves the
            // probe onto the main thread, where the views are updated.
            mIvErCode.post(new Runnable() {
                @Override
                public void run() {
                    //主线程刷新
                    probeTvQrcodeStatus();
                    WeLog.e("TAG", "RefreshTimeTask");
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                //处理确定按钮点击后的事件
                if (mFlInvalid.getVisibility() == View.VISIBLE) {
                    getQrCode();
                }
                break;
        }
        // The key is always forwarded to super as well, so default handling still happens.
        return super.onKeyDown(keyCode, event);
    }

}
