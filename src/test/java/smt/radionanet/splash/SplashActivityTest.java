/*
 * Runs SplashActivity against the mock "/splash.json". On a good reply it colours the background
 * and stores the station list URL, banner URL and banner interval in AppSession. After splash_time
 * seconds it then starts StationListActivity and finishes. Any failed call shows a toast whose
 * text depends on how the call failed.
 */
package smt.radionanet.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import smt.radionanet.R;
import smt.radionanet.ScreenTestBase;
import smt.radionanet.station.StationListActivity;
import smt.radionanet.utility.AppSession;

public class SplashActivityTest extends ScreenTestBase {

    @Test
    public void showsSplashStoresUrlsAndOpensStationListAfterSplashTime() throws Exception {
        // The stored names differ from the JSON keys: menuLeft.SamplingTime lands in
        // "banner_time", bannerList in "banner_url" and stationlist in "station_url".
        serve("/splash.json", "{\"splash\":{\"logo\":\"http://localhost:1/l.png\",\"bg\":\"1A2B3C\",\"splash_time\":\"2\"},"
                + "\"stationlist\":\"http://s.example/list.json\",\"menuLeft\":{\"SamplingTime\":\"3\",\"bannerList\":\"http://s.example/b.json\"}}");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppSession session = AppSession.getInstance(activity);
        // A non-empty station_url shows the reply has been handled.
        idleUntil(() -> !session.getValue("station_url").isEmpty());

        assertEquals(0xFF1A2B3C, ((ColorDrawable) activity.splashBackground.getBackground()).getColor());
        assertEquals("http://s.example/list.json", session.getValue("station_url"));
        assertEquals("http://s.example/b.json", session.getValue("banner_url"));
        assertEquals("3", session.getValue("banner_time"));

        // splash_time "2" means nothing is started at 1900 ms, and StationListActivity is started
        // by 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StationListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCallsToastTheirText() throws Exception {
        String oops = app.getString(R.string.opps_something_went_wrong);
        // An empty 204 reply, a 500, and a JSON array where an object is expected all give the
        // generic text. Only a dropped connection gives network_down.
        assertToast(new MockResponse().setResponseCode(204), oops);
        assertToast(new MockResponse().setResponseCode(500), oops);
        assertToast(new MockResponse().setBody("[1]"), oops);
        assertToast(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START), app.getString(R.string.network_down));
    }

    private void assertToast(MockResponse response, String text) throws Exception {
        serve("/splash.json", response);
        // The toast count carries across the cases in one test, so each case notes it first and
        // waits for a toast of its own.
        int shown = ShadowToast.shownToastCount();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
