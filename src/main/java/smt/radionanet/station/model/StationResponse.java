package smt.radionanet.station.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the station list. The "stations" array stays null when the key is absent.
 */
public class StationResponse {

    @SerializedName("stations")
    private ArrayList<StationModel> mStations;

    public ArrayList<StationModel> getStations() {
        return mStations;
    }
}
