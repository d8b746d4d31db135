/*
 * Binds a list of SchoolVO to rows inflated from rv_iv_school, showing name and address, with the
 * avatar loaded through Glide. The row at mCurrentPosition is drawn wider than the others to mark
 * it: 563 dip against 520 dip, both 84 dip high. The spacer view is hidden on the first row only.
 */
package com.lornelio.malt.teacher.tv.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.teacher.tv.R;
import com.lornelio.malt.teacher.tv.utils.TvScreenUtils;

import java.util.List;

public class ChooseSchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SchoolVO> mList;
    /**
     * Defaults to 0, so the first row is the wide one until a position is set.
     */
    private int mCurrentPosition;

    public ChooseSchoolAdapter(Context mContext, List<SchoolVO> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Only stores the index and does not notify the adapter, so rows keep their old width until
     * they are rebound.
     */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_iv_school, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SchoolVO schoolVO = mList.get(position);

        // The cast requires the root view's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) viewHolder.root.getLayoutParams();
        if (position == mCurrentPosition) {
            rootLayoutParams.width = TvScreenUtils.dip2px(mContext, 563.0F);
            rootLayoutParams.height = TvScreenUtils.dip2px(mContext, 84.0F);
        } else {
            rootLayoutParams.width = TvScreenUtils.dip2px(mContext, 520.0F);
            rootLayoutParams.height = TvScreenUtils.dip2px(mContext, 84.0F);
        }
        // Both branches set the size because a recycled holder keeps whatever size its last bind
        // gave it.
        viewHolder.root.setLayoutParams(rootLayoutParams);

        viewHolder.tvName.setText(schoolVO.name);

        viewHolder.tvAddress.setText(schoolVO.address);

        Glide.with(mContext).load(schoolVO.avatar).into(viewHolder.ivAvatar);

        // Position 0 hides the spacer, so there is no gap above the first row; every other row
        // shows it.
        if (position == 0) {
            viewHolder.viewMargin.setVisibility(View.GONE);
        } else {
            viewHolder.viewMargin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once, so each bind does not have to search for them again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAvatar;
        TextView tvName;
        TextView tvAddress;
        RelativeLayout root;
        View viewMargin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            root = itemView.findViewById(R.id.root);
            viewMargin = itemView.findViewById(R.id.view_margin);
        }
    }
}
