/*
 * Fetches the station list and reports the outcome to a StationCallback. The request URL is the
 * station_url value that SplashActivity saved in AppSession, or a fixed fallback when none is
 * stored. The request runs asynchronously: the loader is shown first and hidden on every outcome.
 * Then it delivers either the parsed body or an error string read from resources through the
 * context.
 */
package smt.radionanet.station;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import smt.radionanet.API.ApiCallBack;
import smt.radionanet.API.ApiClient;
import smt.radionanet.API.ApiInterface;
import smt.radionanet.R;
import smt.radionanet.station.model.StationResponse;
import smt.radionanet.utility.AppSession;

public class StationManager {
    private Context context;

    private ApiCallBack.StationCallback callback;

    public StationManager(Context context, ApiCallBack.StationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void callStation() {
        callback.onShowLoader();
        String url;
        // TextUtils.isEmpty treats a null or empty stored value as unset, so either one leads to
        // the fallback URL.
        if (!TextUtils.isEmpty(AppSession.getInstance(context).getValue("station_url"))) {
            url = AppSession.getInstance(context).getValue("station_url");
        } else {
            url = "http://stations.example/channel/DATA/8/app/stationList.json";
        }
        ApiInterface api = ApiClient.createService(ApiInterface.class);
        Call<StationResponse> call = api.callStationList(url);
        call.enqueue(new Callback<StationResponse>() {
            @Override
            public void onResponse(Call<StationResponse> call, Response<StationResponse> response) {
                callback.onHideLoader();
                // A missing body gets the generic message; an empty station list still counts as
                // success and is handled by the activity.
                if (response.body() != null) {
                    callback.onSuccessStation(response.body());
                } else {
                    callback.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<StationResponse> call, Throwable t) {
                callback.onHideLoader();
                // Network-level failures get the network message, and all others get the generic
                // one.
                if (t instanceof IOException) {
                    callback.onError(context.getResources().getString(R.string.network_down));
                } else {
                    callback.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }
}
