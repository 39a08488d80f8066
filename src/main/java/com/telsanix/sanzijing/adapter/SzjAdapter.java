/*
 * Shows SanZiJingBean entries as rows of pinyin, text and an explanation that opens or closes per
 * row, with a play or pause icon. Each row's look comes from its bean's extend and play flags, so
 * callers change those flags and then notify the adapter to redraw. Only taps on the icon reach
 * the optional listener, along with the bound position.
 */
package com.telsanix.sanzijing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.bean.SanZiJingBean;

import java.util.ArrayList;
import java.util.List;

public class SzjAdapter extends RecyclerView.Adapter<SzjViewHolder> {

    private List<SanZiJingBean> beans=new ArrayList<>();

    private OnItemClickLinsenter linsenter;

    public void setData(List<SanZiJingBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public SzjViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_szj, viewGroup, false);
        return new SzjViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SzjViewHolder szjViewHolder, final int i) {
        // Full-width commas become spaces in the pinyin. In the content they become ASCII commas,
        // and full-width full stops are removed; a null field would throw here.
        szjViewHolder.piYin.setText(beans.get(i).getPinYin().trim().replace("，"," "));
        szjViewHolder.content.setText(beans.get(i).getContent().trim().replace("，",",").replace("。",""));
        String js = beans.get(i).getJs();
        // The explanation heading is added only when the text lacks it, so text that already
        // carries it is not labelled twice.
        if(!js.contains("【解释】")){
            js="【解释】"+js;
        }

        szjViewHolder.js.setText(js);

        // Both branches set visibility and background because recycled holders keep the state of
        // the last row they showed.
        if(beans.get(i).isExtend()){
            szjViewHolder.js.setVisibility(View.VISIBLE);
            szjViewHolder.all.setBackgroundResource(R.mipmap.item_extend);
        }else{
            szjViewHolder.js.setVisibility(View.GONE);
            szjViewHolder.all.setBackgroundResource(R.mipmap.item_bg);
        }

        if(beans.get(i).isPlay()){
            szjViewHolder.img.setImageResource(R.mipmap.wood_pause);
        }else{
            szjViewHolder.img.setImageResource(R.mipmap.wood_play);
        }

        szjViewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linsenter != null) {
                    linsenter.onItemClick(i,view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public interface OnItemClickLinsenter{
        void onItemClick(int position, View view);
    }

    public void setOnItemClickLinsenter(OnItemClickLinsenter linsenter){
        this.linsenter=linsenter;
    }

}
