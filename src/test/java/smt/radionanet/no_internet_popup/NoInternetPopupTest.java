/*
 * Checks that the splash, station list and options screens, started with no active network, each
 * show the no-internet popup, and that OK closes it and finishes the screen.
 */
package smt.radionanet.no_internet_popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import org.junit.Test;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import smt.radionanet.ScreenTestBase;
import smt.radionanet.option.OptionActivity;
import smt.radionanet.splash.SplashActivity;
import smt.radionanet.station.StationListActivity;

public class NoInternetPopupTest extends ScreenTestBase {

    @Test
    public void withoutConnectionScreensShowPopupWhoseOkLeaves() throws Exception {
        // A null active network makes isInternetConnected return false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : List.of(SplashActivity.class, StationListActivity.class, OptionActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The popup is expected to be the latest dialog right after setup, with no looper run
            // in between.
            NoInternetPopup popup = (NoInternetPopup) ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());

            click(popup.textViewOKButton);
            assertFalse(popup.isShowing());
            assertTrue(activity.isFinishing());
        }
        // Gives any request a screen might have sent time to arrive, then checks that none reached
        // the server.
        Thread.sleep(100);
        assertEquals(0, server.getRequestCount());
    }
}
