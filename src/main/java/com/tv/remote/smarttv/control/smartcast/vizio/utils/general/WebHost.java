/*
 * Serves local files over HTTP on the device's Wi-Fi address so that another device on the same
 * network can fetch them by URL. continueServer builds and starts the embedded NanoHTTPD server on
 * the current Wi-Fi IPv4 address. putFile then registers a path under a random numeric id and
 * returns the URL for it. AndroidServer.serve looks up that id in the shared filePathMap and
 * streams the file. The Context stored in the static mCtx is used for the connectivity and Wi-Fi
 * lookups.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.utils.general;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebHost {
    private static Context mCtx;
    public static String TAG = "WebHost";

    private static final String NAME = ("_" + "fileNameIs");
    private static final int PORT = 1159;
    private static final SecureRandom RANDOM = new SecureRandom();
    public Map<String, String> filePathMap;
    private static WebHost web;

    private AndroidServer androidServer;

    /**
     * Returns one shared instance, built on first call. The Context passed on later calls is
     * ignored, although calling the public constructor directly replaces the static mCtx.
     */
    public static synchronized WebHost getInstance(Context context) {
        synchronized (WebHost.class) {
            if (web == null) {
                web = new WebHost(context);
            }
            return web;
        }
    }

    public WebHost(Context mCtx) {
        this.mCtx = mCtx;
    }

    /**
     * Only builds a server when none exists, Wi-Fi is connected and an address was found.
     * Otherwise androidServer stays null and later calls treat the server as not running.
     */
    private void initServer() {
        if (androidServer == null && isConnectedInWifi()) {
            String ip = getIpAddress();
            if (!isEmpty(ip)) {
                androidServer = new AndroidServer(ip, PORT);
            }
        }
    }

    /**
     * Any existing server is stopped first, so the new one binds to the address current at this
     * call. Start failures are only printed, which leaves isStarted false.
     */
    public void continueServer() {

        try {
            if (androidServer != null) {
                endServer();
            }
            initServer();

            if (androidServer != null) {
                androidServer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void endServer() {
        try {
            if (androidServer != null) {
                androidServer.stop();
                androidServer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public String putFile(String path) {

        // Without a running server there is nothing to serve the file, so no URL is given.
        if (androidServer == null) {
            return null;
        }
        if (filePathMap == null) {
            filePathMap = new ConcurrentHashMap<>();
        }

        // The loop draws again until the id is not already used, so an earlier mapping is never
        // overwritten.
        String id = generateId();
        while (filePathMap.containsKey(id)) {
            id = generateId();
        }
        filePathMap.put(id, path);
        return "http://" + androidServer.getHostname() + ":" + androidServer.getListeningPort() + "/" + NAME + "/" + id;
    }

    public boolean isConnectedInWifi() {
        ConnectivityManager cm = (ConnectivityManager) mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null &&
                networkInfo.isAvailable() &&
                networkInfo.isConnected() &&
                networkInfo.getTypeName().equals("WIFI")) {
            // connected to the wifi
            Log.e(TAG, "Wifi Available");
            return true;
        }
        Log.e(TAG, "Wifi Not Available");
        return false;
    }

    private String getIpAddress() {
        try {
            WifiManager wifiManager = ((WifiManager) mCtx.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            if (wifiManager == null) {
                return "";
            }
            // The address int holds the first octet in its low byte. For example, 0x0101A8C0
            // formats as 192.168.1.1.
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            return String.format("%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff,
                    ip >> 16 & 0xff, ip >> 24 & 0xff);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getIpAccess() {

        if(!isStarted()){
            return "";
        }

        return "http://" + androidServer.getHostname() + ":" + androidServer.getListeningPort();
    }

    public boolean isStarted() {
        return androidServer != null && androidServer.isAlive();
    }

    /**
     * min is 10,000,000 and nextInt(90,000,000) gives 0 to 89,999,999. Every id is therefore an
     * eight-digit number from 10,000,000 to 99,999,999.
     */
    private String generateId() {

        int min = (int) Math.pow(10, 7);
        int max = 9 * min;
        int id = min + RANDOM.nextInt(max);
        return String.valueOf(id);
    }

    public class AndroidServer extends NanoHTTPD {

        public AndroidServer(int port) {
            super(port);
        }

        public AndroidServer(String hostname, int port) {
            super(hostname, port);
        }

        /**
         * Only GET requests whose URI is exactly /NAME/id with a registered id and an existing
         * file are streamed back, with a MIME type guessed from the file name. Every other case,
         * including thrown exceptions, gets the HTML not-found message.
         */
        @Override
        public Response serve(IHTTPSession session) {
            try {
                if (session.getMethod() == Method.GET) {
                    String uri = session.getUri();
                    String path = null;

                    if (uri.contains(NAME)) {
                        // For example, /_fileNameIs/12345678 becomes _fileNameIs/12345678 and
                        // splits into exactly two parts. Extra path segments give a different
                        // length and are rejected.
                        String id = uri.replaceFirst("/", "");
                        id = id.trim();
                        String[] stringArray = id.split("/");
                        if (stringArray.length == 2 && stringArray[0].equals(NAME)) {
                            if (filePathMap != null && filePathMap.containsKey(stringArray[1])) {

                                path = filePathMap.get(stringArray[1]);

                                if (!isEmpty(path)) {
                                    File file = new File(path);
                                    if (file.exists()) {
                                        return newFixedLengthResponse(Response.Status.OK,  NanoHTTPD.getMimeTypeForFile(file.getAbsolutePath()), new FileInputStream(file), file.length());
                                    }
                                }
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return newFixedLengthResponse("<p>Error! File not found.</p>");
        }
    }

    /**
     * The text "null", in any case and with surrounding spaces, counts as empty, just like null or
     * blank input.
     */
    public static boolean isEmpty(String str) {
        return (str == null || str.trim().equals("") || str.trim().toLowerCase().equalsIgnoreCase("null"));
    }


}
