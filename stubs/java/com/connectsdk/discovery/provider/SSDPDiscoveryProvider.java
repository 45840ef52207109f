// Stand-in for the Connect SDK (not served by any registry): SSDP discovery. Every 5 s while
// started it sends an M-SEARCH per registered search target to System property "ssdp.host"
// (default 239.255.255.250) port 1900 from an ephemeral socket, fetches the description XML at
// each new reply's LOCATION and reports the device; one not answering 3 rounds in a row is lost.
// Runs on one daemon thread.
package com.connectsdk.discovery.provider;

import android.content.Context;

import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.service.DeviceService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

public class SSDPDiscoveryProvider implements DiscoveryProvider {
    private static final int SSDP_PORT = 1900;
    private static final long ROUND_MILLIS = 5000;
    private static final int LOST_AFTER_ROUNDS = 3;

    /** Search target -> service class. */
    private final Map<String, Class<? extends DeviceService>> targets = new ConcurrentHashMap<>();
    private volatile Listener listener;
    private DatagramSocket socket;

    public SSDPDiscoveryProvider(Context context) {
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void addServiceClass(Class<? extends DeviceService> serviceClass) {
        try {
            targets.put((String) serviceClass.getField("SEARCH_TARGET").get(null), serviceClass);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(serviceClass.getName() + " has no SEARCH_TARGET", e);
        }
    }

    @Override
    public synchronized void start() {
        if (socket != null) return;
        try {
            socket = new DatagramSocket();
        } catch (IOException e) {
            throw new IllegalStateException("cannot open an SSDP socket", e);
        }
        DatagramSocket own = socket;
        Thread thread = new Thread(() -> run(own), "SSDPDiscoveryProvider");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public synchronized void stop() {
        if (socket != null) socket.close();
        socket = null;
    }

    /** One found device: its service and the last round it answered in. */
    private static final class Found {
        final DeviceService service;
        int lastRound;

        Found(DeviceService service, int round) {
            this.service = service;
            this.lastRound = round;
        }
    }

    private void run(DatagramSocket socket) {
        Map<String, Found> found = new HashMap<>(); // key: ip + " " + search target
        byte[] buffer = new byte[4096];
        int round = 0;
        long nextRound = 0;
        while (!socket.isClosed()) {
            try {
                long now = System.currentTimeMillis();
                if (now >= nextRound) {
                    round++;
                    for (Iterator<Found> it = found.values().iterator(); it.hasNext(); ) {
                        Found device = it.next();
                        if (round - 1 - device.lastRound >= LOST_AFTER_ROUNDS) {
                            it.remove();
                            listener.onServiceLost(device.service);
                        }
                    }
                    nextRound = now + ROUND_MILLIS; // set first, so a failing send waits for the next round
                    search(socket);
                }
                socket.setSoTimeout((int) Math.max(1, nextRound - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                handleReply(packet, round, found);
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private void search(DatagramSocket socket) throws IOException {
        InetAddress host = InetAddress.getByName(System.getProperty("ssdp.host", "239.255.255.250"));
        for (String target : targets.keySet()) {
            String message = "M-SEARCH * HTTP/1.1\r\n"
                    + "HOST: 239.255.255.250:1900\r\n"
                    + "MAN: \"ssdp:discover\"\r\n"
                    + "MX: 2\r\n"
                    + "ST: " + target + "\r\n\r\n";
            byte[] bytes = message.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(bytes, bytes.length, host, SSDP_PORT));
        }
    }

    private void handleReply(DatagramPacket packet, int round, Map<String, Found> found) {
        String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\r?\n");
        // Only unicast replies to this provider's own M-SEARCH are read: this stub neither joins
        // the multicast group nor handles NOTIFY ssdp:alive and ssdp:byebye announcements, which
        // the real Connect SDK provider listens for, so a device that goes away is only dropped
        // after LOST_AFTER_ROUNDS silent rounds.
        if (!lines[0].startsWith("HTTP/1.1 200")) return;
        String location = null;
        String target = null;
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String name = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (name.equalsIgnoreCase("LOCATION")) location = value;
            if (name.equalsIgnoreCase("ST")) target = value;
        }
        Class<? extends DeviceService> serviceClass = target == null ? null : targets.get(target);
        if (serviceClass == null || location == null) return;
        String ip = packet.getAddress().getHostAddress();
        Found known = found.get(ip + " " + target);
        if (known != null) {
            known.lastRound = round;
            return;
        }
        try {
            URL url = new URL(location);
            Element device = fetchDevice(url);
            DeviceService service = serviceClass.getConstructor().newInstance();
            service.setServiceDescription(ip, url.getPort() == -1 ? url.getDefaultPort() : url.getPort(),
                    text(device, "friendlyName"), text(device, "modelName"));
            found.put(ip + " " + target, new Found(service, round));
            listener.onServiceFound(service);
        } catch (Exception e) {
            // Description not readable this time: the next reply tries again.
        }
    }

    private static Element fetchDevice(URL location) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) location.openConnection();
        try {
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            try (InputStream in = connection.getInputStream()) {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                return (Element) document.getElementsByTagName("device").item(0);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String text(Element device, String tag) {
        return device.getElementsByTagName(tag).getLength() == 0
                ? null : device.getElementsByTagName(tag).item(0).getTextContent().trim();
    }
}
