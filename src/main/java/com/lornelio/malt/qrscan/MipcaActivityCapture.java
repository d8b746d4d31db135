/*
 * Shows a camera scanner for QR codes and hands the decoded text to the scan result page. onInit
 * styles the scanner view and registers this activity as its completion listener. It also prepares
 * a beep player, but only when the ringer mode is normal. onResume and onPause forward to the
 * scanner view. On each decode, onScannerCompletion beeps if the player loaded, vibrates, routes
 * the text onward and finishes. The mediaPlayer field is shared: initBeepSound creates it,
 * playBeepSoundAndVibrate starts it, and onDestroy releases it.
 */
package com.lornelio.malt.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.qrscan.utils.ConstantParams;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerOptions;
import com.mylhyl.zxing.scanner.ScannerView;

import java.io.IOException;

/**
 * 场景：二维码扫描。<br>
 * 扫描结果以字符串通过路由传给结果页。<br>
 */
public class MipcaActivityCapture extends BaseEnjoyActivity implements OnScannerCompletionListener {

    private ScannerView mScannerView;


    /**
     * Starts the scanner with no extras; the result is not returned to the caller but routed on to
     * the result page.
     */
    public static void openScan(Activity activity) {
        activity.startActivity(new Intent(activity, MipcaActivityCapture.class));
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The translucent status flag exists from API 19 on, and fitsSystemWindows makes the decor
        // view pad its content so it is not hidden under the now see-through status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setFitsSystemWindows(true);
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.act_scan_capture);

        mScannerView = findViewById(R.id.scanner_view);

        // With this activity as listener, each decode arrives in onScannerCompletion.
        mScannerView.setOnScannerCompletionListener(this);

        //扫描框参数
        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        // Frame and corners share one opaque ARGB colour, and the laser is drawn from a line
        // drawable rather than a plain colour.
        builder.setFrameStrokeColor(0xFFFFBD29)
                .setFrameStrokeWidth(1.5f)
                .setFrameCornerColor(0xFFFFBD29)
                .setFrameCornerInside(true)
                .setLaserStyle(ScannerOptions.LaserStyle.RES_LINE, R.drawable.qr_code_scan_line)
                .setViewfinderCallback(new ScannerOptions.ViewfinderCallback() {
                    @Override
                    public void onDraw(View v, Canvas canvas, Rect frame) {
                    }
                })
                .setScanMode(BarcodeFormat.QR_CODE)
                .setTipText(getString(R.string.scan_text))
                .setTipTextSize(13)
                .setTipTextColor(getResources().getColor(R.color.white));
        mScannerView.setScannerOptions(builder.build());


        // playBeep must be settled before initBeepSound runs, since that method reads it; in
        // silent or vibrate ringer mode no player is created at all.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        // Vibration is not tied to the ringer mode, so each scan vibrates.
        vibrate = true;

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.scan_qr_code);
    }

    @Override
    public void onResume() {
        // Forwarding resume and pause keeps the scanner view in step with the activity's
        // visibility.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The null check covers screens where no player was made, either because the beep was off
        // or because loading failed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        //播放提示音并振动
        playBeepSoundAndVibrate();

        //返回结果：get字符串
        String scannedResult = rawResult.getText();


        ARouter.getInstance().build("/qrcode/scanResult").withString(ConstantParams.SCAN_RESULT, scannedResult).navigation();
        // Finishing after navigation takes the scanner off the back stack, so going back from the
        // result page skips the camera.
        finish();
    }

    private boolean vibrate;
    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * Applied to both left and right channels as a scale on the music stream volume.
     */
    private static final float BEEP_VOLUME = 0.80f;

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(VIBRATE_DURATION);
    }

    private void playBeepSoundAndVibrate() {
        // The beep needs both the ringer check and a loaded player; vibration does not depend on
        // either.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private void initBeepSound() {
        // The mediaPlayer == null guard means a repeated call never builds a second player.
        if (playBeep && mediaPlayer == null) {
            // 在音乐流上播放
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            mediaPlayer.setLooping(false);
            // resource
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                // Offset and length select the beep's bytes inside the packaged resource file, so
                // the descriptor can be closed once the source is set.
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                // prepare() is synchronous, so a later start() plays without waiting.
                mediaPlayer.prepare();
            } catch (IOException e) {
                // Dropping the player on failure makes playBeepSoundAndVibrate skip the sound but
                // still vibrate.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Does nothing when the beep has finished playing.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
        }
    };

    @Override
    public String getPageName() {
        return TAG;
    }

    private static final String TAG = "MipcaActivityCapture";


}
