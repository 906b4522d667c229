package smt.radionanet.splash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the splash screen's logo, colour and display time.
 */
public class SplashData {

    @Expose
    private String logo;
    /**
     * The colour may come with or without a leading "#"; SplashActivity adds it when missing.
     */
    @Expose
    private String bg;
    /**
     * The JSON key is "splash_time". It holds whole seconds as text, which SplashActivity
     * multiplies by 1000.
     */
    @SerializedName("splash_time")
    private String splashTime;

    /**
     *
     * @return
     * The logo
     */
    public String getLogo() {
        return logo;
    }

    /**
     *
     * @param logo
     * The logo
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     *
     * @return
     * The bg
     */
    public String getBg() {
        return bg;
    }

    /**
     *
     * @param bg
     * The bg
     */
    public void setBg(String bg) {
        this.bg = bg;
    }

    /**
     *
     * @return
     * The splashTime
     */
    public String getSplashTime() {
        return splashTime;
    }

    /**
     *
     * @param splashTime
     * The splash_time
     */
    public void setSplashTime(String splashTime) {
        this.splashTime = splashTime;
    }
}
