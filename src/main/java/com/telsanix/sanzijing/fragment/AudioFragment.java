/*
 * Plays one of three recordings and keeps the on-screen text in step with playback. The presenter
 * delivers the Audio list to updateData(ArrayList), which picks the starting recording from the
 * "type" argument, while a bound MusicService does the playback; whichever of the data or the
 * service arrives second calls setData to prepare the player. Progress arrives as EventBus
 * MessageEvents, whose millisecond value, reduced to seconds, drives the SeekBar and either
 * expands the matching list row (type 0) or highlights and scrolls the matching text line (types 1
 * and 2). Taps on the three tabs, the list rows and the play button steer the service directly.
 */
package com.telsanix.sanzijing.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.adapter.SzjAdapter;
import com.telsanix.sanzijing.bean.Audio;
import com.telsanix.sanzijing.bean.MessageEvent;
import com.telsanix.sanzijing.bean.SanZiJingBean;
import com.telsanix.sanzijing.bean.TimeBean;
import com.telsanix.sanzijing.customview.CenterLayoutManager;
import com.telsanix.sanzijing.customview.CustomPopupWindow;
import com.telsanix.sanzijing.customview.MyScrollView;
import com.telsanix.sanzijing.interfaces.MusicListener;
import com.telsanix.sanzijing.interfaces.ViewPageBackListener;
import com.telsanix.sanzijing.mvp.presenter.AudioFragmentPresenter;
import com.telsanix.sanzijing.mvp.views.IAudioFragmentViews;
import com.telsanix.sanzijing.services.MusicService;
import com.telsanix.sanzijing.ui.FeedBackActivity;
import com.telsanix.sanzijing.ui.YinSiActivity;
import com.telsanix.sanzijing.utils.ColorTextUtil;
import com.telsanix.sanzijing.utils.ScreenSizeUtils;
import com.telsanix.sanzijing.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for AudioFragmentPresenter, the listener for MusicService callbacks, and the
 * click, scroll and seek handler for its own widgets and both popups.
 */
