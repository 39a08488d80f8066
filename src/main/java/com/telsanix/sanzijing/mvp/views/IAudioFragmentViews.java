/*
 * Receives the audio list a presenter builds, delivered on the main thread.
 */
package com.telsanix.sanzijing.mvp.views;

import com.telsanix.sanzijing.bean.Audio;

import java.util.ArrayList;

public interface IAudioFragmentViews {


    void updateData(ArrayList<Audio> audios);
}
