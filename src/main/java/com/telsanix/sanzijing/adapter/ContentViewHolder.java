/*
 * Holds the explanation and title text views of one content row, looked up once when the row view
 * is created so that ContentAdapter can fill them on each bind.
 */
package com.telsanix.sanzijing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telsanix.sanzijing.R;

public class ContentViewHolder extends RecyclerView.ViewHolder {
    TextView js;
    TextView title;

    public ContentViewHolder(View view) {
        super(view);
        js=view.findViewById(R.id.item_content_js);
        title=view.findViewById(R.id.item_content_title);
    }
}
