/*
 * Lists stations and opens MainActivity for the chosen one. On create it checks connectivity, then
 * either asks StationManager for the list or shows the no-connection popup; results come back
 * through the StationCallback methods. A single station skips the list and opens at once, while
 * two or more are drawn as rows to tap. Either way the chosen StationModel goes in the
 * station_data extra, and the new-task flags clear this screen from the back stack.
 */
package smt.radionanet.station;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import smt.radionanet.API.ApiCallBack;
import smt.radionanet.R;
import smt.radionanet.basic.BaseActivity;
import smt.radionanet.main.MainActivity;
import smt.radionanet.no_internet_popup.NoInternetPopup;
import smt.radionanet.station.model.StationModel;
import smt.radionanet.station.model.StationResponse;

public class StationListActivity extends BaseActivity implements ApiCallBack.StationCallback, NoInternetPopup.NoInternetConnectionPopupListener {

    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.layoutStation)
    LinearLayout layoutStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_list);
        ButterKnife.bind(this);
        if (isInternetConnected()) {
            new StationManager(this, this).callStation();
        } else {
            new NoInternetPopup(this, this).show();
        }
    }

    /**
     * Rebuilds the list from scratch. Old rows are removed, then one row per station is inflated,
     * filled with its logo and title, and tagged with its index. The click handler reads the index
     * back from the tag, so with three stations the tags are "0", "1" and "2", and tapping row 1
     * opens stations.get(1).
     */
    private void drawStations(final ArrayList<StationModel> stations) {
        try {
            layoutStation.removeAllViews();
            LayoutInflater inflate;
            for (int i = 0; i < stations.size(); i++) {
                inflate = LayoutInflater.from(this);
                final View row = inflate.inflate(R.layout.row_station_layout, null);
                final LinearLayout layoutStation = row.findViewById(R.id.layoutStation1);
                final TextView titleStation = row.findViewById(R.id.titleStation1);
                final ImageView logoStation = row.findViewById(R.id.logoStation1);
                Glide.with(this).load(stations.get(i).getLogo()).into(logoStation);
                // fromHtml turns any markup in the title into styled text.
                titleStation.setText(Html.fromHtml(stations.get(i).getTitle()));
                row.setTag("" + i);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int pos = Integer.parseInt(v.getTag().toString());
                            Intent goMain = new Intent(StationListActivity.this, MainActivity.class);
                            // StationModel is Serializable so it can travel as an Intent extra.
                            goMain.putExtra("station_data", stations.get(pos));
                            goMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(goMain);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // this. is needed here because the local layoutStation above refers to the row's
                // own layout, not the container.
                this.layoutStation.addView(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessStation(StationResponse stationResponse) {
        // A null or empty list does nothing: no rows are drawn and no message is shown.
        if (stationResponse.getStations() != null && stationResponse.getStations().size() > 0) {
            // With only one station there is nothing to choose, so it opens straight away with the
            // same extra a tapped row would send.
            if (stationResponse.getStations().size() == 1) {
                Intent goMain = new Intent(this, MainActivity.class);
                goMain.putExtra("station_data", stationResponse.getStations().get(0));
                goMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(goMain);
                finish();
            } else {
                drawStations(stationResponse.getStations());
            }
        }
    }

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
        // Dismissing the popup closes the screen as Back would.
        onBackPressed();
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked(View view) {
        // Only btnClose is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
        }
    }
}
