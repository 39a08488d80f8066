/*
 * Shows an explanation text page by page, with back and forward buttons. setData hands a URL to
 * the presenter; the presenter's update callback supplies the full list and the page count, and
 * each page's items arrive through updateFB, which appends them to the list the adapter shows.
 * Back and forward clear that list, move pageCount within 1 to totalSize, refresh the button
 * states and ask the presenter for the new page.
 */
package com.telsanix.sanzijing.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.adapter.ContentAdapter;
import com.telsanix.sanzijing.bean.ContentBean;
import com.telsanix.sanzijing.interfaces.ViewPageBackListener;
import com.telsanix.sanzijing.mvp.presenter.ContentFragmentPresenter;
import com.telsanix.sanzijing.mvp.views.IContentFragmentViews;

import java.util.ArrayList;
import java.util.List;

public class ContentFragment extends Fragment implements IContentFragmentViews, View.OnClickListener {

    private View view;
    private RecyclerView content;
    private LinearLayout menu, back, forword;
    private ImageView backImg, forwordImg;
    private ContentAdapter contentAdapter;
    private ViewPageBackListener listener;
    private List<ContentBean> beans, allBeans;
    private ContentFragmentPresenter presenter;
    private TextView title;
    /**
     * Number of pages reported by the presenter, the upper bound for pageCount.
     */
    private int totalSize;
    /**
     * Current page, counted from 1.
     */
    private int pageCount = 1;

    public void setBacklistener(ViewPageBackListener listener) {
        this.listener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_content, container, false);
        initedView();
        return view;
    }

    private void initedView() {
        presenter = new ContentFragmentPresenter(this);
        menu = view.findViewById(R.id.fragment_content_menu);
        back = view.findViewById(R.id.fragment_content_back);
        forword = view.findViewById(R.id.fragment_content_forword);
        backImg = view.findViewById(R.id.fragment_content_back_img);
        forwordImg = view.findViewById(R.id.fragment_content_forword_img);
        content = view.findViewById(R.id.fragment_content_recycle);
        title = view.findViewById(R.id.fragment_content_title);

        contentAdapter = new ContentAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setReverseLayout(false);
        content.setLayoutManager(linearLayoutManager);
        content.setAdapter(contentAdapter);


        menu.setOnClickListener(this);
        back.setOnClickListener(this);
        forword.setOnClickListener(this);

        // The view opens on page 1, so back starts disabled.
        backImg.setEnabled(false);
        forwordImg.setEnabled(true);

        beans = new ArrayList<>();
        allBeans = new ArrayList<>();
        // beans is the list passed to the adapter; updateFB appends to it and the click handlers
        // clear it.
        contentAdapter.setData(beans);
    }

    public void setData(String title, String jsUrl) {
        this.title.setText(title + "解释");
        presenter.setJsUrl(jsUrl);
        presenter.updateData();
        // Each new explanation restarts at page 1.
        pageCount = 1;
    }

    /**
     * 第一次全部加载完成时
     */
    @Override
    public void update(List<ContentBean> list) {
        allBeans = list;
        totalSize = presenter.getTotalSize(list);
        // Requests the first page, whose items come back through updateFB.
        presenter.getBeans(list, 1);
        setState();
    }

    /**
     * 第一次之后的其它页面更新
     */
    @Override
    public void updateFB(List<ContentBean> list) {
        // Appends instead of replacing, so every caller clears beans before asking for another
        // page.
        beans.addAll(list);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_content_menu:
                if (listener != null) {
                    // Empties the page before going back, so the old explanation is not shown on
                    // the next visit.
                    beans.clear();
                    contentAdapter.notifyDataSetChanged();
                    listener.back();
                }
                break;
            case R.id.fragment_content_back:
                // Ignored on the first page; otherwise it clears the list, steps back one page and
                // requests it.
                if (pageCount > 1) {
                    beans.clear();
                    contentAdapter.notifyDataSetChanged();
                    pageCount--;
                    setState();
                    presenter.getBeans(allBeans, pageCount);
                }
                break;
            case R.id.fragment_content_forword:
                // Ignored on the last page; otherwise it clears the list, steps forward and
                // requests the next page.
                if (pageCount < totalSize) {
                    beans.clear();
                    contentAdapter.notifyDataSetChanged();
                    pageCount++;
                    setState();
                    presenter.getBeans(allBeans, pageCount);
                }
                break;
        }
    }

    /**
     * Enables the arrows for pageCount: with 3 pages, page 1 disables back, page 3 disables
     * forward and page 2 enables both. With a single page the first branch disables both, since 1
     * < 1 is false.
     */
    public void setState() {
        if (pageCount == 1) {
            backImg.setEnabled(false);
            forwordImg.setEnabled(pageCount < totalSize);
        } else if (pageCount == totalSize) {
            backImg.setEnabled(true);
            forwordImg.setEnabled(false);
        } else {
            backImg.setEnabled(true);
            forwordImg.setEnabled(true);
        }
    }
}
