/*
 * Contract for driving audio playback: transport controls, seeking, duration, and resetting to a
 * list position.
 */
package com.telsanix.sanzijing.interfaces;

public interface IMusicServiceViews {
    void play();

    void pause();

    void seekTo(int second);

    void next();

    void forward();

    long getDuration();

    void reset(int position, boolean isPlayItem, boolean isAutoPlay);

    void prepare();

}
