/*
 * Drives MainActivity under Robolectric. It checks showing and playing a station, pause and
 * resume, switching station from the options result, opening the social page, recording with the
 * permission flow and the finished WAV header, and opening without a station. Every stream is
 * prepared by the shadow media player, so no audio is fetched.
 */
package smt.radionanet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import smt.radionanet.ScreenTestBase;
import smt.radionanet.host.NativeOutputRateShadow;
import smt.radionanet.option.OptionActivity;
import smt.radionanet.option.RecordAudioService;
import smt.radionanet.social.SocialActivity;
import smt.radionanet.station.model.MenuRight;

public class MainActivityTest extends ScreenTestBase {

    @Before
    public void anyStreamPlays() {
        // Every data source reports a 60000 ms duration and zero preparation delay. prepareAsync
        // then completes on the next looper idle, and onPrepared starts playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60_000, 0));
    }

    private MainActivity open(Intent intent) {
        // setup runs the activity through create, start and resume. The idle that follows delivers
        // the prepared callback, so the player is already STARTED on return.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MainActivity openStation(String title) {
        return open(new Intent(app, MainActivity.class).putExtra("station_data", station(title)));
    }

    @Test
    public void showsAndPlaysStationAndPausesIt() {
        MainActivity activity = openStation("One");
        assertShowsAndPlays(activity, "One");

        // The first click sees isPlaying true and pauses; the second sees false and resumes.
        click(activity.btnPlayPause);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(activity.mediaPlayer).getState());
        click(activity.btnPlayPause);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void optionsResultTwoSwitchesStation() {
        MainActivity activity = openStation("One");
        click(activity.findViewById(smt.radionanet.R.id.btnOption));
        IntentForResult options = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OptionActivity.class.getName(), options.intent.getComponent().getClassName());
        assertTrue(options.intent.hasExtra("FROM"));

        shadowOf(activity).receiveResult(options.intent, 2, new Intent().putExtra("station_data", station("Two")));
        shadowOf(Looper.getMainLooper()).idle();
        assertShowsAndPlays(activity, "Two");
    }

    private static void assertShowsAndPlays(MainActivity activity, String title) {
        assertEquals(title, activity.txtStationTitle.getText().toString());
        // Comparing data sources proves that the player now held is the one built for this title.
        assertEquals(toDataSource("http://localhost:1/" + title + ".mp3"), shadowOf(activity.mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void socialOpensWithStationsMenuRight() {
        MainActivity activity = openStation("One");
        click(activity.findViewById(smt.radionanet.R.id.btnSocial));
        Intent social = shadowOf(app).getNextStartedActivity();
        assertEquals(SocialActivity.class.getName(), social.getComponent().getClassName());
        assertEquals("<b>One</b> radio", ((MenuRight) social.getSerializableExtra("social_data")).getTextHtml());
    }

    @Test
    public void recorderAsksForMicrophoneThenRecordsUntilStopped() throws Exception {
        MainActivity activity = openStation("One");
        click(activity.btnRecord);
        // Without the permission the first press only requests it, and no service is started.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(activity.btnRecord);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RecordAudioService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the service is built and started by hand from
        // the recorded intent.
        ServiceController<RecordAudioService> service = Robolectric.buildService(RecordAudioService.class, started).create().startCommand(0, 1);
        // Waits until the recorder has named its file and written audio bytes into it.
        idleUntil(() -> RecordAudioService.filePath != null && new File(RecordAudioService.filePath).length() > 0);
        assertTrue(RecordAudioService.filePath.startsWith(new File(Environment.getExternalStorageDirectory(), "AUDIO_RECORDER_FOLDER").getPath()));

        click(activity.btnRecord);
        assertEquals(RecordAudioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destroying the service finishes the recording; the test then waits for the file to start
        // with "RIFF".
        service.destroy();
        File wav = new File(RecordAudioService.filePath);
        idleUntil(() -> new String(bytes(wav), 0, 4, StandardCharsets.US_ASCII).equals("RIFF"));
        ByteBuffer header = ByteBuffer.wrap(bytes(wav)).order(ByteOrder.LITTLE_ENDIAN);
        // In the 44-byte WAV header, offset 24 holds the sample rate and offset 40 the data size.
        // The size must therefore equal the file length minus 44.
        assertEquals(NativeOutputRateShadow.RATE, header.getInt(24));
        assertEquals(wav.length() - 44, header.getInt(40));
    }

    private static byte[] bytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void opensWithoutStationFromNotification() {
        // The intent has no "station_data", as when the screen opens from the recording
        // notification.
        MainActivity activity = open(new Intent(app, MainActivity.class));
        assertEquals("", activity.txtStationTitle.getText().toString());
        assertNull(activity.mediaPlayer);
    }
}
