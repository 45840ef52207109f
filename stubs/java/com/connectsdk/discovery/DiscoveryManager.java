// Stand-in for the Connect SDK (not served by any registry): runs the registered discovery
// providers, keeps one ConnectableDevice per IP address and tells listeners (on the main thread)
// about the devices that pass the capability filters. Its state is only touched on the main thread.
package com.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager implements DiscoveryProvider.Listener {
    public enum PairingLevel { OFF, ON }

    private static DiscoveryManager instance;

    private final Context context;
    private final Map<Class<? extends DiscoveryProvider>, DiscoveryProvider> providers = new LinkedHashMap<>();
    private final Map<String, ConnectableDevice> devices = new HashMap<>();
    private final Set<ConnectableDevice> added = new LinkedHashSet<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private List<CapabilityFilter> filters = new ArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean started;

    private DiscoveryManager(Context context) {
        this.context = context;
    }

    /** Makes a fresh manager; the providers of a previous one are stopped. */
    public static synchronized void init(Context context) {
        if (instance != null) instance.stop();
        instance = new DiscoveryManager(context);
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) throw new IllegalStateException("DiscoveryManager.init(Context) was not called");
        return instance;
    }

    public void registerDeviceService(Class<? extends DeviceService> serviceClass,
                                      Class<? extends DiscoveryProvider> providerClass) {
        DiscoveryProvider provider = providers.get(providerClass);
        if (provider == null) {
            try {
                provider = providerClass.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + providerClass.getName(), e);
            }
            provider.setListener(this);
            providers.put(providerClass, provider);
        }
        provider.addServiceClass(serviceClass);
        if (started) provider.start();
    }

    public void setCapabilityFilters(CapabilityFilter... capabilityFilters) {
        filters = List.of(capabilityFilters);
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    /** Also reports every device already added to the new listener (posted to the main thread). */
    public void addListener(DiscoveryManagerListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        for (ConnectableDevice device : added) {
            onMain(() -> listener.onDeviceAdded(this, device));
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        for (DiscoveryProvider provider : providers.values()) provider.start();
    }

    public void stop() {
        started = false;
        for (DiscoveryProvider provider : providers.values()) provider.stop();
    }

    @Override
    public void onServiceFound(DeviceService service) {
        onMain(() -> {
            ConnectableDevice device = devices.get(service.getIpAddress());
            if (device == null) {
                device = new ConnectableDevice(service.getIpAddress(), service);
                devices.put(service.getIpAddress(), device);
            }
            // A service found later at an IP address that already has a device is not attached to
            // that device in this stub, and no onDeviceUpdated follows; the real Connect SDK adds
            // such a service to the existing device and then reports onDeviceUpdated.
            if (added.contains(device) || !isCompatible(device)) return;
            added.add(device);
            for (DiscoveryManagerListener listener : listeners) listener.onDeviceAdded(this, device);
        });
    }

    @Override
    public void onServiceLost(DeviceService service) {
        onMain(() -> {
            ConnectableDevice device = devices.get(service.getIpAddress());
            // This stub reports onDeviceRemoved as soon as any service at the device's IP address
            // is lost; the real Connect SDK only removes that service, and reports the device
            // removed once its last service is gone.
            if (device == null || !added.remove(device)) return;
            for (DiscoveryManagerListener listener : listeners) listener.onDeviceRemoved(this, device);
        });
    }

    private boolean isCompatible(ConnectableDevice device) {
        if (filters.isEmpty()) return true;
        for (CapabilityFilter filter : filters) {
            boolean all = true;
            for (String capability : filter.getCapabilities()) {
                if (!device.hasCapability(capability)) all = false;
            }
            if (all) return true;
        }
        return false;
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
