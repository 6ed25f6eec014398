package com.greedygame.core.models;

/** Stand-in for the GreedyGame ads SDK's native ad assets: its HTML markup and server data. */
public class NativeMediatedAsset {
    public String markup;
    public String s2sData;

    public String getMarkup() {
        return markup;
    }

    public void setS2sData(String s2sData) {
        this.s2sData = s2sData;
    }

    /** Assets are valid once the server's data has been handed to them. */
    public boolean isValid() {
        return s2sData != null;
    }
}
