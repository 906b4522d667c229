/*
 * Gson model for the left-menu block of the splash response. It holds the banner sampling time,
 * banner list and station list as strings, plus a nested FunctionsBar. Only samplingTime has a
 * JSON name that differs from its field; the others map by field name. SplashActivity copies
 * samplingTime and bannerList into AppSession.
 */
package smt.radionanet.splash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuLeft {

    /**
     * Kept as a string; SplashActivity saves it unconverted under banner_time.
     */
    @SerializedName("SamplingTime")
    private String samplingTime;
    @Expose
    private String bannerList;
    @Expose
    private String stationlist;
    @Expose
    private FunctionsBar functionsBar;

    /**
     *
     * @return
     * The samplingTime
     */
    public String getSamplingTime() {
        return samplingTime;
    }

    /**
     *
     * @param samplingTime
     * The SamplingTime
     */
    public void setSamplingTime(String samplingTime) {
        this.samplingTime = samplingTime;
    }

    /**
     *
     * @return
     * The bannerList
     */
    public String getBannerList() {
        return bannerList;
    }

    /**
     *
     * @param bannerList
     * The bannerList
     */
    public void setBannerList(String bannerList) {
        this.bannerList = bannerList;
    }

    /**
     *
     * @return
     * The stationlist
     */
    public String getStationlist() {
        return stationlist;
    }

    /**
     *
     * @param stationlist
     * The stationlist
     */
    public void setStationlist(String stationlist) {
        this.stationlist = stationlist;
    }

    /**
     *
     * @return
     * The functionsBar
     */
    public FunctionsBar getFunctionsBar() {
        return functionsBar;
    }

    /**
     *
     * @param functionsBar
     * The functionsBar
     */
    public void setFunctionsBar(FunctionsBar functionsBar) {
        this.functionsBar = functionsBar;
    }
}
