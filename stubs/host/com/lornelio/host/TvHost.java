/*
 * The start of the TV app, with Robolectric as its host: starts the stand-in servers, lets
 * Robolectric create TvApp and start the launcher activity, then acts as a terminal remote. It
 * reads one key per line (up, down, left, right, center, enter, back) and delivers it to the
 * foreground window as a device's view root does, lets the app run until it is idle, and prints
 * the screen's class and the texts it shows, then what the device did for the app since the last
 * print (texts spoken by TextToSpeech, intents handed to the system). `shot FILE.png` saves a
 * picture of the screen. Between lines the app keeps running with real time, as on a device. The
 * device's storage is mounted and its download provider fetches what the app enqueues. Run through
 * JUnitCore (README).
 */
package com.lornelio.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = HostDownloadManager.class)
public class TvHost {

    private static final Map<String, Integer> KEYS = new HashMap<>();
    private static final Map<Integer, Integer> DIRECTIONS = new HashMap<>();
    private static final String END = new String("end of input");

    static {
        KEYS.put("up", KeyEvent.KEYCODE_DPAD_UP);
        KEYS.put("down", KeyEvent.KEYCODE_DPAD_DOWN);
        KEYS.put("left", KeyEvent.KEYCODE_DPAD_LEFT);
        KEYS.put("right", KeyEvent.KEYCODE_DPAD_RIGHT);
        KEYS.put("center", KeyEvent.KEYCODE_DPAD_CENTER);
        KEYS.put("enter", KeyEvent.KEYCODE_ENTER);
        KEYS.put("back", KeyEvent.KEYCODE_BACK);
        DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
        DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT);
        DIRECTIONS.put(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT);
    }

    private String lastToast;
    private TextToSpeech lastSpeaker;
    private int spokenShown;

    @Test
    public void run() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        HostDownloadManager.fetch = true;
        Host.launch();
        print();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread remote = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (java.io.IOException ignored) {
                // the terminal went away: the same as the end of input
            }
            lines.add(END);
        }, "remote");
        remote.setDaemon(true);
        remote.start();
        while (Host.foreground() != null) {
            Host.until(() -> !lines.isEmpty() || Host.foreground() == null, 1000);
            String line = lines.poll();
            if (line == null) {
                continue;
            } else if (line == END) {
                break;
            }
            line = line.trim();
            if (line.startsWith("shot ")) {
                shot(line.substring(5).trim());
            } else if (KEYS.containsKey(line)) {
                press(KEYS.get(line));
                Host.idle(8000);
                print();
            } else if (!line.isEmpty()) {
                System.out.println("keys: up down left right center enter back | shot FILE.png");
            }
        }
        System.out.println("app closed");
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The top window's view: the shown dialog's, else the foreground activity's. */
    private static View topWindow() {
        Dialog dialog = shownDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : Host.foreground().getWindow().getDecorView();
    }

    /**
     * Delivers a key as a device's view root does: to the window's view, and a D-pad key that no
     * view handled takes the window out of touch mode (which focuses its first focusable view) and
     * moves the focus to the next focusable view in the key's direction.
     */
    private static void press(int keyCode) {
        View root = topWindow();
        boolean handled = root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        int direction = DIRECTIONS.getOrDefault(keyCode, 0);
        if (!handled && direction != 0) {
            if (root.isInTouchMode()) {
                root.requestFocusFromTouch();
            }
            View focused = root.findFocus();
            View next = focused == null ? null : focused.focusSearch(direction);
            if (focused == null) {
                root.restoreDefaultFocus();
            } else if (next != null) {
                next.requestFocus(direction);
            }
        }
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private void print() {
        Activity top = Host.foreground();
        if (top == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        collect(top.getWindow().getDecorView(), texts);
        System.out.println("== " + top.getClass().getSimpleName() + " " + texts);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   dialog " + dialogTexts);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   toast: " + toast);
        }
        lastToast = toast;
        TextToSpeech speaker = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (speaker != lastSpeaker) {
            lastSpeaker = speaker;
            spokenShown = 0;
        }
        List<String> spoken = speaker == null ? new ArrayList<>() : Shadows.shadowOf(speaker).getSpokenTextList();
        if (spoken.size() > spokenShown) {
            System.out.println("   spoken: " + spoken.subList(spokenShown, spoken.size()));
            spokenShown = spoken.size();
        }
        for (Intent intent : Host.system) {
            StringBuilder line = new StringBuilder("   system:");
            for (String part : new String[] {intent.getAction(), intent.getComponent() == null ? null
                    : intent.getComponent().flattenToShortString(), intent.getDataString(), intent.getType()}) {
                line.append(part != null ? " " + part : "");
            }
            System.out.println(line);
        }
        Host.system.clear();
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void shot(String file) throws Exception {
        View root = topWindow();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
