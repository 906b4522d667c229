/*
 * Tests StationListActivity against a station list served at the station_url stored in AppSession.
 * With several stations it draws one row each, and a tap starts MainActivity with the chosen
 * StationModel, then finishes. With exactly one station it skips the list, starts the player at
 * once and draws no rows. The close button finishes, and an empty reply toasts the generic error
 * text.
 */
package smt.radionanet.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import smt.radionanet.R;
import smt.radionanet.ScreenTestBase;
import smt.radionanet.main.MainActivity;
import smt.radionanet.station.model.StationModel;
import smt.radionanet.utility.AppSession;

public class StationListActivityTest extends ScreenTestBase {

    private StationListActivity open(String body) {
        return open(new MockResponse().setBody(body));
    }

    private StationListActivity open(MockResponse response) {
        // The URL returned by serve is stored before the activity is built, so the activity finds
        // it when it starts.
        AppSession.getInstance(app).setValue("station_url", serve("/list.json", response));
        return Robolectric.buildActivity(StationListActivity.class).setup().get();
    }

    @Test
    public void drawsStationsAndTappedRowOpensPlayer() throws Exception {
        StationListActivity activity = open(stationsJson("One", "Two"));
        idleUntil(() -> activity.layoutStation.getChildCount() == 2);
        // Row 1 shows "Two" in titleStation1, so rows follow the list order.
        TextView title = activity.layoutStation.getChildAt(1).findViewById(R.id.titleStation1);
        assertEquals("Two", title.getText().toString());

        click(activity.layoutStation.getChildAt(1));
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Two", ((StationModel) player.getSerializableExtra("station_data")).getTitle());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneStationOpensPlayerAtOnce() throws Exception {
        StationListActivity activity = open(stationsJson("Solo"));
        // The single-station case draws no row to wait for, so the test waits on finishing instead
        // and then checks that layoutStation stayed empty.
        idleUntil(activity::isFinishing);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals("Solo", ((StationModel) player.getSerializableExtra("station_data")).getTitle());
        assertEquals(0, activity.layoutStation.getChildCount());
    }

    @Test
    public void closeFinishes() {
        // With no station titles given, close still finishes without any row having been drawn.
        StationListActivity activity = open(stationsJson());
        click(activity.btnClose);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyBodyToastsGenericText() throws Exception {
        // A 204 reply has no body, which must show the generic "something went wrong" text.
        open(new MockResponse().setResponseCode(204));
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(app.getString(R.string.opps_something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
