/*
 * A Gson model that holds the list read from the "banners" key of a JSON object, with a plain
 * getter and setter.
 */
package smt.radionanet.option.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OptionResponse {

    @SerializedName("banners")
    private ArrayList<BannerModel> mBanners;

    public ArrayList<BannerModel> getBanners() {
        return mBanners;
    }

    public void setBanners(ArrayList<BannerModel> banners) {
        mBanners = banners;
    }

}
