// Stand-in for the Connect SDK (not served by any registry): play/pause/stop of the current media.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl extends CapabilityMethods {
    void play(ResponseListener<Object> listener);

    void pause(ResponseListener<Object> listener);

    void stop(ResponseListener<Object> listener);
}
