// Stand-in for the Connect SDK (not served by any registry): what DiscoveryManager needs from a
// discovery provider. Implementations have a public (Context) constructor; they call their
// Listener from their own thread(s).
package com.connectsdk.discovery;

import com.connectsdk.service.DeviceService;

public interface DiscoveryProvider {
    interface Listener {
        /** A device answered for the first time (or again after being lost); service is new and filled in. */
        void onServiceFound(DeviceService service);

        /** A device reported by onServiceFound stopped answering; same service object. */
        void onServiceLost(DeviceService service);
    }

    void setListener(Listener listener);

    /** Also search for this service class's devices; adding a class twice changes nothing. */
    void addServiceClass(Class<? extends DeviceService> serviceClass);

    /** Starts searching; harmless when already started. */
    void start();

    void stop();
}
