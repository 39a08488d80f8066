package com.telsanix.sanzijing.interfaces;

public interface IMusicServiceViews {
    void play();

    void pause();

    void seekTo(int position);

    void next();

    void forward();

    long getDuration();

    void reset(int position, boolean isInit, boolean isAuto);

    void prepare();

}
