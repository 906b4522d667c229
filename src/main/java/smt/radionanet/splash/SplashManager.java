package smt.radionanet.splash;

import android.content.Context;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import smt.radionanet.API.ApiCallBack;
import smt.radionanet.API.ApiClient;
import smt.radionanet.API.ApiInterface;
import smt.radionanet.R;
import smt.radionanet.splash.model.SplashResponse;

/**
 * Runs the splash request and reports through SplashCallback. The loader is shown before the call
 * and hidden on every outcome.
 */
public class SplashManager {
    private Context context;

    private ApiCallBack.SplashCallback homeCallback;

    public SplashManager(Context context, ApiCallBack.SplashCallback homeCallback) {
        this.context = context;
        this.homeCallback = homeCallback;
    }

    public void callSplash() {
        homeCallback.onShowLoader();
        ApiInterface api = ApiClient.createService(ApiInterface.class);
        Call<SplashResponse> home = api.callSplash();
        home.enqueue(new Callback<SplashResponse>() {
            @Override
            public void onResponse(Call<SplashResponse> call, Response<SplashResponse> response) {
                homeCallback.onHideLoader();
                // Retrofit leaves body null for non-2xx responses. Any response without a parsed
                // body is reported with the generic error text.
                if (response.body() != null) {
                    homeCallback.onSuccessSplashData(response.body());
                } else {
                    homeCallback.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<SplashResponse> call, Throwable t) {
                homeCallback.onHideLoader();
                // An IOException means the request failed on the network, so it gets the
                // network-down text. Anything else gets the generic text.
                if (t instanceof IOException) {
                    homeCallback.onError(context.getResources().getString(R.string.network_down));
                } else {
                    homeCallback.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }
}
