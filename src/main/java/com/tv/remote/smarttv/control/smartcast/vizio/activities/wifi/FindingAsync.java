package com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi;

import android.app.Activity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Searches for TVs by SSDP off the main thread and hands each host that answers, once, to a
 * DeviceModel. The search runs until FindActivity.onDestroy closes datagramSocket. The target is
 * the SSDP multicast group unless the system property ssdp.host names another address.
 */
public class FindingAsync {
    public static DatagramSocket datagramSocket;

    public static void execute(Activity activity) {
        try {
            DatagramSocket socket = new DatagramSocket();
            datagramSocket = socket;
            new Thread(() -> search(socket, activity), "FindingAsync").start();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    private static void search(DatagramSocket socket, Activity activity) {
        String host = System.getProperty("ssdp.host", "239.255.255.250");
        String message = "M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":1900\r\nMAN: \"ssdp:discover\"\r\n"
                + "MX: 2\r\nST: urn:dial-multiscreen-org:device:dial:1\r\n\r\n";
        byte[] request = message.getBytes(StandardCharsets.US_ASCII);
        Set<String> hosts = new HashSet<>();
        byte[] buffer = new byte[4096];
        try {
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(host), 1900));
            while (!socket.isClosed()) {
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                socket.receive(reply);
                String hostAddress = reply.getAddress().getHostAddress();
                if (hosts.add(hostAddress)) {
                    String text = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
                    new DeviceModel(hostAddress, hosts.size() - 1, text, activity);
                }
            }
        } catch (IOException e) {
            // Closing the socket ends the search.
            socket.close();
        }
    }
}
