// Stand-in for the com.hitv.android video player's playback callbacks.
package com.hitv.android.interfaces;

public interface VideoPlayerLisenter {
    void onAutoCompletion();

    void onCompletion();

    void onPrepared();
}
