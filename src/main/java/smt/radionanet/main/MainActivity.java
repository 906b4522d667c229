/*
 * Plays one station at a time. onCreate passes the intent's station to showStation, which records
 * it and hands its stream to play. play always releases the current MediaPlayer before making a
 * new one, and playback starts only in the prepared callback. The options result goes through the
 * same showStation path, and onDestroy releases the player. The record button starts or stops
 * RecordAudioService, asking for the microphone first if needed, and the recording flag holds
 * which way the next press goes.
 */
package smt.radionanet.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.IOException;

import smt.radionanet.R;
import smt.radionanet.basic.BaseActivity;
import smt.radionanet.option.OptionActivity;
import smt.radionanet.option.RecordAudioService;
import smt.radionanet.social.SocialActivity;
import smt.radionanet.station.model.StationModel;

/**
 * The player. It shows and plays the station handed in as "station_data", opens the options (whose
 * station pick comes back with result code 2) and the station's social page, and starts and stops
 * the recorder. Opened from the recording notification it has no station and plays nothing.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult and requestPermissions. They are unrelated to the
     * result code 2 that OptionActivity returns.
     */
    private static final int REQUEST_OPTION = 1;
    private static final int REQUEST_RECORD = 2;

    @BindView(R.id.imgStationLogo)
    ImageView imgStationLogo;
    @BindView(R.id.txtStationTitle)
    TextView txtStationTitle;
    @BindView(R.id.btnPlayPause)
    TextView btnPlayPause;
    @BindView(R.id.btnRecord)
    TextView btnRecord;

    /**
     * Null when the screen opened without a station; the social button is then ignored.
     */
    private StationModel stationModel;
    /**
     * Package-private and read directly by MainActivityTest. It is null until a station plays and
     * again after releasePlayer.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set by startRecording and cleared only by the next record press. The screen never asks the
     * service whether it is still running.
     */
    private boolean recording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // With no "station_data" extra this passes null, which leaves the title empty and creates
        // no player.
        showStation((StationModel) getIntent().getSerializableExtra("station_data"));
    }

    private void showStation(StationModel station) {
        // Assigned before the null check, so the social button always follows the latest station
        // handed in.
        stationModel = station;
        if (station == null) {
            return;
        }
        // The title is parsed as HTML, so "<b>One</b>" shows as the plain text "One".
        txtStationTitle.setText(Html.fromHtml(station.getTitle()));
        Glide.with(this).load(station.getLogo()).into(imgStationLogo);
        play(station.getStream());
    }

    /**
     * Replaces any player with a new one on the stream; it starts once prepared.
     */
    private void play(String stream) {
        // Releasing first keeps at most one player alive, so switching stations stops the old
        // stream.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepareAsync returns at once, so start and the switch of the label to pause wait for
        // this callback.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
                btnPlayPause.setText(R.string.pause);
            }
        });
        try {
            mediaPlayer.setDataSource(stream);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // setDataSource can fail with IOException; the user sees a toast and nothing starts.
            showToast(getString(R.string.opps_something_went_wrong));
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick({R.id.btnPlayPause, R.id.btnRecord, R.id.btnOption, R.id.btnSocial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPlayPause:
                // A playing player is paused and any other player is resumed. With no player, as
                // after opening without a station, the press does nothing.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    btnPlayPause.setText(R.string.play);
                } else if (mediaPlayer != null) {
                    mediaPlayer.start();
                    btnPlayPause.setText(R.string.pause);
                }
                break;
            case R.id.btnRecord:
                if (recording) {
                    stopService(new Intent(this, RecordAudioService.class));
                    recording = false;
                    btnRecord.setText(R.string.record);
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_RECORD);
                } else {
                    startRecording();
                }
                break;
            case R.id.btnOption:
                Intent option = new Intent(this, OptionActivity.class);
                option.putExtra("FROM", "main");
                startActivityForResult(option, REQUEST_OPTION);
                break;
            case R.id.btnSocial:
                if (stationModel != null) {
                    Intent social = new Intent(this, SocialActivity.class);
                    social.putExtra("social_data", stationModel.getMenuRight());
                    startActivity(social);
                }
                break;
        }
    }

    private void startRecording() {
        Intent record = new Intent(this, RecordAudioService.class);
        record.putExtra("inputExtra", getString(R.string.recording));
        // Started as a foreground service, so the recording can continue outside this screen.
        ContextCompat.startForegroundService(this, record);
        recording = true;
        btnRecord.setText(R.string.stop_recording);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Index 0 is RECORD_AUDIO, the first permission requested. The storage result is not
        // looked at.
        if (requestCode == REQUEST_RECORD && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecording();
        }
    }

    /**
     * OptionActivity answers 2 with the picked station as "station_data".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 switches the station. Any other code, for example RESULT_CANCELED (0)
        // after Back, keeps the current station playing.
        if (requestCode == REQUEST_OPTION && resultCode == 2 && data != null) {
            showStation((StationModel) data.getSerializableExtra("station_data"));
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released here so the stream stops when the screen is destroyed.
        releasePlayer();
        super.onDestroy();
    }
}