public class AudioFragment extends Fragment implements View.OnClickListener, MusicListener,
        IAudioFragmentViews, PopupWindow.OnDismissListener, SeekBar.OnSeekBarChangeListener,
        View.OnScrollChangeListener,SzjAdapter.OnItemClickLinsenter {

    private View view;
    private ViewPageBackListener listener;
    private ImageView state, menu;
    private TextView szj, qzw, bjx, content, title;
    private RecyclerView mListView;
    private SeekBar progressView;
    private LinearLayout forword, play;
    private MusicService musicService;
    /**
     * Index into audios of the recording whose tab is selected, 0 to 2; setSate writes it, and the
     * tab clicks compare against it to skip reloading the current recording.
     */
    private int currentPosition = 0;
    private AudioFragmentPresenter presenter;
    /**
     * Timed text lines of the current recording, read by onMessageEvent when type is not 0.
     */
    private List<TimeBean> beans;
    private List<Audio> audios;
    private CustomPopupWindow menuPopwindow, txtPopwindow;
    private SzjAdapter szjAdapter;
    private MyScrollView scrollView;
    private CenterLayoutManager linearLayoutManager;
    /**
     * Whether progress events may auto-scroll scrollView; it is cleared when the user scrolls to
     * the head and restored three seconds later by mHandler.
     */
    private boolean isSrollView = true;
    /**
     * Recording chosen by argument, tab or service callback; it stays -1 until one is chosen,
     * which stops initedMedia from calling setData. 0 selects list mode driven by sanZiJingBeans.
     */
    private int type = -1;
    /**
     * Starts empty so setSate and onMessageEvent can loop over it before the presenter delivers
     * rows.
     */
    private List<SanZiJingBean> sanZiJingBeans = new ArrayList<>();

    /**
     * Created with the fragment on the main thread, so message 0 is handled there and re-enables
     * auto-scroll.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isSrollView = true;
            }
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MyBinder binder = (MusicService.MyBinder) service;
            musicService = binder.getService();
            SystemUtil.print("#############onServiceConnected");
            // If the audio list and type are already set, initedMedia prepares the player now;
            // otherwise initState does it once data arrives.
            initedMedia();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SystemUtil.print("#############onServiceDisconnected");
            // Clearing the reference makes the null checks in onClick and initState skip the
            // service.
            musicService = null;
        }
    };

    /**
     * Registers this fragment for service callbacks, then prepares the chosen recording only if
     * the presenter has already filled audios and a type is set; with an empty list or type -1,
     * preparation waits for initState.
     */
    private void initedMedia() {
        musicService.setMusicListener(this);
        if (audios.size() > 0) {
            if (type != -1) {
                setData(type);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_audio, container, false);
        // initedView must run first because it creates the presenter that initData calls and the
        // views that updateData fills.
        initedView();
        initData();
        initedPopwindow();
        initedTxtPopwindow();
        return view;
    }

    private void initedTxtPopwindow() {
        // Both sizes are fractions of getScreenSize()[0]: with 1080 the height is 270, and the two
        // widthpx calls pass 1080 and 864.
        txtPopwindow = new CustomPopupWindow.Builder(getActivity()).view(R.layout.popwindow_txt)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .addViewOnclick(R.id.popwindow_txt_confirm, this)
                .addProgressOnclick(R.id.popwindow_txt_progress, this)
                .heightpx(ScreenSizeUtils.getScreenSize()[0] / 4)
                .widthpx(ScreenSizeUtils.getScreenSize()[0] * 4 / 5)
                .isFocusable(true)
                .build();
        txtPopwindow.setOnDismissListener(this);
    }

    private void initedPopwindow() {
        // The menu is sized from getScreenSize()[0] as well: with 1080 the height is 360 and the
        // widths passed are 1080 then 540; its four items route back to onClick.
        menuPopwindow = new CustomPopupWindow.Builder(getActivity()).view(R.layout.popwindow_menu)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .addViewOnclick(R.id.popwindow_menu_exit, this)
                .addViewOnclick(R.id.popwindow_menu_yinsi, this)
                .addViewOnclick(R.id.popwindow_menu_back, this)
                .addViewOnclick(R.id.popwindow_menu_feedback, this)
                .heightpx(ScreenSizeUtils.getScreenSize()[0] / 3)
                .widthpx(ScreenSizeUtils.getScreenSize()[0] / 2)
                .isFocusable(true)
                .build();
        menuPopwindow.setOnDismissListener(this);
    }

    private void initData() {
        // audios starts empty so the size check in initedMedia holds if the service connects
        // before the presenter delivers data.
        audios = new ArrayList<>();
        presenter.iniData();
        Intent intent = new Intent(getActivity(), MusicService.class);
        // BIND_AUTO_CREATE creates the service when it is not running; the binding is undone in
        // onDestroyView.
        getActivity().bindService(intent, serviceConnection, getActivity().BIND_AUTO_CREATE);
        // Registration lets onMessageEvent receive progress on the main thread; it is undone in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The event value is divided by 1000, so 65400 becomes 65; the SeekBar and every segment
        // time are compared in that unit.
        int time = (int) (event.getMessage() / 1000);
        SystemUtil.print("###########time:" + time);
        progressView.setProgress(time);
        // In list mode each row covers the span from its own time to the next row's time, with
        // both bounds excluded: with times 0, 5 and 10, time 7 expands row 1, and time 5 matches
        // no row in that tick.
        if (type == 0) {
            for (int i = 0; i < sanZiJingBeans.size(); i++) {
                if (i < sanZiJingBeans.size() - 1) {
                    if (sanZiJingBeans.get(i).getTime() < time && sanZiJingBeans.get(i + 1).getTime() > time) {
                        extend(i);
                        linearLayoutManager.smoothScrollToPosition(mListView, new RecyclerView.State(), i);
                        // Collapses the row expanded by the previous event, so progress leaves at
                        // most one row expanded.
                        if (prePostition != -1 && prePostition != i) {
                            noExtend(prePostition);
                        }
                        prePostition = i;
                    }
                } else {
                    // The last row has no upper bound and stays matched for any later time.
                    if (sanZiJingBeans.get(i).getTime() < time) {
                        extend(i);
                        linearLayoutManager.smoothScrollToPosition(mListView, new RecyclerView.State(), i);
                        if (prePostition != -1 && prePostition != i) {
                            noExtend(prePostition);
                        }
                        prePostition = i;
                    }
                }
            }
        } else {
            // Types 1 and 2 apply the same span test to the timed lines in beans.
            for (int i = 0; i < beans.size(); i++) {
                if (i < beans.size() - 1) {
                    if (beans.get(i).getTime() < time && beans.get(i + 1).getTime() > time) {
                        if (i > 12) {
                            if (isSrollView) {
                                scrollView.smoothScrollTo(0, (i - 12) * 60);
                            }
                        } else {
                            if (isSrollView) {
                                scrollView.smoothScrollTo(0, 0);
                            }
                        }
                        ColorTextUtil.setColorText(content, beans.get(i).getContent(), R.color.action_bar_button_pressed_red);
                    }
                } else if (beans.get(i).getTime() < time) {
                    ColorTextUtil.setColorText(content, beans.get(i).getContent(), R.color.action_bar_button_pressed_red);
                }
            }
        }
    }

    public void setBacklistener(ViewPageBackListener listener) {
        this.listener = listener;
    }

    private void initedView() {
        presenter = new AudioFragmentPresenter(this);
        state = view.findViewById(R.id.fragment_audio_play_state);
        forword = view.findViewById(R.id.fragment_audio_forword);
        title = view.findViewById(R.id.fragment_audio_title);
        play = view.findViewById(R.id.fragment_audio_play);
        content = view.findViewById(R.id.fragment_audio_txt);
        menu = view.findViewById(R.id.fragment_audio_menu);
        progressView = view.findViewById(R.id.fragment_audio_progress);
        scrollView = view.findViewById(R.id.fragment_audio_scroll_view);
        szj = view.findViewById(R.id.fragment_audio_szj);
        qzw = view.findViewById(R.id.fragment_audio_qzw);
        bjx = view.findViewById(R.id.fragment_audio_bjx);
        mListView = view.findViewById(R.id.fragment_audio_list);
        // CenterLayoutManager carries out the smoothScrollToPosition calls in onMessageEvent.
        linearLayoutManager = new CenterLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setReverseLayout(false);
        mListView.setLayoutManager(linearLayoutManager);

        szjAdapter = new SzjAdapter();
        mListView.setAdapter(szjAdapter);

        szjAdapter.setOnItemClickLinsenter(this);
        scrollView.setOnScrollChangeListener(this);
        progressView.setOnSeekBarChangeListener(this);
        forword.setOnClickListener(this);
        play.setOnClickListener(this);
        menu.setOnClickListener(this);
        szj.setOnClickListener(this);
        qzw.setOnClickListener(this);
        bjx.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_audio_play:
                // Toggles playback and swaps the icon to match; with no bound service nothing
                // happens.
                if (null != musicService && musicService.isPlaying()) {
                    musicService.pause();
                    state.setImageResource(R.drawable.statelist_ic_action_play);
                } else if (null != musicService) {
                    musicService.play();
                    state.setImageResource(R.drawable.statelist_ic_action_pause);
                }
                break;
            case R.id.fragment_audio_forword:
                // Opens the explanation for the current recording through the listener only when
                // it has one; otherwise a toast is shown.
                if (audios.get(currentPosition).isHasJs()) {
                    if (listener != null) {
                        listener.forward(audios.get(currentPosition).getAudioTitle(), audios.get(currentPosition).getJsUrl());
                    }
                } else {
                    Toast.makeText(getActivity(), audios.get(currentPosition).getAudioTitle() + "没有释文内容", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.fragment_audio_menu:
                // Anchored on the play-state image, at the top right.
                menuPopwindow.showAtLocation(state, Gravity.TOP | Gravity.RIGHT, 0, 0);
                break;
            case R.id.popwindow_menu_feedback:
                menuPopwindow.dismiss();
                getActivity().startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.popwindow_menu_yinsi:
                menuPopwindow.dismiss();
                getActivity().startActivity(new Intent(getActivity(), YinSiActivity.class));
                break;
            case R.id.popwindow_menu_exit:
                menuPopwindow.dismiss();
                if (listener != null) {
                    listener.exit();
                }
                break;
            case R.id.popwindow_menu_back:
                menuPopwindow.dismiss();
                getActivity().finish();
                break;
            case R.id.fragment_audio_szj:
                // type is set even when this tab is already selected, but the reload below runs
                // only when the recording changes.
                type = 0;
                SystemUtil.print("##########szj");
                if (currentPosition != 0) {
                    setSate(0);
                    updateData(0);
                    // The service is told to take recording 0 through mediaPlay, and the icon is
                    // reset to play; with no service only the screen updates.
                    if (musicService != null) musicService.mediaPlay(0);
                    state.setImageResource(R.drawable.statelist_ic_action_play);
                }
                break;
            case R.id.fragment_audio_qzw:
                type = 1;
                SystemUtil.print("##########qzw");
                if (currentPosition != 1) {
                    setSate(1);
                    updateData(1);
                    if (musicService != null) musicService.mediaPlay(1);
                    state.setImageResource(R.drawable.statelist_ic_action_play);
                }
                break;
            case R.id.fragment_audio_bjx:
                type = 2;
                SystemUtil.print("##########bjx");
                if (currentPosition != 2) {
                    setSate(2);
                    updateData(2);
                    if (musicService != null) musicService.mediaPlay(2);
                    state.setImageResource(R.drawable.statelist_ic_action_play);
                }
                break;
            case R.id.popwindow_txt_confirm:
                txtPopwindow.dismiss();
                break;
        }
    }

    /**
     * Reads the "type" argument, "0" to "2", to pick the first recording once data has arrived;
     * any other value leaves type at -1 with no tab selected. setData runs here only if the
     * service is already bound, otherwise initedMedia does it.
     */
    private void initState() {
        String t = getArguments().getString("type");
        if (t.equals("0")) {
            type = 0;
            SystemUtil.print("##########szj");
            setSate(0);
            updateData(0);
            if (musicService != null) {
                setData(0);
            }
        } else if (t.equals("1")) {
            type = 1;
            SystemUtil.print("##########qzw");
            setSate(1);
            updateData(1);
            if (musicService != null) {
                setData(1);
            }
        } else if (t.equals("2")) {
            type = 2;
            SystemUtil.print("##########bjx");
            setSate(2);
            updateData(2);
            if (musicService != null) {
                setData(2);
            }
        }
    }

    /**
     * Marks the tab for index, records it as currentPosition and swaps between list and text
     * views. Index 0 also clears every row's expanded and playing flags and returns the list to
     * the top; any index other than 0 and 1 is treated as 2.
     */
    public void setSate(int index) {
        currentPosition = index;
        if (index == 0) {
            szj.setSelected(true);
            qzw.setSelected(false);
            bjx.setSelected(false);
            scrollView.setVisibility(View.INVISIBLE);
            mListView.setVisibility(View.VISIBLE);
            for(int i=0;i<sanZiJingBeans.size();i++){
                sanZiJingBeans.get(i).setExtend(false);
                sanZiJingBeans.get(i).setPlay(false);
            }
            szjAdapter.notifyDataSetChanged();
            mListView.scrollToPosition(0);
        } else if (index == 1) {
            szj.setSelected(false);
            qzw.setSelected(true);
            bjx.setSelected(false);
            scrollView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.INVISIBLE);
        } else {
            szj.setSelected(false);
            qzw.setSelected(false);
            bjx.setSelected(true);
            scrollView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置路径
     */
    public void setData(int index) {
        // Needs a bound service; besides refreshing beans and the SeekBar maximum, it hands the
        // whole list and the index to the service and prepares it.
        beans = audios.get(index).getBeans();
        progressView.setMax((int) audios.get(index).getDuration());
        musicService.setPaths(audios, index);
        musicService.prepare();
    }

    /**
     * 页面跳转，或者切换时更新数据
     */
    public void updateData(int index) {
        // Refreshes only the screen from audios at index and leaves playback alone, which lets
        // playPosition reuse it for changes the service reports.
        content.setText(audios.get(index).getContent());
        title.setText(audios.get(index).getAudioTitle() + "朗诵");
        beans = audios.get(index).getBeans();
        progressView.setMax((int) audios.get(index).getDuration());
        SystemUtil.print("###########getDuration:" + audios.get(index).getDuration());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When a recording finishes, play is called again and the icon shows pause.
        musicService.play();
        state.setImageResource(R.drawable.statelist_ic_action_pause);
    }

    @Override
    public void onPrepared(MediaPlayer mp, int position) {
        SystemUtil.print("###############onPrepared");
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void playPosition(int position) {
        // Called by the service to report which recording it is on; it syncs type, tab and text
        // without touching playback.
        type = position;
        setSate(position);
        updateData(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration and the binding made in initData.
        EventBus.getDefault().unregister(this);
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.fragment_audio_progress:
                // Only user drags seek, so setProgress calls from onMessageEvent and onItemClick
                // do not feed back into the service.
                if (fromUser) {
                    musicService.seekTo(progress);
                }
                break;
            case R.id.popwindow_txt_progress:
                // The text-size popup's SeekBar value is used directly as the text size.
                content.setTextSize(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SystemUtil.print("#############" + scrollView.isHead());
        // While isHead is true, auto-scroll pauses; each such event cancels the pending reset and
        // restarts the 3000 ms delay.
        if (scrollView.isHead()) {
            isSrollView = false;
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * Row last expanded by a progress event, or -1 before any.
     */
    private int prePostition = -1;

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the pending reset means isSrollView keeps its current value until a later
        // scroll schedules another.
        mHandler.removeMessages(0);
    }

    @Override
    public void updateData(ArrayList<Audio> list) {
        // Presenter callback with the loaded recordings; the list-mode rows come from the first
        // recording, then initState picks the starting recording.
        SystemUtil.print("##########audios:" + list.size());
        this.audios = list;
        sanZiJingBeans = list.get(0).getSzjBeans();
        szjAdapter.setData(sanZiJingBeans);
        initState();
    }

    @Override
    public void onItemClick(int position, View view) {
        // The row's playing flag is read before any change to decide between pause and play.
        boolean isPlay = sanZiJingBeans.get(position).isPlay();
        szjAdapter.notifyDataSetChanged();
        mListView.scrollToPosition(position);
        if(isPlay){
            sanZiJingBeans.get(position).setPlay(false);
            szjAdapter.notifyDataSetChanged();
            state.setImageResource(R.drawable.statelist_ic_action_play);
            musicService.pause();
        }else{
            // Only the tapped row is expanded and marked playing; every other row is cleared.
            for(int i=0;i<sanZiJingBeans.size();i++){
                if(i==position){
                    sanZiJingBeans.get(i).setExtend(true);
                    sanZiJingBeans.get(i).setPlay(true);
                }else{
                    sanZiJingBeans.get(i).setExtend(false);
                    sanZiJingBeans.get(i).setPlay(false);
                }
            }
            szjAdapter.notifyDataSetChanged();
            state.setImageResource(R.drawable.statelist_ic_action_pause);
            // Playback starts and then jumps to the row's time, with the SeekBar moved to match.
            musicService.play();
            musicService.seekTo(sanZiJingBeans.get(position).getTime());
            progressView.setProgress(sanZiJingBeans.get(position).getTime());
        }
    }

    /**
     * extend and noExtend set both flags on one row and redraw the whole adapter.
     */
    private void extend(int position){
        sanZiJingBeans.get(position).setExtend(true);
        sanZiJingBeans.get(position).setPlay(true);
        szjAdapter.notifyDataSetChanged();
    }
    private void noExtend(int position){
        sanZiJingBeans.get(position).setExtend(false);
        sanZiJingBeans.get(position).setPlay(false);
        szjAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // This is a second unbind; the try/catch absorbs the exception Android raises when the
            // connection was already unbound in onDestroyView.
            getActivity().unbindService(serviceConnection);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
