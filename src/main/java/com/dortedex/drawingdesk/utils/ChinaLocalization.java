package com.dortedex.drawingdesk.utils;

/**
 * One Chinese translation of an English name sent by the server.
 */
public class ChinaLocalization {

    private String englishName;
    private String chinaName;

    public ChinaLocalization(String englishName, String chinaName) {
        this.englishName = englishName;
        this.chinaName = chinaName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getChinaName() {
        return chinaName;
    }
}
