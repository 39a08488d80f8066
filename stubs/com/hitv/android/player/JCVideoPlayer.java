// Stand-in for the com.hitv.android video player: plays the URL over android.media.MediaPlayer and draws no picture.
package com.hitv.android.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.hitv.android.interfaces.VideoBackListener;
import com.hitv.android.interfaces.VideoPlayerLisenter;

public class JCVideoPlayer extends FrameLayout {

    public static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_COMPLETE = 6, STATE_ERROR = 7;
    private static JCVideoPlayer playing;

    public int currentState = STATE_IDLE;
    public Button startButton;
    public Button backButton;
    protected String url;
    protected VideoPlayerLisenter videoLisenter;
    protected VideoBackListener videoBackListener;
    private MediaPlayer mediaPlayer;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new Button(context);
        backButton.setText("返回");
        backButton.setOnClickListener(v -> {
            if (videoBackListener != null) {
                videoBackListener.onVideoBack();
            }
        });
        startButton = new Button(context);
        startButton.setText("播放");
        startButton.setOnClickListener(v -> {
            if (currentState == STATE_IDLE || currentState == STATE_ERROR) {
                start();
            }
        });
        addView(backButton);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    private void start() {
        releaseAllVideos();
        playing = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            currentState = STATE_PLAYING;
            mp.start();
            if (videoLisenter != null) {
                videoLisenter.onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            currentState = STATE_COMPLETE;
            if (videoLisenter != null) {
                videoLisenter.onAutoCompletion();
                videoLisenter.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            currentState = STATE_ERROR;
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            currentState = STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            currentState = STATE_ERROR;
        }
    }

    public static void releaseAllVideos() {
        if (playing != null && playing.mediaPlayer != null) {
            playing.mediaPlayer.release();
            playing.mediaPlayer = null;
            playing.currentState = STATE_IDLE;
        }
        playing = null;
    }
}
