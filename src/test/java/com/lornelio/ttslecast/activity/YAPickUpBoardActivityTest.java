/*
 * Tests the pick-up board screen against ApiStub: punch posts a parent's QR-code punch to the
 * server over HTTP, and the board must show those punches in its drop-off and pick-up columns. The
 * first test punches before opening the board for school 11 and checks the header and row order.
 * The second opens the board from the school chooser and checks through the server's connections
 * that it subscribes to organization_12. It then punches while the board is shown and expects the
 * new row on top and spoken text. Every test logs user 1 in through Host, and tearDown clears the
 * server's sessions.
 */
package com.lornelio.ttslecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.host.Host;
import com.lornelio.malt.teacher.tv.activity.ChooseSchoolAct;
import com.lornelio.stub.ApiStub;
import com.lornelio.stub.SyncStub;
import com.lornelio.ttslecast.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs: the board of a school (header and the day's two columns) and its live updates. */
@RunWith(RobolectricTestRunner.class)
public class YAPickUpBoardActivityTest {
    private ApiStub api;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        api = Host.startStubs();
        Host.login(1);
    }

    @After
    public void tearDown() {
        api.sessions.clear();
    }

    @Test
    public void showsTheSchoolAndTheDaysDropOffsAndPickUps() throws Exception {
        punch(2, 11, 101, "SEND");
        punch(3, 11, 102, "SEND");
        // The same baby, punched out after being punched in, appears in both columns.
        punch(2, 11, 101, "TAKE");
        // The school id is passed as a Serializable Long rather than as a long extra.
        Activity board = Host.start(new Intent(RuntimeEnvironment.getApplication(), YAPickUpBoardActivity.class)
                .putExtra("schoolId", (java.io.Serializable) 11L).putExtra("key_is_tv", true));
        RecyclerView send = board.findViewById(R.id.rv_send);
        RecyclerView take = board.findViewById(R.id.rv_take);
        // The rows appear asynchronously, so the test waits up to 5 seconds for two drop-off rows
        // and one pick-up row.
        assertTrue(Host.until(() -> send.getChildCount() >= 2 && take.getChildCount() >= 1, 5000));

        assertEquals("阳光幼儿园", text(board.findViewById(R.id.tv_school_name)));
        assertNotNull(((ImageView) board.findViewById(R.id.iv_app_qr_code)).getDrawable());
        assertEquals(0xFF2E4A62, ((ColorDrawable) board.findViewById(R.id.fl_board_root).getBackground()).getColor());
        // The later drop-off, baby 102, is listed first and the earlier one, baby 101, second, so
        // the newest punch sits on top; the info line is the relation name, a space and an hh:mm
        // time.
        assertEquals("李小红", text(send.getChildAt(0).findViewById(R.id.tv_baby_name)));
        assertTrue(text(send.getChildAt(0).findViewById(R.id.tv_transfer_info)).matches("爸爸 \\d\\d:\\d\\d"));
        assertEquals("张小明", text(send.getChildAt(1).findViewById(R.id.tv_baby_name)));
        assertEquals("张小明", text(take.getChildAt(0).findViewById(R.id.tv_baby_name)));
        assertTrue(text(take.getChildAt(0).findViewById(R.id.tv_transfer_info)).startsWith("妈妈 "));
    }

    @Test
    public void aPunchAtTheGateGoesOnTopOfItsColumnAndIsSpokenWhileShown() throws Exception {
        Activity choose = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChooseSchoolAct.class));
        // The chooser must have a sync connection before a school is picked, or the board's
        // subscription could not be observed.
        assertTrue(Host.until(() -> !api.sync.connections().isEmpty(), 8000));
        Host.idle(3000);
        // Moving down once and pressing OK opens a board, and the subscription check below shows
        // it is the one for organization 12.
        key(choose, KeyEvent.KEYCODE_DPAD_DOWN);
        key(choose, KeyEvent.KEYCODE_DPAD_CENTER);
        Activity board = Host.foreground();
        assertTrue(board instanceof YAPickUpBoardActivity);
        assertTrue(Host.until(() -> subscribed("organization_12"), 5000));
        RecyclerView take = board.findViewById(R.id.rv_take);
        // The item count is taken before the punch so that exactly one new row can be detected.
        int before = take.getAdapter().getItemCount();

        punch(2, 12, 103, "TAKE");
        assertTrue(Host.until(() -> take.getAdapter().getItemCount() == before + 1, 5000));
        Host.idle(1000);
        assertEquals("张小乐", text(take.getChildAt(0).findViewById(R.id.tv_baby_name)));
        assertTrue(text(take.getChildAt(0).findViewById(R.id.tv_transfer_info)).matches("妈妈 \\d\\d:\\d\\d"));
        // The punch is also read aloud through TextToSpeech while the board is shown.
        assertEquals("张小乐小朋友被妈妈接走了", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        key(board, KeyEvent.KEYCODE_BACK);
        assertTrue(Host.foreground() == choose);
        // Leaving the board with BACK returns to the chooser and drops the subscription.
        assertTrue(Host.until(() -> !subscribed("organization_12"), 5000));
    }

    /**
     * True when any open server connection holds the topic.
     */
    private boolean subscribed(String topic) {
        for (SyncStub.Conn c : api.sync.connections()) {
            if (c.topics.contains(topic)) {
                return true;
            }
        }
        return false;
    }

    /** A parent's phone at the gate: scans the school's app QR code and punches the baby in or out. */
    private void punch(long parentId, long schoolId, long babyId, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + api.port()
                + "/eapplication/transfer/v1/qrCodePunch").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The punch is authorised with a fresh session token for the parent user.
        c.setRequestProperty("token", api.openSession(api.users.get(parentId)));
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"qrCode\":\"maltbabyc://maltbaby_c/transfer/punch?school=" + schoolId + "\",\"babyId\":"
                    + babyId + ",\"transferType\":\"" + type + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply text is the assertion message, so a rejected punch shows what the server
        // answered.
        assertTrue(reply, reply.contains("\"code\":\"00000000\""));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void key(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Idles afterwards so the key's effects, such as a screen change, settle before the caller
        // checks.
        Host.idle(3000);
    }
}
