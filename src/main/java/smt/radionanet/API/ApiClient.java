package smt.radionanet.API;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is the station server's unless the system property
 * "api.base.url" names another (the stub server on this machine, for runs and tests).
 */
public class ApiClient {
    public static final String BASE_URL = "http://stations.example/channel/DATA/8/app/";

    public static <S> S createService(Class<S> serviceClass) {
        // Callbacks run on the main thread, where the screens touch their views.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(serviceClass);
    }
}
