/*
 * Runs a foreground service that records microphone audio into a WAV file on external storage.
 * onStartCommand posts the notification that foreground status needs, then calls StartRecorder,
 * which sets a volatile flag and starts a background thread. While the flag stays true, that
 * thread reads PCM samples and writes them after a 44-byte placeholder, then overwrites the
 * placeholder with the header from wavHeader. StopRecorder, reached from onDestroy or stopService,
 * clears the flag and releases the recorder, which ends the loop. The static filePath holds the
 * latest file, and setPlayback reads it to register that file with the media store.
 */
package smt.radionanet.option;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import smt.radionanet.R;
import smt.radionanet.main.MainActivity;

public class RecordAudioService extends Service {
    private static String TAG = "ForegroundService";
    /**
     * The same id must be used both when the channel is created in createNotificationChannel and
     * when the notification is built in onStartCommand.
     */
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    private AudioRecord recorder = null;

    private final static int RECORDING_RATE = 8000;
    private final static int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private final static int FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Volatile because StopRecorder clears it on one thread while the recording thread's loop
     * polls it on another.
     */
    private volatile boolean currentlySendingAudio = false;
    private static int BUFFER_SIZE = AudioRecord.getMinBufferSize(RECORDING_RATE, CHANNEL, FORMAT);
    /**
     * Set by the recording thread each time a recording starts, so it names the most recent file;
     * setPlayback reads it.
     */
    public static String filePath;
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The "inputExtra" string becomes the notification's text.
        String input = intent.getStringExtra("inputExtra");
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, 0);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Foreground Service")
                .setContentText(input)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentIntent(pendingIntent)
                .build();
        // The notification id must be non-zero; once the service is in the foreground, it keeps
        // running while the recording thread works.
        startForeground(1, notification);
        StartRecorder();
        // If the system kills the service, it is not recreated, so a recording is never resumed
        // automatically.
        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        // Clearing the flag here lets the recording thread leave its loop and write the header
        // before the service is gone.
        StopRecorder();
        stopSelf();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26, and older versions ignore the channel id
        // given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    public void StartRecorder(){
        Log.i(TAG, "Starting the audio stream");
        // A second start while recording keeps the recorder that is running.
        if (currentlySendingAudio) {
            return;
        }
        // The flag is set before the thread starts, so the loop's first check passes.
        currentlySendingAudio = true;
        startStreaming();
    }

    public void StopRecorder() {
        Log.i(TAG, "Stopping the audio stream");
        // The loop sees this only after its current read returns, so at most one more buffer is
        // written.
        currentlySendingAudio = false;
        // the recorder is only created once the background thread got that far
        if (recorder != null) {
            recorder.release();
        }
    }

    /**
     * Records 16-bit mono at the device's native output rate, not RECORDING_RATE, into a WAV file:
     * a 44-byte header, then each sample as two bytes, low byte first, so 48000 Hz gives 96000
     * bytes per second.
     */
    private void startStreaming() {
        Log.i(TAG, "Starting the background thread (in this foreground service) to read the audio data");

        Thread streamThread = new Thread(() -> {
            try {
                Log.d(TAG, "Creating the buffer of size " + BUFFER_SIZE);
                // Sample rate
                int iSampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_SYSTEM);

                int iBufferSize = AudioRecord.getMinBufferSize(iSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // getMinBufferSize returns a byte count, and that count is used here as the number
                // of shorts; the same count goes to AudioRecord as its buffer size in bytes.
                final short[] buffer = new short[iBufferSize];

                // Audio priority helps the reads keep pace with the microphone.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);

                // Each start gets a new file named after the current time in milliseconds,
                // assigned before the recorder exists.
                filePath = getFilename();
                // DataOutputStream writes shorts big-endian, which is why each sample is
                // byte-reversed before writeShort.
                FileOutputStream os = new FileOutputStream(filePath);
                BufferedOutputStream bos = new BufferedOutputStream(os);
                DataOutputStream dos = new DataOutputStream(bos);
                // room for the WAV header, which is filled in once the recording's size is known
                dos.write(new byte[44]);

                Log.d(TAG, "Creating the AudioRecord");
                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        iSampleRate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        buffer.length);

                Log.d(TAG, "AudioRecord recording...");
                recorder.startRecording();

                // The flag is checked once per buffer, not per sample.
                while(currentlySendingAudio == true) {
                    // read the incoming stream
                    int read = recorder.read(buffer, 0, buffer.length);
                    for (int i = 0; i < read; i++){
                        // A failed write, such as on full storage, ends the recording.
                        try {
                            // Reversing the bytes and then writing big-endian puts the low byte
                            // first, e.g. 0x1234 is written as 0x34, 0x12.
                            dos.writeShort(Short.reverseBytes(buffer[i]));
                        } catch (IOException e) {
                            e.printStackTrace();
                            StopRecorder();
                            // break leaves only the sample loop; the outer loop then stops because
                            // StopRecorder cleared the flag.
                            break;
                        }
                    }
                }
                // The header gets the flushed file's size, and closing ends the file. This is reached
                // only when the loop ends, not after an exception.
                dos.flush();
                // A positional channel write does not move the stream's position. One second at
                // 44100 Hz gives a size of 44 + 88200 = 88244 bytes, and the header is written
                // over the first 44.
                os.getChannel().write(wavHeader(os.getChannel().size(), iSampleRate), 0);
                // Closing the DataOutputStream also closes the buffered and file streams under it.
                dos.close();
                Log.d(TAG, "AudioRecord finished recording");
            } catch (Exception e) {
                // A failure such as the file not opening or the recorder not starting is only
                // logged, and the thread ends.
                Log.e(TAG, "Exception: " + e);
            }
        });

        // start the thread
        streamThread.start();
    }
    private void setPlayback() {
        ContentValues values = new ContentValues( 4);
        long current = System.currentTimeMillis();
        values.put(MediaStore.Audio.Media.TITLE, "audio file");
        // DATE_ADDED is in seconds, hence the division, e.g. 5000 ms becomes 5.
        values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (current / 1000));
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/3gpp");
        values.put(MediaStore.Audio.Media.DATA, filePath);
        ContentResolver contentResolver = getContentResolver();

        Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The returned Uri goes into the scan broadcast and the toast.
        Uri newUri = contentResolver.insert(base, values);

        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));
        Toast.makeText(this, "Added File " + newUri, Toast.LENGTH_LONG).show();
    }

    /**
     * Splits each sample into two bytes, low byte first, e.g. 0x1234 becomes 0x34, 0x12, and sets
     * each input element to 0 as it goes.
     */
    private byte[] short2byte(short[] sData) {
        int shortArrsize = sData.length;
        byte[] bytes = new byte[shortArrsize * 2];
        for (int i = 0; i < shortArrsize; i++) {
            bytes[i * 2] = (byte) (sData[i] & 0x00FF);
            bytes[(i * 2) + 1] = (byte) (sData[i] >> 8);
            sData[i] = 0;
        }
        return bytes;
    }

    /** The 44-byte header of a WAV file of that size holding 16-bit mono PCM at that rate. */
    private static ByteBuffer wavHeader(long fileSize, int sampleRate) {
        // The data chunk is everything after the header, e.g. a file of 88244 bytes gives 88200.
        int dataSize = (int) fileSize - 44;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is 36 + data, the fmt chunk is 16 bytes, format 1 is PCM with 1 channel, byte
        // rate is rate × 2 (88200 at 44100 Hz), block align is 2 and there are 16 bits per sample.
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
        // flip sets the position to 0 and the limit to 44, so the channel write sends the whole
        // header.
        header.flip();
        return header;
    }

    @Override
    public boolean stopService(Intent name) {
        // Recording stops before the stop request goes through.
        StopRecorder();
        return super.stopService(name);
    }

    private String getFilename() {
        // Gives <external storage>/AUDIO_RECORDER_FOLDER/<millis>.wav and creates the folder if it
        // does not exist.
        String filepath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filepath, "AUDIO_RECORDER_FOLDER");
        if (!file.exists()) {
            file.mkdirs();
        }
        return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".wav");
    }

    private void startCapturing() {
    }

}
