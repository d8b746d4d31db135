/*
 * Sends image URLs to nearby receivers, or mirrors the device screen, through the hpplay casting
 * SDK. Nothing is set up until READ_PHONE_STATE is granted. init then configures the SDK, wires
 * the buttons and registers a browse listener that lists found devices as tappable rows. A tapped
 * device is stored in lelinkServiceInfo, which the connect, mirror and destroy steps all read, and
 * a connect callback attaches the player listener. Each play press alternates between two URLs,
 * and onDestroy stops browsing and disconnects.
 */
package com.lornelio.ttslecast.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.ttslecast.R;
import com.solnorio.android.common.WeToast;
import com.solnorio.android.permission.CheckPermission;
import com.solnorio.android.permission.listeners.PermissionListener;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 乐播投屏功能
 */

public class LecastDemoActivity extends BaseEnjoyActivity {
    private LelinkPlayer leLinkPlayer;
    private TextView tv_mirror;
    private TextView tv_stop;
    private TextView tvSearch;
    private TextView tvPlay;
    private TextView tv_equipment;
    private LinearLayout ll_equipment;
    private LelinkServiceInfo lelinkServiceInfo;
    private List<LelinkServiceInfo> mList = new ArrayList<>();
    private ILelinkServiceManager mManager;
    private TextView text;
    private ArrayList<String> list = new ArrayList<>();

