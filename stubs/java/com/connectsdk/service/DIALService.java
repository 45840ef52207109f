// Stand-in for the Connect SDK (not served by any registry): only keeps the DIAL app ids the app
// registers; no DIAL discovery or launching.
package com.connectsdk.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DIALService {
    public static final List<String> registeredApps = new CopyOnWriteArrayList<>();

    public static void registerApp(String appId) {
        registeredApps.add(appId);
    }
}
