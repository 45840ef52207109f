package com.tv.remote.smarttv.control.smartcast.vizio.activities.model;

/**
 * One media folder: its path, its display name, the picture shown for it and how many files it
 * holds.
 */
public class ImageFolder {
    private String path;
    private String folderName;
    private String firstPic;
    private int numberOfPics = 0;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }

    public int getNumberOfPics() {
        return numberOfPics;
    }

    public void addpics() {
        numberOfPics++;
    }
}
