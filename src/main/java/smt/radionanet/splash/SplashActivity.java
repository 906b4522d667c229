/*
 * Shows a splash screen configured by the server, then moves on to the station list. On create it
 * checks connectivity. It either starts SplashManager, which reports back through the
 * SplashCallback methods here, or shows the no-connection popup. A successful response sets the
 * logo and background colour and stores the banner sampling time, station list URL and banner list
 * URL in AppSession for later screens. It then schedules the jump to StationListActivity on the
 * handler after the configured delay, and onDestroy clears that handler so a pending jump does not
 * fire once the activity is gone.
 */
package smt.radionanet.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import smt.radionanet.API.ApiCallBack;
import smt.radionanet.R;
import smt.radionanet.basic.BaseActivity;
import smt.radionanet.no_internet_popup.NoInternetPopup;
import smt.radionanet.splash.model.SplashResponse;
import smt.radionanet.station.StationListActivity;
import smt.radionanet.utility.AppSession;

public class SplashActivity extends BaseActivity implements ApiCallBack.SplashCallback, NoInternetPopup.NoInternetConnectionPopupListener {

    @BindView(R.id.imgSplashLogo)
    ImageView imgSplashLogo;
    @BindView(R.id.splashBackground)
    RelativeLayout splashBackground;
    /**
     * Holds the delayed navigation posted in onSuccessSplashData; onDestroy removes everything
     * queued on it.
     */
    private final Handler handler = new Handler();

    //==============================================================================================
// OVERRIDE METHOD
//==============================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // just inflated.
        ButterKnife.bind(this);
        // let the layout extend past the screen decorations
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Without a connection no request is made, and the screen stays until the popup is
        // dismissed.
        if (isInternetConnected()) {
            new SplashManager(this, this).callSplash();
        } else {
            new NoInternetPopup(this, this).show();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * if success
     *
     * @param splashResponse data
     */
    @Override
    public void onSuccessSplashData(SplashResponse splashResponse) {
        Glide.with(this).load(splashResponse.getSplash().getLogo()).into(imgSplashLogo);
        String bgColor = splashResponse.getSplash().getBg();
        // Color.parseColor needs a leading '#', so a value such as "FF0000" becomes "#FF0000"; a
        // value already starting with '#' is kept as is.
        if (!bgColor.startsWith("#")) {
            bgColor = "#" + bgColor;
        }
        // splash_time is read as whole seconds in a decimal string, so "3" gives a 3000 ms delay;
        // a string that is not an integer makes parseInt throw before anything is scheduled.
        int splashTime = Integer.parseInt(splashResponse.getSplash().getSplashTime()) * 1000;
        splashResponse.getStationlist();
        splashBackground.setBackgroundColor(Color.parseColor(bgColor));
        // save banner time and URLs
        AppSession.getInstance(this).setValue("banner_time", splashResponse.getMenuLeft().getSamplingTime());
        AppSession.getInstance(this).setValue("station_url", splashResponse.getStationlist());
        AppSession.getInstance(this).setValue("banner_url", splashResponse.getMenuLeft().getBannerList());

        // redirect to station
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent goStationList = new Intent(SplashActivity.this, StationListActivity.class);
                    // NEW_TASK with CLEAR_TASK drops the splash from the back stack, so Back from
                    // the station list does not return here.
                    goStationList.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(goStationList);
                    finish();
                }
            }, splashTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * if error
     *
     * @param errorMessage
     */
    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onShowLoader() {
        showLoader();
    }

    @Override
    public void onHideLoader() {
        hideLoader();
    }


    /**
     * No internet connection popup
     */
    @Override
    public void onNoConnectionOkClicked() {
        // Dismissing the popup leaves the screen the same way Back does.
        onBackPressed();
    }
}
