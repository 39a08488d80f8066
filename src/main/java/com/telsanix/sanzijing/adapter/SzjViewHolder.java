/*
 * Holds the views of one SzjAdapter row: pinyin text, content text, the play icon, the explanation
 * text and the outer frame whose background marks whether the row is expanded. Each view is looked
 * up once, when the row view is created.
 */
package com.telsanix.sanzijing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanix.sanzijing.R;

public class SzjViewHolder extends RecyclerView.ViewHolder {

    TextView piYin;
    TextView content;
    ImageView img;
    TextView js;
    FrameLayout all;

    public SzjViewHolder(View view) {
        super(view);
        piYin=view.findViewById(R.id.item_szj_pinyin);
        content=view.findViewById(R.id.item_szj_content);
        img=view.findViewById(R.id.item_szj_img);
        js=view.findViewById(R.id.item_szj_js);
        all=view.findViewById(R.id.item_szj_all);
    }
}
