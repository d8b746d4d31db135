/*
 * Shows media folders, one row each. bindFolderData swaps in the folder list and redraws, and
 * setMimeType picks which count text is used. Each bind loads the folder's first media path with
 * Glide and fills the name, the count and the chosen-number badge. A tap passes the bound folder's
 * name and media list to the listener, if one is set.
 */
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of album folders: first picture, name, number of media (counted as photos or videos by
 * the mime type) and the number the user has chosen. A tap hands the folder to the listener.
 */
public class PictureAlbumDirectoryAdapter extends RecyclerView.Adapter<PictureAlbumDirectoryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * Receives the folder's own media list as returned by getImages, so changes the receiver
         * makes show in the folder.
         */
        void onItemClick(String folderName, List<LocalMedia> images);
    }

    private final Context context;
    private List<LocalMediaFolder> folders = new ArrayList<>();
    /**
     * Compared with PictureMimeType.ofImage() (1) and ofVideo() (2). Left at 0, or set to any
     * other value, it selects the all-media count text.
     */
    private int mimeType;
    private OnItemClickListener onItemClickListener;

    public PictureAlbumDirectoryAdapter(Context context) {
        this.context = context;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public void bindFolderData(List<LocalMediaFolder> folders) {
        // The list reference is stored, not copied, and the redraw that follows rebinds every row.
        this.folders = folders;
        notifyDataSetChanged();
    }

    public List<LocalMediaFolder> getFolderData() {
        return folders;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.picture_album_folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LocalMediaFolder folder = folders.get(position);
        List<LocalMedia> images = folder.getImages();
        // Loads only when the folder has at least one media item, and uses the first item's path
        // as the cover.
        if (!images.isEmpty()) {
            Glide.with(context).load(images.get(0).getPath()).into(holder.firstImage);
        }
        holder.name.setText(folder.getName());
        // count holds a string resource id, not a number. The chosen format gets images.size() as
        // its argument; for example, 12 media with mimeType 2 use the video text.
        int count = mimeType == PictureMimeType.ofImage() ? R.string.picture_folder_num_image
                : mimeType == PictureMimeType.ofVideo() ? R.string.picture_folder_num_video : R.string.picture_folder_num_all;
        holder.num.setText(context.getString(count, images.size()));
        // INVISIBLE keeps the badge's space in the layout when nothing in the folder is chosen.
        holder.sign.setVisibility(folder.getCheckedNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.sign.setText(String.valueOf(folder.getCheckedNum()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(folder.getName(), folder.getImages());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView firstImage;
        final TextView name, num, sign;

        ViewHolder(View itemView) {
            super(itemView);
            firstImage = itemView.findViewById(R.id.first_image);
            name = itemView.findViewById(R.id.tv_folder_name);
            num = itemView.findViewById(R.id.image_num);
            sign = itemView.findViewById(R.id.tv_sign);
        }
    }
}
