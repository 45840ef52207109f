// Stand-in for the Connect SDK (not served by any registry): base class of a device's control
// service. A discovery provider makes one with the public no-arg constructor, fills in what it
// learned with setServiceDescription, and finds the SSDP search target of a service class in its
// public static String field SEARCH_TARGET.
package com.connectsdk.service;

import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

public abstract class DeviceService {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    private String ipAddress;
    private int port;
    private String friendlyName;
    private String modelName;

    public void setServiceDescription(String ipAddress, int port, String friendlyName, String modelName) {
        this.ipAddress = ipAddress;
        this.port = port;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public abstract List<String> getCapabilities();

    /** The pairing this service asks for once connected; NONE means it is ready without one. */
    public PairingType getPairingType() {
        return PairingType.NONE;
    }

    /** Blocking; called off the main thread. Throws when the device cannot be reached. */
    public abstract void connect() throws ServiceCommandError;

    /** Blocking; called off the main thread to complete a pairing that getPairingType asked for. */
    public void sendPairingKey(String key) throws ServiceCommandError {
    }

    public void disconnect() {
    }
}
