/*
 * A bound service that plays a playlist of raw-resource audio items with one MediaPlayer and
 * exposes itself to clients through MyBinder. Callers must call setPaths before play, prepare or
 * reset, because those read paths.get(position). play creates the player lazily through prepare.
 * reset reloads the same player with another item, and next wraps the index around the list. While
 * playing, a Handler loop posts the playback position to EventBus once a second, and a seek posts
 * it once. When a track completes, playback moves to the next item only if a MusicListener is set.
 */
package com.telsanix.sanzijing.services;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.telsanix.sanzijing.bean.Audio;
import com.telsanix.sanzijing.bean.MessageEvent;
import com.telsanix.sanzijing.interfaces.IMusicServiceViews;
import com.telsanix.sanzijing.interfaces.MusicListener;
import com.telsanix.sanzijing.utils.SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频播放服务
 */
public class MusicService extends Service implements IMusicServiceViews, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Playlist supplied by setPaths; the index in position picks the item that prepare and reset
     * load.
     */
    private List<Audio> paths;
    /**
     * Stays null until the first prepare; reset reuses this instance instead of creating a new
     * one.
     */
    private MediaPlayer mediaPlayer;


    private MusicListener musicListener;
    /**
     * Index of the current item in paths; next moves it forward modulo the list size.
     */
    private int position;//位置

    public void setMusicListener(MusicListener musicListener) {
        this.musicListener = musicListener;
    }

    /**
     * Message 0 posts the position and schedules itself again after 1000 ms, so it runs as a loop:
     * play starts it, and pause, reset and onDestroy remove it. Message 1 posts once and does not
     * reschedule.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // The exception is caught so that the rescheduling below still runs even
                        // if the player call fails.
                        EventBus.getDefault().post(new MessageEvent(mediaPlayer.getCurrentPosition()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    try {
                        EventBus.getDefault().post(new MessageEvent(mediaPlayer.getCurrentPosition()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }

        ;
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Clients cast the returned binder to MyBinder and call getService to get this instance
        // for direct calls.
        return binder;
    }

    public class MyBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    public final IBinder binder = new MyBinder();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public void setPaths(List<Audio> paths, int position) {
        this.paths = paths;
        this.position = position;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are cleared first, so that no tick reads the player after it is released
        // below.
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void play() {
        // The first play creates the player. MediaPlayer.create returns it already prepared, so
        // start can follow at once; if creation failed, mediaPlayer stays null and nothing plays.
        if (mediaPlayer == null) {
            prepare();
        }
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // Starts the once-a-second position loop.
            mHandler.sendEmptyMessage(0);

        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Stops the position updates; the player keeps its position, so the next play resumes
            // from it.
            mHandler.removeMessages(0);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void prepare() {
        try {
            mediaPlayer = MediaPlayer.create(MusicService.this, paths.get(position).getAudioId());
            SystemUtil.print("###########paths:"+ paths.get(position));

            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(MusicService.this);
            mediaPlayer.setOnPreparedListener(MusicService.this);
            mediaPlayer.setOnErrorListener(MusicService.this);
        } catch (Exception e) {
            e.printStackTrace();
            SystemUtil.print("#########Exception:"+e);
        }
    }

    /**
     * Loads paths[position] into the existing player: seek to 0, stop, cancel ticks, reset to
     * idle, set the raw resource as the data source, prepare synchronously, and optionally start.
     * It needs prepare to have run first. When isPlayItem is false, the listener is told the new
     * position before loading.
     */
    @Override
    public void reset(int position, boolean isPlayItem, boolean isAutoPlay) {
        // 通知外部
        if(!isPlayItem) {
            musicListener.playPosition(position);
        }
        mediaPlayer.seekTo(0);
        mediaPlayer.stop();// 停止播放
        mHandler.removeMessages(0);
        // reset returns the player to the idle state, the only state in which setDataSource may be
        // called.
        mediaPlayer.reset();// 重置
        try {
            SystemUtil.print("##########getAudioTitle:"+paths.get(position).getAudioTitle());

            AssetFileDescriptor afd = getResources().openRawResourceFd(paths.get(position).getAudioId());// 获得raw资源文件描述符
            mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());// 传入音乐文件的文件描述符将音乐加载进来
            afd.close();
            mediaPlayer.prepare();

            // play then finds mediaPlayer non-null and not playing, so it starts the track and
            // restarts the tick loop.
            if (isAutoPlay)
                play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forward() {
        // Replays the current item from the start; position is not changed.
        reset(position, false, true);
    }

    /**
     * Loads the chosen item without notifying the listener and without starting it; a later play
     * call starts it.
     */
    public void mediaPlay(int position) {
        this.position = position;
        reset(position, true, false);
    }

    @Override
    public void next() {
        // The list must be non-empty. With 5 items, position 4 becomes (4 + 1) % 5 = 0, the first
        // item.
        position = (position + 1) % paths.size();
        reset(position, false, true);
    }

    @Override
    public void seekTo(int second) {
        // Seconds are converted to milliseconds, e.g. 12 becomes 12000. Message 1 reports the new
        // position at once, even while paused, when no tick loop is running.
        mediaPlayer.seekTo(second * 1000);
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Auto-advance happens only when a listener is registered; without one, playback simply
        // ends.
        if (musicListener != null) {
            next();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (musicListener != null)
            musicListener.onPrepared(mp, position);
        Log.i("", "vv==========mediaPlayer=>>");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (musicListener != null) {
            musicListener.onError(mp, what, extra);
        }
        SystemUtil.print("#########onError");
        // Returning false makes MediaPlayer also call onCompletion after the error, which advances
        // to the next item if a listener is set.
        return false;
    }

}
