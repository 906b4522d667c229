package smt.radionanet.option.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one banner: the picture and the link a tap opens.
 */
public class BannerModel {

    @SerializedName("image")
    private String mImage;
    @SerializedName("link")
    private String mLink;

    public String getImage() {
        return mImage;
    }

    public String getLink() {
        return mLink;
    }
}
