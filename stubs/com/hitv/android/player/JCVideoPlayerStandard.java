// Stand-in for the com.hitv.android standard video player view (see JCVideoPlayer).
package com.hitv.android.player;

import android.content.Context;
import android.util.AttributeSet;

import com.hitv.android.interfaces.VideoBackListener;
import com.hitv.android.interfaces.VideoPlayerLisenter;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        currentState = STATE_IDLE;
    }

    public void canFullScreen(boolean canFullScreen) {
        // no picture is drawn, so there is no full screen to allow or refuse
    }

    public void setVideoLisenter(VideoPlayerLisenter lisenter) {
        this.videoLisenter = lisenter;
    }

    public void setVideoBackListener(VideoBackListener listener) {
        this.videoBackListener = listener;
    }
}
