/*
 * Fills the folder popup with two video folders, marks which media are already chosen, and checks
 * the rows it draws. A row shows the folder's name, its formatted item count, and a badge counting
 * the chosen media in that folder. Tapping a row hands back the folder's own list, and a tap on
 * the root closes the popup.
 */
package com.luck.picture.lib.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.adapter.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FolderPopWindow2Test {
    /**
     * Builds a video LocalMedia that differs only by path; the other constructor arguments stay
     * fixed.
     */
    private static LocalMedia media(String path) {
        return new LocalMedia(path, 0, PictureMimeType.ofVideo(), "video/mp4", 1, 1);
    }

    @Test
    public void listsFoldersReportsTapCountsChosenAndClosesOnOutsideTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An AppCompat theme is set before the popup is built from this activity.
        activity.setTheme(R.style.Theme_AppCompat_Light);
        LocalMediaFolder camera = new LocalMediaFolder("Camera", Arrays.asList(media("/c/1.mp4"), media("/c/2.mp4")));
        LocalMediaFolder shots = new LocalMediaFolder("Shots", Collections.singletonList(media("/s/1.mp4")));
        FolderPopWindow2 pop = new FolderPopWindow2(activity, PictureMimeType.ofVideo());
        final Object[] tapped = new Object[2];
        pop.setOnItemClickListener(new PictureAlbumDirectoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String folderName, List<LocalMedia> images) {
                tapped[0] = folderName;
                tapped[1] = images;
            }
        });
        pop.bindFolder(Arrays.asList(camera, shots));
        // Both chosen items belong to Camera, listed in reverse order, so Camera's badge reads 2
        // and the Shots badge is hidden.
        pop.notifyDataCheckedStatus(Arrays.asList(media("/c/2.mp4"), media("/c/1.mp4")));
        pop.show();
        // Idling the main looper lets the rows lay out, so the list has children.
        ShadowLooper.idleMainLooper();
        assertTrue(pop.isShowing());

        // The popup is shown as a dialog, so its views are found through the latest dialog.
        View root = ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_root);
        RecyclerView list = root.findViewById(R.id.folder_list);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.tv_folder_name)).getText().toString());
        // The count line uses the video count string with 2, Camera's item count.
        assertEquals(activity.getString(R.string.picture_folder_num_video, 2),
                ((TextView) row.findViewById(R.id.image_num)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.tv_sign).getVisibility());

        row.performClick();
        assertEquals("Camera", tapped[0]);
        // The listener receives the folder's own list instance, not a copy.
        assertSame(camera.getImages(), tapped[1]);

        // A tap on the root area outside the list closes the popup.
        root.performClick();
        assertFalse(pop.isShowing());
    }
}
