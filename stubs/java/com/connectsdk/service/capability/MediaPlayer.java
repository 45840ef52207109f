// Stand-in for the Connect SDK (not served by any registry): showing images and playing media.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaPlayer extends CapabilityMethods {
    String Subtitle_WebVTT = "MediaPlayer.Subtitle.WebVTT";

    void displayImage(MediaInfo mediaInfo, ResponseListener<Object> listener);

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, ResponseListener<Object> listener);
}
