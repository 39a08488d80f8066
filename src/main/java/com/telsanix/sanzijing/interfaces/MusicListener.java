/*
 * Callbacks relaying MediaPlayer completion, error and preparation events, plus the list position
 * being played.
 */
package com.telsanix.sanzijing.interfaces;

import android.media.MediaPlayer;

public interface MusicListener {

    void onCompletion(MediaPlayer mp);

    boolean onError(MediaPlayer mp, int what, int extra);


    void playPosition(int position);

    void onPrepared(MediaPlayer mp, int position);
}
