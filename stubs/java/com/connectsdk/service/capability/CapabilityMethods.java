// Stand-in for the Connect SDK (not served by any registry): marker for the capability interfaces
// that ConnectableDevice.getCapability hands out.
package com.connectsdk.service.capability;

public interface CapabilityMethods {
}
