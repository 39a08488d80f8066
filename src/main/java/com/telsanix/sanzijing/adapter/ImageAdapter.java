/*
 * Shows ImageBean items as rows with a picture, a title and a type label, and reports row taps to
 * one optional listener. setData replaces the list and redraws every row; until a list is set, the
 * adapter shows no rows. Each bind attaches a new click handler that passes the bound position and
 * the tapped row view to whatever listener is held when the tap happens.
 */
package com.telsanix.sanzijing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.bean.ImageBean;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ContentViewHolder> {

    private List<ImageBean> beans;
    private OnItemClickLinsenter linsenter;

    public void setData(List<ImageBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder contentViewHolder, int i) {
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after the rows are shown still gets taps. The position passed is the one this holder was
        // last bound with.
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linsenter != null) {
                    linsenter.onItemClick(i,view);
                }
            }
        });

        contentViewHolder.img.setImageResource(beans.get(i).getImageId());
        contentViewHolder.name.setText(beans.get(i).getTitle());
        contentViewHolder.type.setText(beans.get(i).getType());
    }

    @Override
    public int getItemCount() {
        // beans stays null until setData runs, so zero rows are reported instead of calling size
        // on null.
        if(beans==null){
            return 0;
        }
        return beans.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name;
        private TextView type;
        public ContentViewHolder(View view) {
            super(view);
            img=view.findViewById(R.id.item_image_img);
            name=view.findViewById(R.id.item_image_name);
            type=view.findViewById(R.id.item_image_type);
        }
    }

    public interface OnItemClickLinsenter{
        void onItemClick(int position, View v);
    }

    public void setOnItemClickLinsenter(OnItemClickLinsenter linsenter){
        this.linsenter=linsenter;
    }
}
