/*
 * Holds app-wide constants and mutable static state that screens share: media lists, a chosen
 * folder and local file, the connected ConnectSDK device, the preference file name and a format
 * string.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi;

import com.connectsdk.device.ConnectableDevice;
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel;
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.ImageFolder;

import java.io.File;
import java.util.ArrayList;

public class AppConstant {
    public static final String vizioRemote = "VizioRemote";
    public static ArrayList<GalleryImagesModel> photosList = new ArrayList<>();
    public static ArrayList<GalleryImagesModel> videoList = new ArrayList<>();
    public static ArrayList<GalleryImagesModel> audiosList = new ArrayList<>();
    public static ImageFolder imageFolderPath;
    public static File localPhoto;
    /**
     * FindActivity stores per-host auth tokens and the pairing request token in the preference
     * file with this name.
     */
    public static final String PreferenceName = "VizioRemote";
    public static final String format = "%s%s";
    public static ConnectableDevice connectableDevice = null;
    public static final String iconUrl = "https://play-lh.googleusercontent.com/OMuRAG-ILX5XiYr7Yza2T4tMS5cv06t2klj9JXyKUuJfG2h5wt5Lo60f3k6a6Blix8uF=w480-h960-rw";
    public static final String keyPress="KEYPRESS";
}
