/*
 * Holds the six link strings Gson reads from a station's "social" object. A key missing from the
 * JSON leaves its getter returning null. It is Serializable because it travels inside MenuRight in
 * an intent extra.
 */
package smt.radionanet.station.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a station's social links. An empty value hides that link's card.
 */
public class Social implements Serializable {

    @SerializedName("facebook")
    private String mFacebook;
    @SerializedName("instagram")
    private String mInstagram;
    @SerializedName("twitter")
    private String mTwitter;
    @SerializedName("youtube")
    private String mYoutube;
    @SerializedName("whatsapp")
    private String mWhatsapp;
    /**
     * The JSON key is "email" while the getter is named getEMail.
     */
    @SerializedName("email")
    private String mEMail;

    public String getFacebook() {
        return mFacebook;
    }

    public String getInstagram() {
        return mInstagram;
    }

    public String getTwitter() {
        return mTwitter;
    }

    public String getYoutube() {
        return mYoutube;
    }

    public String getWhatsapp() {
        return mWhatsapp;
    }

    public String getEMail() {
        return mEMail;
    }
}
