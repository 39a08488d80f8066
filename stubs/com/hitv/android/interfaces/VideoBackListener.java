// Stand-in for the com.hitv.android video player's back callback.
package com.hitv.android.interfaces;

public interface VideoBackListener {
    void onVideoBack();
}
