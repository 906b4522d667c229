package smt.radionanet.API;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import smt.radionanet.option.model.OptionResponse;
import smt.radionanet.splash.model.SplashResponse;
import smt.radionanet.station.model.StationResponse;

/**
 * The station server's calls. The station and banner lists come from URLs that the splash data
 * gives, so those take the whole URL.
 */
public interface ApiInterface {

    @GET("splash.json")
    Call<SplashResponse> callSplash();

    @GET
    Call<StationResponse> callStationList(@Url String url);

    @GET
    Call<OptionResponse> callOptionApi(@Url String url);
}
