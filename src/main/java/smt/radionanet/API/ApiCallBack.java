package smt.radionanet.API;

import smt.radionanet.option.model.OptionResponse;
import smt.radionanet.splash.model.SplashResponse;
import smt.radionanet.station.model.StationResponse;

/**
 * Callbacks of the managers' requests. Each reports success, an error text, and the loader's show
 * and hide around the call.
 */
public interface ApiCallBack {

    interface BaseCallback {
        void onError(String errorMessage);

        void onShowLoader();

        void onHideLoader();
    }

    interface SplashCallback extends BaseCallback {
        void onSuccessSplashData(SplashResponse splashResponse);
    }

    interface StationCallback extends BaseCallback {
        void onSuccessStation(StationResponse stationResponse);
    }

    interface OptionCallback extends BaseCallback {
        void onSuccessOption(OptionResponse optionResponse);
    }
}
