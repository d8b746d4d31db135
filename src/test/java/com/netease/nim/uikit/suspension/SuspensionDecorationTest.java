/*
 * Checks SuspensionDecoration, the item decoration that draws letter bands over a contact list.
 * laidOut builds a RecyclerView with the decoration and an adapter of fixed 100-pixel rows, then
 * measures and lays it out at 480 by 800 so that child views exist. bands then draws the list onto
 * a canvas that records each drawText string. The tests compare the recorded band texts and the
 * gaps the decoration leaves between rows.
 */
package com.netease.nim.uikit.suspension;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.api.IMApplication;
import com.netease.nim.uikit.common.model.FriendsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = IMApplication.class)
public class SuspensionDecorationTest {

    /**
     * Rows are plain views of height 100 with no bound data, so any vertical gap between children
     * comes only from the decoration's item offsets.
     */
    private static RecyclerView laidOut(List<FriendsBean> rows) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new SuspensionDecoration(activity, rows));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        // Measuring and laying out by hand gives the list a size without attaching it to a window;
        // without this step no children are laid out for getChildAt to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static List<String> bands(RecyclerView list) {
        final List<String> bands = new ArrayList<>();
        // Only drawText is overridden, so other drawing calls are not recorded and the list holds
        // just the band texts, in draw order.
        list.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                bands.add(text);
            }
        });
        return bands;
    }

    @Test
    public void contactRowsGetALetterBandAboveEachGroupButNotThePinnedRow() {
        List<FriendsBean> rows = Arrays.asList(new FriendsBean("Pinned").setTop(true),
                new FriendsBean("Alice"), new FriendsBean("Amy"), new FriendsBean("Bob"));
        for (FriendsBean row : rows) { // as the app's index helper fills them
            // Only rows whose isNeedToPinyin is true get a pinyin and a tag, the tag being the
            // first letter of the name: Alice and Amy get A, and Bob gets B.
            if (row.isNeedToPinyin()) {
                row.setBaseIndexPinyin(row.getTarget().toLowerCase()).setBaseIndexTag(row.getTarget().substring(0, 1));
            }
        }
        RecyclerView list = laidOut(rows);
        // Only Alice and Bob start a new tag, so two bands are drawn; Amy shares A with Alice, and
        // the pinned row has none.
        assertEquals(Arrays.asList("A", "B"), bands(list));
        // The gap between the pinned row and Alice is one band's height. Bob's gap must match it,
        // and the gap above Amy must be zero because Amy continues the A group.
        int band = list.getChildAt(1).getTop() - list.getChildAt(0).getBottom();
        assertEquals(band, list.getChildAt(3).getTop() - list.getChildAt(2).getBottom());
        assertEquals(0, list.getChildAt(2).getTop() - list.getChildAt(1).getBottom());
    }

    @Test
    public void firstRowWithoutATagGetsNoBand() {
        // Zed is given no tag, while Alice is tagged A by hand, so the first row should get
        // neither a band text nor a top offset.
        List<FriendsBean> rows = Arrays.asList(new FriendsBean("Zed"), new FriendsBean("Alice"));
        rows.get(1).setBaseIndexTag("A");
        RecyclerView list = laidOut(rows);
        assertEquals(Arrays.asList("A"), bands(list));
        // A top of 0 means no space was reserved above the untagged first row.
        assertEquals(0, list.getChildAt(0).getTop());
    }
}
