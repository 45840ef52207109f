// Stand-in for the Connect SDK (not served by any registry): the error passed to listeners when a
// device command or connection fails.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) {
        super(message);
    }
}
