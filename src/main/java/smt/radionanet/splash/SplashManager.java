/*
 * Fetches the splash configuration and reports the outcome to a SplashCallback. callSplash shows
 * the loader and enqueues an asynchronous Retrofit request. On every result it hides the loader
 * first, then passes on either the parsed body or an error string from resources. The context is
 * used only to read those strings.
 */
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

public class SplashManager {
    private Context context;

    private ApiCallBack.SplashCallback callback;

    public SplashManager(Context context, ApiCallBack.SplashCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void callSplash() {
        callback.onShowLoader();
        ApiInterface api = ApiClient.createService(ApiInterface.class);
        Call<SplashResponse> call = api.callSplash();
        call.enqueue(new Callback<SplashResponse>() {
            @Override
            public void onResponse(Call<SplashResponse> call, Response<SplashResponse> response) {
                callback.onHideLoader();
                // A response without a parsed body, such as a non-success HTTP status, is reported
                // with the generic message instead of reaching onSuccessSplashData.
                if (response.body() != null) {
                    callback.onSuccessSplashData(response.body());
                } else {
                    callback.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<SplashResponse> call, Throwable t) {
                callback.onHideLoader();
                // IOException covers connection and timeout failures and gets the network message;
                // any other failure, such as a conversion error, gets the generic one.
                if (t instanceof IOException) {
                    callback.onError(context.getResources().getString(R.string.network_down));
                } else {
                    callback.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }
}
