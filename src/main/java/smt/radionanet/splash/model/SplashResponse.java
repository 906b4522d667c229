package smt.radionanet.splash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root Gson model returned by the splash call. SplashActivity needs splash and menuLeft to be
 * non-null.
 */
public class SplashResponse {

    @Expose
    private SplashData splash;
    /**
     * URL for the station list request. It is saved in the session as "station_url" and read by
     * StationManager.
     */
    @Expose
    private String stationlist;
    /**
     * The JSON key is capitalised "Title".
     */
    @SerializedName("Title")
    private String title;
    @Expose
    private MenuLeft menuLeft;

    /**
     * @return The splash
     */
    public SplashData getSplash() {
        return splash;
    }

    /**
     * @param splash The splash
     */
    public void setSplash(SplashData splash) {
        this.splash = splash;
    }

    /**
     * @return The stationlist
     */
    public String getStationlist() {
        return stationlist;
    }

    /**
     * @param stationlist The stationlist
     */
    public void setStationlist(String stationlist) {
        this.stationlist = stationlist;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The Title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The menuLeft
     */
    public MenuLeft getMenuLeft() {
        return menuLeft;
    }

    /**
     * @param menuLeft The menuLeft
     */
    public void setMenuLeft(MenuLeft menuLeft) {
        this.menuLeft = menuLeft;
    }
}
