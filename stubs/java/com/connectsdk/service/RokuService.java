// Stand-in for the Connect SDK (not served by any registry): drives a Roku player over its public
// External Control Protocol (HTTP to the ECP port from the SSDP LOCATION, normally 8060). Commands
// are sent in order on one background thread per service; listeners are called on the main thread.
package com.connectsdk.service;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RokuService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public static final String SEARCH_TARGET = "roku:ecp";

    private static final List<String> CAPABILITIES = List.of(
            "MediaPlayer.Display.Image", "MediaPlayer.Play.Video", "MediaPlayer.Play.Audio",
            "MediaControl.Play", "MediaControl.Pause", "MediaControl.Stop",
            "VolumeControl.UpDown", "VolumeControl.Mute.Set");

    private final ExecutorService commands = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RokuService-ecp");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public List<String> getCapabilities() {
        // This stub advertises only these eight media, playback and volume capabilities; the real
        // RokuService also offers app launching, key control and text input over ECP.
        return CAPABILITIES;
    }

    @Override
    public void connect() throws ServiceCommandError {
        try {
            int status = request("GET", "/query/device-info");
            if (status != 200) throw new ServiceCommandError("device-info answered HTTP " + status);
        } catch (IOException e) {
            throw new ServiceCommandError("cannot reach " + getIpAddress() + ": " + e);
        }
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, ResponseListener<Object> listener) {
        send("/input/15985?t=p" + param("u", mediaInfo.getUrl()) + param("tr", "crossfade"), listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, ResponseListener<Object> listener) {
        String mime = mediaInfo.getMimeType() == null ? "" : mediaInfo.getMimeType();
        String format = mime.substring(mime.indexOf('/') + 1);
        String path;
        if (mime.startsWith("audio/")) {
            path = "/input/15985?t=a" + param("u", mediaInfo.getUrl())
                    + param("songname", mediaInfo.getTitle())
                    + param("artistname", mediaInfo.getDescription())
                    + param("songformat", format) + param("albumarturl", mediaInfo.getIcon());
        } else {
            path = "/input/15985?t=v" + param("u", mediaInfo.getUrl()) + param("k", mediaInfo.getIcon())
                    + param("videoName", mediaInfo.getTitle()) + param("videoFormat", format);
            if (mediaInfo.getSubtitleInfo() != null) {
                path += param("subtitleUrl", mediaInfo.getSubtitleInfo().getUrl());
            }
        }
        send(path, listener);
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        send("/keypress/Play", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        send("/keypress/Play", listener); // ECP's Play key toggles play/pause
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        send("/keypress/Back", listener);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        send("/keypress/VolumeMute", listener); // ECP only has a mute toggle
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        send("/keypress/VolumeUp", listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        send("/keypress/VolumeDown", listener);
    }

    private static String param(String name, String value) {
        if (value == null) return "";
        return "&" + name + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private void send(String path, ResponseListener<Object> listener) {
        commands.execute(() -> {
            ServiceCommandError error;
            try {
                int status = request("POST", path);
                error = status == 200 ? null : new ServiceCommandError("HTTP " + status + " for " + path);
            } catch (IOException e) {
                error = new ServiceCommandError(e.toString());
            }
            if (listener == null) return;
            ServiceCommandError result = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result == null) listener.onSuccess(null);
                else listener.onError(result);
            });
        });
    }

    private int request(String method, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection)
                new URL("http://" + getIpAddress() + ":" + getPort() + path).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
