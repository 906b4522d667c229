/*
 * Options screen that, when online, requests the station list and the banner list back to back;
 * when offline it shows the no-connection popup, whose OK closes the screen. With two or more
 * stations it draws a tappable row per station, and a tap returns that station to the caller with
 * result code 2 and finishes. Banners feed a ViewPager that a Handler advances on a repeating
 * timer until onDestroy removes the callback. Buttons close the screen, toggle Bluetooth or open a
 * map app.
 */
package smt.radionanet.option;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import smt.radionanet.API.ApiCallBack;
import smt.radionanet.R;
import smt.radionanet.basic.BaseActivity;
import smt.radionanet.no_internet_popup.NoInternetPopup;
import smt.radionanet.option.model.BannerModel;
import smt.radionanet.option.model.OptionResponse;
import smt.radionanet.station.StationManager;
import smt.radionanet.station.model.StationModel;
import smt.radionanet.station.model.StationResponse;
import smt.radionanet.utility.AppSession;
import smt.radionanet.utility.SliderAdapter;

public class OptionActivity extends BaseActivity implements ApiCallBack.StationCallback, NoInternetPopup.NoInternetConnectionPopupListener, SliderAdapter.SliderImageClickedListner, ApiCallBack.OptionCallback {
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.btnCloseBottom)
    ImageView btnCloseBottom;
    @BindView(R.id.stationLayout)
    RelativeLayout stationLayout;
    @BindView(R.id.bannerSliderPager)
    ViewPager bannerSliderPager;
    @BindView(R.id.layoutStation)
    LinearLayout layoutStation;
    /**
     * Set only when the launching intent carries a FROM extra; that extra also reveals the bottom
     * close button.
     */
    String comeFrom = "";
    /**
     * Banners are appended here, not replaced, on each option response.
     */
    ArrayList<BannerModel> sliderImagesArrayLists = new ArrayList<>();
    private Handler handler;
    private Runnable Update;
    /**
     * Because this is static, the index is shared by every instance of this activity and persists
     * after one is destroyed.
     */
    private static int currentPage = 0;
    /**
     * Filled even when there is a single station and no rows are drawn.
     */
    ArrayList<StationModel> stationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        ButterKnife.bind(this);
        try {
            if (getIntent() != null) {
                if (getIntent().hasExtra("FROM")) {
                    comeFrom = getIntent().getStringExtra("FROM");
                    btnCloseBottom.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The two requests run independently, and either may finish first; each reports through
        // this activity's callbacks.
        if (isInternetConnected()) {
            new StationManager(this, this).callStation();
            new OptionManager(this, this).callOption();
        } else {
            new NoInternetPopup(this, this).show();
        }
    }

    @Override
    public void onSuccessStation(StationResponse responseModel) {
        if (responseModel.getStations() != null && responseModel.getStations().size() > 0) {
            // Rows are drawn only for two or more stations; a single station is stored, but no row
            // appears.
            if (responseModel.getStations().size() > 1) {
                drawStations(responseModel.getStations());
            }

            stationList = new ArrayList<>();
            stationList.addAll(responseModel.getStations());
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onShowLoader() {
        showLoader();
    }

    @Override
    public void onHideLoader() {
        hideLoader();
    }

    @Override
    public void onNoConnectionOkClicked() {
        // Closing the popup also leaves this screen, since without a connection nothing is loaded.
        onBackPressed();
    }

    @OnClick({R.id.btnClose, R.id.btnCloseBottom, R.id.btnBluetooth, R.id.btnMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnCloseBottom:
                finish();
                break;
            case R.id.btnBluetooth:
                turnOnOffBluetooth();
                break;
            case R.id.btnMap:
                openTrafficApp();
                break;
        }
    }

    private void openTrafficApp() {
        // Order of preference: the com.waze launcher if installed, then the Google Maps package
        // with a bare geo: URI, then any app that handles geo:.
        if (checkWazeAppPresent()) {
            PackageManager pm = getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.waze");
            if (launchIntent != null) {
                startActivity(launchIntent);//null pointer check in case package name was not found
            }
        } else {
            Uri gmmIntentUri = Uri.parse("geo:");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            // resolveActivity returns null when the Maps package cannot handle the intent, in
            // which case the generic geo: intent is tried instead.
            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(mapIntent);
            } else {
                Intent mapLocation = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"));

                try {
                    startActivity(mapLocation);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scans all launcher activities and returns true at the first one whose package is com.waze.
     */
    private boolean checkWazeAppPresent() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        final List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities( intent, 0);
        for (ResolveInfo resolveInfo : pkgAppsList) {
            if (resolveInfo.activityInfo.packageName != null) {
                if (resolveInfo.activityInfo.packageName.equals("com.waze")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void turnOnOffBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth.
        if (mBluetoothAdapter == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.bluetooth_not_supported), Toast.LENGTH_SHORT).show();
        } else if (!mBluetoothAdapter.isEnabled()) {
            // Enabling goes through the system consent prompt with request code 1, while turning
            // it off is done directly with disable().
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.bluetooth_on), Toast.LENGTH_SHORT).show();
        } else {
            mBluetoothAdapter.disable();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.bluetooth_off), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSliderImageClicked(String url) {
        // A malformed or unhandled banner URL is caught here, so a bad link cannot crash the
        // screen.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessOption(OptionResponse responseModel) {
        try {
            if (responseModel.getBanners() != null) {
                sliderImagesArrayLists.addAll(responseModel.getBanners());
            }
            if (sliderImagesArrayLists != null && sliderImagesArrayLists.size() > 0) {
                setBannerSlider();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row per station into layoutStation; old rows are removed first, so redrawing does
     * not duplicate them.
     */
    private void drawStations(final ArrayList<StationModel> modelArrayList) {
        try {
            layoutStation.removeAllViews();

            for (int i = 0; i < modelArrayList.size(); i++) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                // The row is inflated with a null parent, so the layout params on its XML root are
                // not applied.
                View view = layoutInflater.inflate(R.layout.row_station_layout, null);

                LinearLayout layoutStation1 = view.findViewById(R.id.layoutStation1);
                TextView stationTextView = view.findViewById(R.id.titleStation1);
                ImageView mImageView = view.findViewById(R.id.logoStation1);
                Glide.with(this).load(modelArrayList.get(i).getLogo()).into(mImageView);
                // Titles are parsed as HTML, so entities and tags in a station title display
                // formatted.
                stationTextView.setText(Html.fromHtml(modelArrayList.get(i).getTitle()));
                // The index is stored as a string tag and parsed back in the click handler to find
                // the station.
                view.setTag("" + i);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            int pos = Integer.parseInt(view.getTag().toString());

                            Intent intent = new Intent();
                            // TYPE is the 1-based position: the first row sends "1" and the third
                            // sends "3".
                            intent.putExtra("TYPE", "" + (pos + 1));
                            intent.putExtra("station_data", modelArrayList.get(pos));
                            // Result code 2, together with the station extra, tells the caller
                            // which station was picked.
                            setResult(2, intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                layoutStation.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBannerSlider() {
        // The default is 5000 ms. A numeric banner_time in seconds from the session overrides it,
        // so "8" gives 8000 ms; a missing or non-numeric value keeps the default.
        int interval = 5 * 1000;
        try {
            int banner_time = Integer.parseInt(AppSession.getInstance(this).getValue("banner_time"));
            interval = banner_time * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bannerSliderPager != null) {
            SliderAdapter adapter = new SliderAdapter(this, sliderImagesArrayLists, this);
            bannerSliderPager.setAdapter(adapter);
            final int finalInterval = interval;
            handler = new Handler();
            Update = new Runnable() {
                public void run() {
                    try {
                        // Wraps back to 0 after the last banner, so with 3 banners the pages go 0,
                        // 1, 2, 0. The post-increment below leaves the stored index one ahead of
                        // the page shown.
                        if (currentPage >= sliderImagesArrayLists.size()) {
                            currentPage = 0;
                        }

                        if (bannerSliderPager != null) {
                            bannerSliderPager.setCurrentItem(currentPage++, true);
                        }
                        // Each run schedules the next one, forming a loop that only the removal in
                        // onDestroy breaks.
                        handler.postDelayed(Update, finalInterval);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // The first advance comes after 100 ms rather than a full interval, so the slider
            // starts moving almost at once.
            handler.postDelayed(Update, 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null) {
                // Stops the self-rescheduling runnable so it no longer touches the pager once the
                // screen is gone.
                handler.removeCallbacks(Update);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
