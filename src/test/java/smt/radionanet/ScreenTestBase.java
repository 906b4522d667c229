/*
 * Base for screen tests. Before each test it starts a MockWebServer, routes requests by exact path
 * to responses registered with serve, and sets the "api.base.url" system property that ApiClient
 * reads, so every Retrofit call reaches this server. After each test it stops the server and
 * clears the property. The JSON helpers build station lists the way the server sends them.
 */
package smt.radionanet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import smt.radionanet.host.NativeOutputRateShadow;
import smt.radionanet.station.model.StationModel;

/**
 * Runs a screen under Robolectric against a MockWebServer that the app's base URL points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeOutputRateShadow.class)
public abstract class ScreenTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final MockWebServer server = new MockWebServer();
    /**
     * Filled on the test thread and read by the dispatcher on the server's threads, so it is a
     * concurrent map.
     */
    private final Map<String, MockResponse> routes = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matches on the full request path, query included. Any path not registered, such
                // as "/missing.png", gets a 404.
                MockResponse response = routes.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The server's root URL ends in "/", which Retrofit needs in a base URL.
        System.setProperty("api.base.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        // Cleared so a later test does not reach a server that is already shut down.
        System.clearProperty("api.base.url");
    }

    /** Serves the response at the path and gives its URL. */
    protected String serve(String path, MockResponse response) {
        routes.put(path, response);
        // Returns an absolute URL, as the splash data gives for the station and banner lists.
        return server.url(path).toString();
    }

    protected String serve(String path, String body) {
        return serve(path, new MockResponse().setBody(body));
    }

    /** Runs the main looper until the condition holds: Retrofit's callbacks come from OkHttp's threads. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 250 times with 20 ms pauses, about five seconds in all. Each pass runs the
        // main looper so Retrofit's posted callbacks get delivered, and the final assert fails the
        // test if the condition never holds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks, then lets ButterKnife's debouncer take the next click. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A station as the list's JSON holds it, with only Facebook and e-mail links. */
    protected static String stationJson(String title) {
        return "{\"title\":\"" + title + "\",\"logo\":\"http://localhost:1/logo.png\",\"stream\":\"http://localhost:1/"
                + title + ".mp3\",\"menuRight\":{\"bg_color\":\"1A2B3C\",\"text_color\":\"#FFFFFF\",\"text_html\":\"<b>"
                + title + "</b> radio\",\"logo\":\"http://localhost:1/m.png\",\"social\":{\"facebook\":\"https://fb.example/"
                + title + "\",\"instagram\":\"\",\"twitter\":\"\",\"youtube\":\"\",\"whatsapp\":\"\",\"email\":\"mailto:a@b.example\"}}}";
    }

    protected static String stationsJson(String... titles) {
        // For ("One", "Two") this gives {"stations":[{...One...},{...Two...}]}, with a comma only
        // before the second and later entries.
        StringBuilder json = new StringBuilder("{\"stations\":[");
        for (int i = 0; i < titles.length; i++) {
            json.append(i > 0 ? "," : "").append(stationJson(titles[i]));
        }
        return json.append("]}").toString();
    }

    protected static StationModel station(String title) {
        // Parsed with Gson, so the model looks the same as one read from a server response.
        return new Gson().fromJson(stationJson(title), StationModel.class);
    }
}
