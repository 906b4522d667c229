/*
 * Fetches the banner list for the options screen and reports back through
 * ApiCallBack.OptionCallback. callOption shows the loader, picks the URL and enqueues an
 * asynchronous Retrofit call. On either outcome it hides the loader before reporting success or an
 * error message.
 */
package smt.radionanet.option;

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
import smt.radionanet.option.model.OptionResponse;
import smt.radionanet.utility.AppSession;

public class OptionManager {
    private Context context;
    private ApiCallBack.OptionCallback callback;

    public OptionManager(Context context, ApiCallBack.OptionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void callOption() {
        callback.onShowLoader();
        String url = "http://stations.example/channel/DATA/8/app/bannerlist.json";

        // A non-empty banner_url stored in the session replaces the built-in default address.
        if (!TextUtils.isEmpty(AppSession.getInstance(context).getValue("banner_url"))) {
            url = AppSession.getInstance(context).getValue("banner_url");
        }

        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<OptionResponse> call = apiService.callOptionApi(url);
        call.enqueue(new Callback<OptionResponse>() {
            @Override
            public void onResponse(Call<OptionResponse> call, Response<OptionResponse> response) {
                callback.onHideLoader();
                // A null body, such as Retrofit gives for a non-2xx status, is reported as a
                // generic error.
                if (response.body() != null) {
                    callback.onSuccessOption(response.body());
                } else {
                    callback.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<OptionResponse> call, Throwable t) {
                callback.onHideLoader();
                // An IOException here means the request failed in transport, so it gets the
                // network-down message; any other throwable gets the generic one.
                if (t instanceof IOException) {
                    callback.onError(context.getResources().getString(R.string.network_down));
                } else {
                    callback.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                }
            }
        });
    }
}
