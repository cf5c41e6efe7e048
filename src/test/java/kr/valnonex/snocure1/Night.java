package kr.valnonex.snocure1;

import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * A night for the microphone: one character a second of 22050 samples, 'L' loud (an RMS of 3000,
 * 70 dB), 'E' at the snore threshold (RMS 1000, 60 dB) and 'Q' quiet; after the last second the
 * recorder reports an error, which ends listening.
 */
final class Night implements ShadowAudioRecord.AudioRecordSource {
    private static final int RATE = 22050;
    private final String seconds;
    private int sample;

    private Night(String seconds) {
        this.seconds = seconds;
    }

    static Night play(String seconds) {
        Night night = new Night(seconds);
        ShadowAudioRecord.setSource(night);
        return night;
    }

    boolean heard() {
        return sample >= seconds.length() * RATE;
    }

    @Override
    public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
        if (sample >= seconds.length() * RATE) {
            return AudioRecord.ERROR_INVALID_OPERATION;
        }
        int count = Math.min(size, seconds.length() * RATE - sample);
        for (int i = 0; i < count; i++, sample++) {
            char kind = seconds.charAt(sample / RATE);
            int amplitude = kind == 'L' ? 3000 : kind == 'E' ? 1000 : 10;
            data[offset + i] = (short) (sample % 2 == 0 ? amplitude : -amplitude);
        }
        return count;
    }

    /** Lets the main looper and the clock run a second at a time until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
