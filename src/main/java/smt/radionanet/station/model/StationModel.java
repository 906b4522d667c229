/*
 * Gson fills one station of the list. MainActivity uses title, logo and stream to show and play
 * it, and passes menuRight on to the social page.
 */
package smt.radionanet.station.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one station. Serializable, as it travels as the "station_data" extra.
 */
public class StationModel implements Serializable {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("logo")
    private String mLogo;
    @SerializedName("stream")
    private String mStream;
    /**
     * MenuRight must also be Serializable, or putting this model into an extra fails.
     */
    @SerializedName("menuRight")
    private MenuRight mMenuRight;

    public String getTitle() {
        return mTitle;
    }

    public String getLogo() {
        return mLogo;
    }

    public String getStream() {
        return mStream;
    }

    public MenuRight getMenuRight() {
        return mMenuRight;
    }
}
