package kr.valnonex.snocure1.classes;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import io.realm.Realm;
import kr.valnonex.snocure1.model.Measure;
import kr.valnonex.snocure1.model.Preset;
import kr.valnonex.snocure1.model.Session;
import kr.valnonex.snocure1.settings.Settings;

/**
 * Listens to the microphone for one session, on its own thread, one second at a time. A second whose
 * level is over SNORE_LEVEL is a second of snoring; a quiet stretch of at least APNEA_SECONDS between
 * two snore episodes of this recording is one apnea event. Each snore episode and apnea event is
 * stored as a Measure, and recordings are kept as WAV files in the session folder as Settings
 * sampleName says: "total" the whole night, "snore" each snore episode, "sample" the first
 * sampleCount episodes. Records are written on the main thread, like every other use of the database.
 */
public final class AudioPoller {
    /** Level in dB over one unit of 16-bit PCM: 60 is an RMS amplitude of 1000. */
    static final double SNORE_LEVEL = 60.0;
    static final int APNEA_SECONDS = 10;
    static final int SNORE = 1;
    static final int APNEA = 2;

    private final Settings settings = Settings.getInstance();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String sessionId;
    private String folder;
    private String runTag;
    private AudioRecord record;
    private Thread thread;
    private volatile boolean running;
    private volatile boolean saved;
    private volatile boolean paused = true;
    private volatile int duration;
    private volatile int events;
    private int snoreCount;
    private int apneaCount;

    private int second;
    private int quietSeconds;
    private double quietLevel;
    private int episodeStart;
    private int episodeSeconds;
    private double episodeLevel;
    private int episodes;
    private Wav episodeFile;
    private Wav totalFile;

    /**
     * Makes sure the session folder and the session's record exist, then starts listening.
     */
    public void start() {
        sessionId = settings.getFolderName();
        folder = settings.ensureStorageDirectory();
        runTag = SessionTimeKt.formatCurrentTime();
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(Session.class).equalTo("code", sessionId).findFirst() == null) {
            realm.beginTransaction();
            Session session = realm.createObject(Session.class);
            session.setCode(sessionId);
            session.setDate(settings.getDate());
            session.setScore(settings.getLevel());
            realm.commitTransaction();
        }
        realm.close();

        int rate = settings.getSampleRate();
        int minBuffer = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, rate * 2));
        record.startRecording();
        running = true;
        paused = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }, "AudioPoller");
        thread.start();
    }

    private void listen() {
        int rate = settings.getSampleRate();
        short[] window = new short[rate];
        int filled = 0;
        try {
            if ("total".equals(settings.getSampleName())) {
                totalFile = new Wav(new File(folder, "total_" + runTag + ".wav"), rate);
            }
            while (running) {
                int read = record.read(window, filled, rate - filled);
                // A negative count is an error of the recorder: listening ends there.
                if (read < 0) {
                    break;
                }
                filled += read;
                if (filled == rate) {
                    if (!saved) {
                        onSecond(window, rate);
                    }
                    filled = 0;
                }
            }
        } catch (IOException e) {
            Log.e("AudioPoller", "recording failed", e);
        }
    }

    private void onSecond(short[] window, int length) throws IOException {
        double level = level(window, length);
        if (totalFile != null) {
            totalFile.write(window, length, level);
        }
        if (level > SNORE_LEVEL) {
            if (quietSeconds >= APNEA_SECONDS && episodes > 0) {
                events++;
                addMeasure(second - quietSeconds, quietSeconds, quietLevel / quietSeconds, APNEA, null);
            }
            quietSeconds = 0;
            quietLevel = 0;
            if (episodeSeconds == 0) {
                episodeStart = second;
                String mode = settings.getSampleName();
                if ("snore".equals(mode) || ("sample".equals(mode) && episodes < settings.getSampleCount())) {
                    episodeFile = new Wav(new File(folder, "snore_" + runTag + "_" + second + ".wav"), settings.getSampleRate());
                }
                episodes++;
            }
            episodeSeconds++;
            episodeLevel += level;
            duration++;
            if (episodeFile != null) {
                episodeFile.write(window, length, level);
            }
        } else {
            endEpisode();
            quietSeconds++;
            quietLevel += level;
        }
        second++;
    }

    private void endEpisode() throws IOException {
        if (episodeSeconds > 0) {
            String name = episodeFile != null ? closeFile(episodeFile) : null;
            addMeasure(episodeStart, episodeSeconds, episodeLevel / episodeSeconds, SNORE, name);
            episodeFile = null;
            episodeSeconds = 0;
            episodeLevel = 0;
        }
    }

    /** Root mean square of the window, in dB over one unit; silence is 0. */
    static double level(short[] window, int length) {
        double sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (double) window[i] * window[i];
        }
        double rms = Math.sqrt(sum / length);
        return rms < 1 ? 0 : 20 * Math.log10(rms);
    }

    private String closeFile(Wav wav) throws IOException {
        wav.close();
        final String name = wav.file.getName();
        final float ratio = (float) (wav.level / Math.max(1, wav.seconds));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Preset preset = realm.createObject(Preset.class);
                preset.setTitle(sessionId);
                preset.setSubtitle(name);
                preset.setLocked(true);
                preset.setRatio(ratio);
                realm.commitTransaction();
                realm.close();
            }
        });
        return name;
    }

    private void addMeasure(final int start, final int length, final double level, final int state, final String recordId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                Measure measure = realm.createObject(Measure.class);
                measure.setName(sessionId);
                measure.setUnit(recordId);
                measure.setLow(start);
                measure.setOffset(length);
                measure.setGain((float) level);
                measure.setCount(state);
                realm.commitTransaction();
                realm.close();
            }
        });
    }

    /** Saved: the seconds that follow are neither counted nor written. */
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /** Stops listening and closes the recordings, storing the episode that was still going on. */
    public void stop() {
        running = false;
        record.stop();
        try {
            thread.join();
            endEpisode();
            if (totalFile != null) {
                closeFile(totalFile);
            }
        } catch (InterruptedException | IOException e) {
            Log.e("AudioPoller", "stop failed", e);
        }
        record.release();
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Seconds of snoring heard since start. */
    public int getDuration() {
        return duration;
    }

    /** Snore seconds of the earlier part of a continued session. */
    public int getSnoreCount() {
        return snoreCount;
    }

    public void setSnoreCount(int snoreCount) {
        this.snoreCount = snoreCount;
    }

    /** Apnea events of the earlier part of a continued session. */
    public void setApneaCount(int apneaCount) {
        this.apneaCount = apneaCount;
    }

    /** Apnea events, the earlier part of a continued session included. */
    public int getEventCount() {
        return apneaCount + events;
    }

    /** A 16-bit mono PCM WAV file whose header gets its length on close. */
    private static final class Wav {
        final File file;
        final RandomAccessFile out;
        final int rate;
        int bytes;
        int seconds;
        double level;

        Wav(File file, int rate) throws IOException {
            this.file = file;
            this.rate = rate;
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(header());
        }

        void write(short[] samples, int length, double windowLevel) throws IOException {
            ByteBuffer buffer = ByteBuffer.allocate(length * 2).order(ByteOrder.LITTLE_ENDIAN);
            buffer.asShortBuffer().put(samples, 0, length);
            out.write(buffer.array());
            bytes += length * 2;
            seconds++;
            level += windowLevel;
        }

        void close() throws IOException {
            out.seek(0);
            out.write(header());
            out.close();
        }

        private byte[] header() {
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(bytes);
            return h.array();
        }
    }
}