    /**
     * The URL list is filled before the permission check, so it is ready whenever init runs; on
     * denial init never runs, no views are bound and only a toast appears.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {

        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1551781754717&di=b5437b9873441ac34d1f9a101dac9f30&imgtype=0&src=http%3A%2F%2Fpic2.16pic.com%2F00%2F05%2F01%2F16pic_501154_b.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1551781754817&di=55de2cf6ea07f3f8c7740f776482b839&imgtype=0&src=http%3A%2F%2Fimg17.3lian.com%2Fd%2Ffile%2F201701%2F05%2F9c260b0f6b18933e651c582b8fe4f215.jpg");
        setContentView(R.layout.activity_lecast);
        CheckPermission.from(context)
                .setPermissions(Manifest.permission.READ_PHONE_STATE)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        init();
                    }

                    @Override
                    public void onPermissionDenied() {
                        WeToast.show(context, "拒绝了相关权限");
                    }
                })
                .check();
    }

    private void init() {
        //配置sdk。
        LelinkSetting setting = new LelinkSetting.LelinkSettingBuilder("YOUR_LELINK_APP_ID", "YOUR_LELINK_APP_SECRET").build();
        LelinkServiceManager.getInstance(this).setLelinkSetting(setting);

        tv_equipment = findViewById(R.id.tv_equipment);
        ll_equipment = findViewById(R.id.ll_equipment);

        tvSearch = findViewById(R.id.tv_search);
        tv_stop = findViewById(R.id.tv_stop);
        mManager = LelinkServiceManager.getInstance(getApplicationContext());
        // The browse listener is in place before the search button can be pressed, so the first
        // search's results are received.
        mManager.setOnBrowseListener(browserListener);
        leLinkPlayer = new LelinkPlayer(getApplicationContext());


        text = findViewById(R.id.text);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a device search whose results arrive in browserListener.
                mManager.browse(0);

            }
        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connects to the device last tapped in the list; the listener is set just before
                // so the outcome reaches connectListener.
                leLinkPlayer.setConnectListener(connectListener);
                leLinkPlayer.connect(lelinkServiceInfo);
            }
        });

        tvPlay = findViewById(R.id.tv_play);
        tv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leLinkPlayer.stop();
            }
        });
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LelinkPlayerInfo info = new LelinkPlayerInfo();
                info.setType(103);
                // With nextUrlIndex 0 the first URL is sent and the index becomes 1; the next
                // press sends the second URL and sets it back to 0.
                if (nextUrlIndex == 0) {
                    nextUrlIndex = 1;
                    info.setUrl(list.get(0));
                } else {
                    nextUrlIndex = 0;
                    info.setUrl(list.get(1));
                }

                leLinkPlayer.setDataSource(info);
                leLinkPlayer.start();

            }
        });

        //镜像投屏
        tv_mirror = findViewById(R.id.tv_mirror);
        tv_mirror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LelinkPlayerInfo info = new LelinkPlayerInfo();
                //接口传递类型为镜像投屏
                info.setType(2);
                //传递的Actviity
                info.setActivity(LecastDemoActivity.this);
                //获取的连接设备
                info.setLelinkServiceInfo(lelinkServiceInfo);
                info.setMirrorAudioEnable(true);
                info.setResolutionLevel(1);
                info.setBitRateLevel(4);

                leLinkPlayer.setDataSource(info);
                leLinkPlayer.start();

            }
        });


    }


    /**
     * Only result type 1 updates the list; other types are ignored.
     */
    private IBrowseListener browserListener = new IBrowseListener() {
        // 搜索返回结果，在界面线程中刷新设备列表
        @Override
        public void onBrowse(int type, final List<LelinkServiceInfo> infos) {

            if (type == 1) {
                tv_stop.post(new Runnable() {
                    @Override
                    public void run() {

                        // A null or empty result keeps the previous rows; otherwise the rows and
                        // mList are rebuilt from scratch from this result.
                        if (infos != null && infos.size() > 0) {
                            ll_equipment.removeAllViews();
                            mList.clear();
                            mList.addAll(infos);
                            for (int i = 0; i < mList.size(); i++) {
                                TextView textView = new TextView(context);
                                textView.setText(mList.get(i).getName());
                                textView.setTextColor(context.getResources().getColor(R.color.color_333333));
                                ll_equipment.addView(textView);
                                // Each row captures its own entry, so tapping a row selects that
                                // device and shows its name for the connect, mirror and destroy
                                // steps.
                                LelinkServiceInfo serviceInfo = mList.get(i);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        lelinkServiceInfo = serviceInfo;
                                        tv_equipment.setText(lelinkServiceInfo.getName());
                                    }
                                });
                            }

                        }

                    }
                });
            }

        }
    };
    /**
     * Index of the URL the next play press sends; starts at 0 and flips on each press.
     */
    int nextUrlIndex = 0;


    IConnectListener connectListener = new IConnectListener() { // 设备是否连接成功

        @Override
        public void onConnect(LelinkServiceInfo info, int errorCode) {
            // errorCode is not checked: every onConnect call attaches playerListener and shows the
            // success text, posted through tv_stop so the views change on the UI thread.
            tv_stop.post(new Runnable() {
                @Override
                public void run() {
                    leLinkPlayer.setPlayerListener(playerListener);
                    text.setText("连接成功");

                }
            });
        }

        // 设备连接断开回调
        @Override
        public void onDisconnect(LelinkServiceInfo info, int errorCode, int ext) {

        }
    };

    /**
     * 音视频播放器回调
     **/
    ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {
        // Only start and stop show toasts; the other callbacks do nothing.
        @Override
        public void onStart() {
            WeToast.show(context, "播放开始");
        }

        @Override
        public void onStop() {
            WeToast.show(context, "播放结束");
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onLoading() {

        }

        // 视频拖动回调
        @Override
        public void onSeekComplete(int i) {

        }

        // 视频播放结束回调
        @Override
        public void onCompletion() {

        }

        @Override
        public void onPositionUpdate(long duration, long position) {

        }

        // 视频播放错误回调
        @Override
        public void onError(int what, int extra) {

        }

        @Override
        public void onInfo(int type, int extra) {

        }


        @Override
        public void onVolumeChanged(float volume) {

        }
    };

    /**
     * 页面销毁时停止搜索并断开连接
     **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks matter because mManager and leLinkPlayer are set only in init, which
        // runs after the permission is granted. Clearing the browse listener stops the shared
        // manager from calling back into this finished activity.
        if (mManager != null) {
            mManager.stopBrowse();
            mManager.setOnBrowseListener(null);
        }
        // A disconnect is attempted only once a device has been picked from the list.
        if (leLinkPlayer != null && lelinkServiceInfo != null) {
            leLinkPlayer.disConnect(lelinkServiceInfo);
        }
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
