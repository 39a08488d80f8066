/*
 * Shows JiaoChengDetailBean.Data items as rows with a remote thumbnail, a subject and a view
 * count, and passes row taps to one optional listener. Glide loads each image with the Context
 * given to the constructor. The image URL is Constant.baseImgUrl joined with the item's cover
 * path, sized to 480 by 480, with every cached form kept on disk. setData replaces the list and
 * redraws every row, and no rows are shown until a list is set.
 */
package com.telsanix.sanzijing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.bean.JiaoChengDetailBean;
import com.telsanix.sanzijing.constant.Constant;
import com.telsanix.sanzijing.customview.XCRoundRectImageView;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ContentViewHolder> {

    private List<JiaoChengDetailBean.Data> beans;
    private OnItemClickLinsenter linsenter;

    private Context mContext;

    public VideoAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<JiaoChengDetailBean.Data> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder contentViewHolder, int i) {
        // The listener is read when the tap happens, so one set later still gets taps; the
        // position passed is the one bound here.
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linsenter != null) {
                    linsenter.onItemClick(i,view);
                }
            }
        });
        //设置缩略图
        Glide.with(mContext)
                .load(Constant.baseImgUrl + beans.get(i).getCoverpath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(480, 480).into(contentViewHolder.img);

        contentViewHolder.title.setText(beans.get(i).getSubject());
        // The count follows a fixed label and is turned into text by string concatenation.
        contentViewHolder.views.setText("阅读："+beans.get(i).getViews());
    }

    @Override
    public int getItemCount() {
        // beans is null until setData runs, so zero rows are reported instead of calling size on
        // null.
        if(beans==null){
            return 0;
        }
        return beans.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        private XCRoundRectImageView img;
        private TextView title;
        private TextView views;

        public ContentViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.item_video_img);
            title = view.findViewById(R.id.item_video_title);
            views = view.findViewById(R.id.item_video_views);
        }
    }

    public interface OnItemClickLinsenter{
        void onItemClick(int position, View view);
    }

    public void setOnItemClickLinsenter(OnItemClickLinsenter linsenter){
        this.linsenter=linsenter;
    }

}
