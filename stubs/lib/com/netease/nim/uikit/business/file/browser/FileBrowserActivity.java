// Stand-in for the NetEase IM UI kit's FileBrowserActivity: lists the folders and files of the
// external storage; a folder opens, a file is returned as the path under EXTRA_DATA_PATH.
package com.netease.nim.uikit.business.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Shows the current folder's entries as a sorted list, with folders marked by a trailing slash;
 * back climbs towards the storage root before the activity closes.
 */
public class FileBrowserActivity extends Activity {
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";

    private final File root = Environment.getExternalStorageDirectory();
    private File dir;
    private File[] files;
    private ListView list;

    public static void startActivityForResult(Activity activity, int reqCode) {
        activity.startActivityForResult(new Intent(activity, FileBrowserActivity.class), reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files[position];
                if (file.isDirectory()) {
                    show(file);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA_PATH, file.getPath()));
                    finish();
                }
            }
        });
        setContentView(list);
        show(root);
    }

    private void show(File folder) {
        dir = folder;
        File[] found = folder.listFiles();
        // listFiles gives null for a folder it cannot read, so such a folder lists as empty
        // instead of failing.
        files = found == null ? new File[0] : found;
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onBackPressed() {
        if (dir != null && !dir.equals(root) && dir.getParentFile() != null) show(dir.getParentFile());
        else super.onBackPressed();
    }
}
