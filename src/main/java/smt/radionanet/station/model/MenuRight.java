package smt.radionanet.station.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a station's social page: colours, HTML description, logo and links. It travels as
 * the "social_data" extra.
 */
public class MenuRight implements Serializable {

    @SerializedName("bg_color")
    private String mBgColor;
    @SerializedName("text_color")
    private String mTextColor;
    @SerializedName("text_html")
    private String mTextHtml;
    @SerializedName("logo")
    private String mLogo;
    @SerializedName("social")
    private Social mSocial;

    public String getBgColor() {
        return mBgColor;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public String getTextHtml() {
        return mTextHtml;
    }

    public String getLogo() {
        return mLogo;
    }

    public Social getSocial() {
        return mSocial;
    }
}
