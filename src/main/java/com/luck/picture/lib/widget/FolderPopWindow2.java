/*
 * Shows a list of media folders in a bottom sheet dialog and keeps each folder's count of selected
 * items in step with a selection list. The constructor builds the dialog, inflates its layout and
 * calls initView, which wires the RecyclerView to a PictureAlbumDirectoryAdapter. bindFolder,
 * notifyDataCheckedStatus and setOnItemClickListener all act on that adapter, so they depend on
 * the constructor having run. Tapping the root layout dismisses the sheet.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.adapter.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.List;

public class FolderPopWindow2 implements View.OnClickListener {

    private PictureAlbumDirectoryAdapter adapter;
    private RecyclerView recyclerView;
    private TextView picture_title;
    private Context context;
    private int mimeType;
    private BottomSheetDialog mBottomSheetDialog;
    private View window;
    private LinearLayout id_ll_root;

    public FolderPopWindow2(Context context, int mimeType) {
        this.context = context;
        this.mimeType = mimeType;
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);

        window = LayoutInflater.from(context).inflate(R.layout.picture_window_folder_2, null);
        mBottomSheetDialog.setContentView(window);
        initView();
    }

    public void initView() {
        id_ll_root = window.findViewById(R.id.id_ll_root);
        adapter = new PictureAlbumDirectoryAdapter(context);
        recyclerView = window.findViewById(R.id.folder_list);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(context, R.color.transparent)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        id_ll_root.setOnClickListener(this);
    }

    /**
     * The mime type is set before the data is bound, so rows are bound with the current type.
     */
    public void bindFolder(List<LocalMediaFolder> folders) {
        adapter.setMimeType(this.mimeType);
        adapter.bindFolderData(folders);
    }

    public void setPictureTitleView(TextView textView) {
        this.picture_title = textView;
    }

    public void show() {
        // Any exception from showing the dialog is printed and swallowed, so callers never see a
        // failure.
        try {
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set OnItemClickListener
     */
    public void setOnItemClickListener(PictureAlbumDirectoryAdapter.OnItemClickListener onItemClickListener) {
        this.adapter.setOnItemClickListener(onItemClickListener);
    }

    public boolean isShowing() {
        return null != mBottomSheetDialog && mBottomSheetDialog.isShowing();
    }

    public void dismiss() {
        // The guard makes dismissing a sheet that is already hidden do nothing.
        if (isShowing()) {
            mBottomSheetDialog.dismiss();
        }
    }

    /**
     * Recomputes each folder's checked count from scratch. Every count is first reset to zero,
     * then each selected media whose path equals that of an image in a folder adds one. Example: a
     * folder holding a.jpg and b.jpg with selection [b.jpg] ends at 1. A path listed twice in the
     * selection counts twice. If anything throws, such as a null list or path, the error is
     * printed and the adapter is not rebound.
     */
    public void notifyDataCheckedStatus(List<LocalMedia> medias) {
        try {
            List<LocalMediaFolder> folders = adapter.getFolderData();
            for (LocalMediaFolder folder : folders) {
                folder.setCheckedNum(0);
            }
            // With an empty selection, the reset above is the whole result.
            if (medias.size() > 0) {
                for (LocalMediaFolder mediaFolder : folders) {
                    int num = 0;
                    List<LocalMedia> localMedias= mediaFolder.getImages();
                    for (LocalMedia media : localMedias) {
                        String path = media.getPath();
                        for (LocalMedia pictureMedia : medias) {
                            if (path.equals(pictureMedia.getPath())) {
                                num++;
                                // Set on every match, so the folder keeps the last value of num,
                                // and folders with no match keep the zero from the reset.
                                mediaFolder.setCheckedNum(num);
                            }
                        }
                    }
                }
            }
            // Rebinding the same list makes the adapter show the new counts.
            adapter.bindFolderData(folders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Only the root layout is given this listener in initView, so only its clicks are handled.
        if (view.getId() == R.id.id_ll_root) {
            dismiss();
        }
    }
}
