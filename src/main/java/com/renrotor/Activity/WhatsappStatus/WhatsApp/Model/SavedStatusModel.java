package com.renrotor.Activity.WhatsappStatus.WhatsApp.Model;

/**
 * One file saved in the save folder, with the package it is reposted to.
 */
public class SavedStatusModel {

    private final String path;
    private final String pack;

    public SavedStatusModel(String path, String pack) {
        this.path = path;
        this.pack = pack;
    }

    public String getPath() {
        return path;
    }

    public String getPack() {
        return pack;
    }
}
