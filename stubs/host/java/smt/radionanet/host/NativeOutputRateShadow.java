package smt.radionanet.host;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Device stand-in for the host (Robolectric): the audio device's native output rate, which
 * Robolectric reads as 0. RecordAudioService records at this rate.
 */
@Implements(AudioTrack.class)
public class NativeOutputRateShadow {
    public static final int RATE = 8000;

    @Implementation
    protected static int getNativeOutputSampleRate(int streamType) {
        return RATE;
    }
}
