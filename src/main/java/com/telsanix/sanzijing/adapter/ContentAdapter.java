/*
 * Shows a list of ContentBean items, with each row filled from the bean at its position with an
 * explanation text and a title. The whole list is replaced through setData, and the last row gets
 * extra space below its text.
 */
package com.telsanix.sanzijing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.bean.ContentBean;

import java.util.ArrayList;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentViewHolder> {

    private List<ContentBean> contentBeans = new ArrayList<>();

    /**
     * Stores the given list by reference and redraws all rows; a null list makes getItemCount
     * throw.
     */
    public void setData(List<ContentBean> contentBeans) {
        this.contentBeans = contentBeans;
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_content, viewGroup, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder contentViewHolder, int i) {
        contentViewHolder.js.setText(contentBeans.get(i).getJs());
        contentViewHolder.title.setText(contentBeans.get(i).getTitle());

        // Holders are reused, so the margin is set on every bind: 100 pixels under the last row's
        // text and 0 on every other row. The cast needs the text view's parent to be a
        // LinearLayout.
        if(i==(contentBeans.size()-1)){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentViewHolder.js.getLayoutParams();
            layoutParams.bottomMargin=100;
            contentViewHolder.js.setLayoutParams(layoutParams);
        }else{
            ((LinearLayout.LayoutParams) contentViewHolder.js.getLayoutParams()).bottomMargin=0;
        }
    }

    @Override
    public int getItemCount() {
        return contentBeans.size();
    }
}
