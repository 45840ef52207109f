// Stand-in for the Connect SDK (not served by any registry): a set of capabilities a device must
// all have ("X.Any" stands for any capability starting with "X.").
package com.connectsdk.discovery;

import java.util.List;

public class CapabilityFilter {
    private final List<String> capabilities;

    public CapabilityFilter(String... capabilities) {
        this.capabilities = List.of(capabilities);
    }

    public List<String> getCapabilities() {
        return capabilities;
    }
}
