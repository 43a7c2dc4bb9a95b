/*
 * Content entry that cannot change after construction: the asset file read for each language, and
 * optional copy text whose null value makes MainActivity hide the Copy button.
 */
package com.elnomex.sampaijadisultandongs;

public class Konten {
    private String urlIndo, urlEnglish, textCopy;

    public Konten(String urlIndo, String urlEnglish, String textCopy) {
        this.urlIndo = urlIndo;
        this.urlEnglish = urlEnglish;
        this.textCopy = textCopy;
    }

    public String getUrlIndo() {
        return urlIndo;
    }

    public String getUrlEnglish() {
        return urlEnglish;
    }

    public String getTextCopy() {
        return textCopy;
    }
}
