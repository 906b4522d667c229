/*
 * Drives OptionActivity under Robolectric against the mock web server. Each test stores the
 * station list URL, banner list URL and banner interval in AppSession, builds the activity with a
 * "FROM" extra, then idles the main looper until the asynchronous loads land. Only then does it
 * tap views and check the result, the started Intents and the toasts. Tests that only need the
 * buttons use the no-argument open, which waits until both requests have reached the server so
 * late callbacks cannot cross their assertions. The Bluetooth and map tests change the shadow
 * adapter and package manager step by step, so the order of steps inside them matters.
 */
package smt.radionanet.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import smt.radionanet.R;
import smt.radionanet.ScreenTestBase;
import smt.radionanet.station.model.StationModel;
import smt.radionanet.utility.AppSession;

public class OptionActivityTest extends ScreenTestBase {
    private static final String BANNERS = "{\"banners\":[{\"image\":\"http://localhost:1/a.png\",\"link\":\"https://a.example/\"},"
            + "{\"image\":\"http://localhost:1/b.png\",\"link\":\"https://b.example/\"}]}";

    /**
     * The session values are set before the activity is built so they are in place when it starts.
     * banner_time "2" matches the slider test, which sees no page change through 2000 ms and one
     * step by 2100 ms.
     */
    private OptionActivity open(String stations, MockResponse banners) {
        AppSession session = AppSession.getInstance(app);
        session.setValue("station_url", serve("/list.json", stations));
        session.setValue("banner_url", serve("/banners.json", banners));
        session.setValue("banner_time", "2");
        Intent intent = new Intent(app, OptionActivity.class).putExtra("FROM", "main");
        return Robolectric.buildActivity(OptionActivity.class, intent).setup().get();
    }

    /**
     * Exactly two requests are expected: the station list and the banner list, both answered by
     * the one mock server.
     */
    private OptionActivity open() throws Exception {
        OptionActivity activity = open(stationsJson(), new MockResponse().setBody("{\"banners\":[]}"));
        idleUntil(() -> server.getRequestCount() == 2);
        return activity;
    }

    @Test
    public void tappedStationRowIsReturnedWithResultTwo() throws Exception {
        OptionActivity activity = open(stationsJson("One", "Two"), new MockResponse().setBody(BANNERS));
        idleUntil(() -> activity.layoutStation.getChildCount() == 2);
        // Row 1 holds "Two", so the result must carry that station under "station_data", with
        // result code 2 and TYPE "2", and the activity must be finishing.
        click(activity.layoutStation.getChildAt(1));
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("2", result.getStringExtra("TYPE"));
        assertEquals("Two", ((StationModel) result.getSerializableExtra("station_data")).getTitle());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneStationDrawsNoRowsAndNoBannersNoSlider() throws Exception {
        OptionActivity activity = open(stationsJson("One"), new MockResponse().setBody("{\"banners\":[]}"));
        // With a single station, the test waits until the list has loaded and both requests are
        // in. The sleep and idle then let any posted work run, so zero rows and a null pager
        // adapter are checked as the settled state rather than a not-yet-drawn one.
        idleUntil(() -> activity.stationList.size() == 1 && server.getRequestCount() == 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.layoutStation.getChildCount());
        assertNull(activity.bannerSliderPager.getAdapter());
    }

    @Test
    public void bannersAdvanceEveryBannerTimeAndTapOpensLink() throws Exception {
        OptionActivity activity = open(stationsJson(), new MockResponse().setBody(BANNERS));
        idleUntil(() -> activity.bannerSliderPager.getChildCount() == 2);
        // Worked timing: the item is noted 100 ms after the pager has its two pages. It is
        // unchanged at 2000 ms and has moved one step by 2100 ms. The modulo 2 lets a wrap from 1
        // back to 0 pass as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int first = activity.bannerSliderPager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(first, activity.bannerSliderPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals((first + 1) % 2, activity.bannerSliderPager.getCurrentItem());

        activity.bannerSliderPager.getChildAt(1).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://b.example/", link.getDataString());
    }

    @Test
    public void bannerCallFailureToastsNetworkDown() throws Exception {
        // DISCONNECT_AT_START makes the banner request fail at the socket, which must show the
        // network_down text.
        open(stationsJson(), new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(app.getString(R.string.network_down), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothTurnsOnOffOrIsMissing() throws Exception {
        OptionActivity activity = open();
        View button = activity.findViewById(R.id.btnBluetooth);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The steps run in order. With the adapter disabled, the click asks the system to enable
        // it and toasts bluetooth_on. With it enabled, the click turns it off. Once the shadow
        // reports no Bluetooth support, the click toasts bluetooth_not_supported.
        shadowOf(adapter).setEnabled(false);
        click(button);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(app.getString(R.string.bluetooth_on), ShadowToast.getTextOfLatestToast());

        shadowOf(adapter).setEnabled(true);
        click(button);
        assertFalse(adapter.isEnabled());
        assertEquals(app.getString(R.string.bluetooth_off), ShadowToast.getTextOfLatestToast());

        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        click(button);
        assertEquals(app.getString(R.string.bluetooth_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapOpensWazeElseGoogleMapsElseAnyGeoHandler() throws Exception {
        OptionActivity activity = open();
        View button = activity.findViewById(R.id.btnMap);
        // No map app is installed yet, so the activity starts a bare "geo:" view Intent with no
        // package and leaves the choice to any handler.
        click(button);
        Intent geo = shadowOf(app).getNextStartedActivity();
        assertEquals("geo:", geo.getDataString());
        assertNull(geo.getPackage());

        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("geo");
        // Once a Google Maps activity accepts geo views, the Intent is aimed at that package.
        install(new ComponentName("com.google.android.apps.maps", "com.google.android.apps.maps.Maps"), view);
        click(button);
        assertEquals("com.google.android.apps.maps", shadowOf(app).getNextStartedActivity().getPackage());

        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Once Waze has a launcher activity, its component wins even though Maps is still
        // installed. This shows the precedence Waze, then Maps, then any geo handler.
        install(new ComponentName("com.waze", "com.waze.FreeMapAppActivity"), launcher);
        click(button);
        assertEquals("com.waze", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * Registers the activity with the shadow package manager and attaches the filter, so intent
     * queries made by the activity under test can find it.
     */
    private void install(ComponentName activity, IntentFilter filter) throws Exception {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addActivityIfNotPresent(activity);
        packageManager.addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void bothCloseButtonsFinish() throws Exception {
        OptionActivity activity = open();
        // When opened with the FROM extra, the bottom close button shows and finishes the
        // activity.
        assertEquals(View.VISIBLE, activity.btnCloseBottom.getVisibility());
        click(activity.btnCloseBottom);
        assertTrue(activity.isFinishing());

        // When built with no Intent extras, the bottom close button is GONE, and the top btnClose
        // still finishes.
        OptionActivity plain = Robolectric.buildActivity(OptionActivity.class).setup().get();
        assertEquals(View.GONE, plain.btnCloseBottom.getVisibility());
        click(plain.btnClose);
        assertTrue(plain.isFinishing());
    }
}
