/*
 * Represents one TV found on the network and, when built from a discovery reply, resolves its
 * display name in the background. The constructor takes the LOCATION header from the reply and
 * starts a worker thread. That thread fetches the XML description and builds a name from
 * friendlyName, manufacturer and modelName. It then posts a fresh DeviceModel to the UI thread.
 * There, entries whose name contains one of three tested casings of the brand are added to
 * FindActivity's shared static adapter. The spinner and heading are hidden, and the name is
 * written to preferences.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DeviceModel {
    /**
     * Stays "Device" until the worker thread reads the description.
     */
    private String device = "Device";
    private String location;
    /**
     * Set on the worker thread from the first child of modelName; "..." replaces a null value.
     */
    String nodeValue="";

    /**
     * reply is the raw discovery reply. Its LOCATION header gives the description URL, which a
     * background thread fetches. The on-screen entry is a separate copy built after that fetch.
     */
    public DeviceModel(String hostAddress,int index,String reply, Activity activity) {
        this.hostAddress = hostAddress;
        // hostAddress is assigned before this, so the thread started next sees it.
        location = findHeaderValue(reply, "LOCATION:");
        start(activity);
    }
    /**
     * Does no network work; used for the on-screen copy built after the fetch.
     */
    public DeviceModel(String hostAddress,String device) {
        this.hostAddress = hostAddress;
        this.device = device;
    }

    private String hostAddress;

    private String findHeaderValue(String output, String header) {
        int lastIndex;
        // For a reply containing "LOCATION: X\r\n" this returns " X", including the leading space.
        // A reply without the header gives "".
        int start = output.indexOf(header);
        if(start == -1){
            return "";
        }
        else  {
             // If nothing ends the header with CRLF, lastIndex is -1 and substring throws, which
             // aborts the constructor.
             lastIndex = output.indexOf("\r\n", start + header.length());
        }
        return output.substring(start + header.length(), lastIndex);
    }

    private void start(Activity activity)
    {
        // One unjoined thread per discovered device, so their results reach the UI in whatever
        // order the fetches finish.
        Thread thread = new Thread(new SavingRunnable(activity));
        thread.start();
    }
    class SavingRunnable implements Runnable {


        final Activity activity;
        SavingRunnable (Activity activity){this.activity = activity;}
        @Override
        public void run() {
            try{
                // An empty LOCATION means no fetch, and the device never appears in the list.
                if (location().trim().isEmpty()) {
                    return;
                }
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // The description comes from any device on the network, so DTDs and external entities are not processed
                try {
                    // If the parser does not recognise this feature name, the catch turns off
                    // entity-reference expansion instead.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    factory.setExpandEntityReferences(false);
                }
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document;
                // try-with-resources closes the HTTP stream as soon as parsing finishes.
                try (InputStream stream = new URL(location()).openStream()) {
                    document = builder.parse(new InputSource(stream));
                }
                document.getDocumentElement().normalize();
                // Only the first device element is used. A missing element or tag causes a
                // NullPointerException, which the outer catch logs, and no entry is shown.
                NodeList deviceList = document.getElementsByTagName("device");
                Node deviceInfo = deviceList.item(0);
                Element deviceElement = (Element) deviceInfo;
                NodeList friendlyNames = deviceElement.getElementsByTagName("friendlyName");
                Element line = (Element) friendlyNames.item(0);
                // Takes the first child text node; an empty friendlyName element makes item(0)
                // null and the call throws.
                String deviceName = line.getChildNodes().item(0).getNodeValue();
                Log.d("Device", deviceName);
                Map<String, Object> savingMap = new HashMap<>();
                savingMap.put("timeStamp", new Date());
                savingMap.put("DevName", deviceName);

                NodeList manufacturer = deviceElement.getElementsByTagName("manufacturer");
                line = (Element) manufacturer.item(0);
                String manufacturerName = line.getChildNodes().item(0).getNodeValue();

                NodeList modelName = deviceElement.getElementsByTagName("modelName");
                line = (Element) modelName.item(0);
                NodeList modelNameNodes = line.getChildNodes();
                savingMap.put("manufacturer", manufacturerName);
                savingMap.put("modelName", modelNameNodes);
                if (modelNameNodes != null) {
                    // An empty modelName element makes item(0) null; the resulting exception is
                    // caught below and the device is dropped.
                    nodeValue = modelNameNodes.item(0).getNodeValue();
                }
                if (nodeValue == null)
                    nodeValue = "...";
                // friendlyName "Den", manufacturer "Maker" and model "X1" give "Den ( Maker+X1 )".
                // The brand check below reads this combined string, so a match in the manufacturer
                // is enough.
                device(deviceName + " ( " + manufacturerName + "+" + nodeValue + " )");

                // Posted to the UI thread because the adapter and views may only be touched there.
                // The copy carries the resolved name and host but no location.
                activity.runOnUiThread(new validateModel(new DeviceModel(hostAddress,device())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            }
        class validateModel implements Runnable{
            final DeviceModel deviceModel;
            validateModel(DeviceModel deviceModel){this.deviceModel=deviceModel;}
            @Override
            public void run() {
                // Only the exact casings tested here match, so a name spelled in any other casing
                // is never listed.
                if ((device().contains("Vizio")) || (device().contains("VIZIO") | (device().contains("vizio")))){

                    // First-result case: the adapter is still empty and this host is the one
                    // chosen on an earlier visit. vizioUrl is null on a first run, so equals is
                    // false.
                    if (FindActivity.arrayAdapter.getCount() <=0 && hostAddress().equals(FindActivity.vizioUrl))
                    {
                        if (hostAddress().equals(FindActivity.vizioUrl)) {
                            if (FindActivity.textView != null) {
                                FindActivity.textView.setVisibility(View.VISIBLE);
                            }
                            if (FindActivity.arrayAdapter != null) {
                                FindActivity.arrayAdapter.notifyDataSetChanged();
                            }
                        }
                        if (FindActivity.headingTextView != null) {
                            FindActivity.headingTextView.setVisibility(View.GONE);
                        }
                        if (FindActivity.progressBar != null) {
                            FindActivity.progressBar.setVisibility(View.GONE);
                        }
                        SharedPreferences.Editor editor = activity.getSharedPreferences("vizio_saved_device", Context.MODE_PRIVATE).edit();
                        editor.putString("vizio_device", String.valueOf(device())).apply();

                    }

                    if (FindActivity.arrayAdapter != null) {
                        // Duplicates are not checked, so a host whose reply is handled twice is
                        // listed twice.
                        FindActivity.arrayAdapter.add(deviceModel);
                    }
                    if (FindActivity.listView != null) {
                        FindActivity.listView.setAdapter(FindActivity.arrayAdapter);
                    }
                    if (FindActivity.arrayAdapter != null) {
                        FindActivity.arrayAdapter.notifyDataSetChanged();
                    }
                    if (FindActivity.headingTextView != null) {
                        FindActivity.headingTextView.setVisibility(View.GONE);
                    }
                    if (FindActivity.progressBar != null) {
                        FindActivity.progressBar.setVisibility(View.GONE);
                    }
                    // Each matching device overwrites this key, so the name of the last one posted
                    // is kept.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("vizio_saved_device", Context.MODE_PRIVATE).edit();
                    editor.putString("vizio_device", String.valueOf(device())).apply();
                }
                // Runs for every posted device, matched or not.
                if (FindActivity.arrayAdapter != null) {
                    FindActivity.arrayAdapter.notifyDataSetChanged();
                }
            }
        }
        }

    /**
     * Getters and setters share the field's name and differ only in their parameters.
     */
    public String hostAddress() {
        return hostAddress;
    }
    public String location() {
        return location;
    }
    public String device() {
        return device;
    }

    public void hostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public void location(String location) {
        this.location = location;
    }

    public void device(String device) {
        this.device = device;
    }
}
