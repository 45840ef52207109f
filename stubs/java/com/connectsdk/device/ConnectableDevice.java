// Stand-in for the Connect SDK (not served by any registry): one discovered device (one per IP
// address) with the service that controls it. connect() and sendPairingKey() work on a background
// thread and report to the listeners on the main thread.
package com.connectsdk.device;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ConnectableDevice {
    private final String ipAddress;
    /**
     * Holds exactly one control service. The Connect SDK's own ConnectableDevice keeps a map of
     * services, one per protocol, and combines their capabilities.
     */
    private final DeviceService service;
    private final CopyOnWriteArrayList<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile DeviceService.PairingType pairingType = DeviceService.PairingType.NONE;

    public ConnectableDevice(String ipAddress, DeviceService service) {
        this.ipAddress = ipAddress;
        this.service = service;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return service.getFriendlyName();
    }

    public String getModelName() {
        return service.getModelName();
    }

    public void addListener(ConnectableDeviceListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public DeviceService.PairingType getPairingType() {
        return pairingType;
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public void connect() {
        new Thread(() -> {
            try {
                service.connect();
                DeviceService.PairingType asked = service.getPairingType();
                if (asked == DeviceService.PairingType.NONE) notifyListeners(l -> l.onDeviceReady(this));
                else notifyListeners(l -> l.onPairingRequired(this, service, asked));
            } catch (ServiceCommandError e) {
                notifyListeners(l -> l.onConnectionFailed(this, e));
            }
        }, "ConnectableDevice-connect").start();
    }

    public void sendPairingKey(String pairingKey) {
        new Thread(() -> {
            try {
                service.sendPairingKey(pairingKey);
                notifyListeners(l -> l.onDeviceReady(this));
            } catch (ServiceCommandError e) {
                notifyListeners(l -> l.onConnectionFailed(this, e));
            }
        }, "ConnectableDevice-pairing").start();
    }

    public void disconnect() {
        service.disconnect();
        notifyListeners(l -> l.onDeviceDisconnected(this));
    }

    public boolean hasCapability(String capability) {
        for (String own : service.getCapabilities()) {
            if (own.equals(capability)) return true;
            if (capability.endsWith(".Any")
                    && own.startsWith(capability.substring(0, capability.length() - "Any".length()))) {
                return true;
            }
        }
        return false;
    }

    public <T extends CapabilityMethods> T getCapability(Class<T> controllerClass) {
        return controllerClass.isInstance(service) ? controllerClass.cast(service) : null;
    }

    private void notifyListeners(Consumer<ConnectableDeviceListener> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectableDeviceListener listener : listeners) call.accept(listener);
        });
    }
}
