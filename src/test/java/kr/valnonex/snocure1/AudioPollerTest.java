/*
 * Robolectric tests of AudioPoller fed by Night, one letter per second of sound. listen sets the
 * session, date and record mode in Settings, starts the poller, waits until the input has been
 * heard, and then stops it. The tests check the counts, the Measure records and the WAV files kept
 * in the session folder.
 */
package kr.valnonex.snocure1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.valnonex.snocure1.classes.AudioPoller;
import kr.valnonex.snocure1.classes.SessionTimeKt;
import kr.valnonex.snocure1.model.Measure;
import kr.valnonex.snocure1.model.Preset;
import kr.valnonex.snocure1.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class AudioPollerTest {
    /**
     * One second of 16-bit mono samples at 22050 per second, as the WAV size checks expect.
     */
    private static final int SECOND_BYTES = 22050 * 2;

    private static AudioPoller listen(String session, String mode, int sampleCount, String seconds) throws Exception {
        Settings settings = Settings.getInstance();
        settings.setFolderName(session);
        settings.setDate(new Date());
        settings.setSampleName(mode);
        settings.setSampleCount(sampleCount);
        Night night = Night.play(seconds);
        AudioPoller poller = new AudioPoller();
        poller.start();
        Night.waitFor(night::heard);
        poller.stop();
        Night.waitFor(() -> true);
        return poller;
    }

    private static RealmResults<Measure> measures(String session, int state) {
        return Realm.getDefaultInstance().where(Measure.class).equalTo("name", session).equalTo("count", state).findAllSorted("low");
    }

    @Test
    public void loudSecondsAreSnoringAndTenQuietSecondsBetweenThemAnApnea() throws Exception {
        // 'E' lies at the threshold and is no snoring; the quiet before the first snore and nine quiet
        // seconds are no apnea, ten between two snores are.
        AudioPoller poller = listen("20261216-230000", "sample", 20, "QQQQQQQQQQ" + "EL" + "QQQQQQQQQ" + "L" + "QQQQQQQQQQ" + "LL");
        assertTrue(poller.isPaused());
        // Letter positions: Q 0-9, E 10, L 11, Q 12-20, L 21, Q 22-31, L 32-33. Episodes at 11, 21
        // and 32-33 give 4 snore seconds; the nine quiet seconds before 21 are too few, and the
        // ten from 22 make one apnea.
        assertEquals(4, poller.getDuration());
        assertEquals(1, poller.getEventCount());
        RealmResults<Measure> snores = measures("20261216-230000", 1);
        assertEquals(3, snores.size());
        assertEquals(32, snores.get(2).getLow());
        assertEquals(2, snores.get(2).getOffset());
        assertTrue(snores.get(0).getGain() > 60);
        Measure apnea = measures("20261216-230000", 2).get(0);
        assertEquals(22, apnea.getLow());
        assertEquals(10, apnea.getOffset());
    }

    private static File[] kept(String session) {
        return new File(SessionTimeKt.getSessionDirectory(session)).listFiles();
    }

    @Test
    public void eachRecordModeKeepsItsRecordingsWithLockedPresets() throws Exception {
        // Total mode writes all four seconds, the quiet one included, into one file: 44 header
        // bytes plus 4 seconds.
        listen("20261216-230001", "total", 20, "LLQL");
        assertEquals(1, kept("20261216-230001").length);
        assertEquals(44 + 4 * SECOND_BYTES, kept("20261216-230001")[0].length());

        // Snore mode gives each episode its own file whatever the sample count: two episodes, two
        // files.
        listen("20261216-230002", "snore", 1, "LLQLQ");
        assertEquals(2, kept("20261216-230002").length);

        // Sample mode with a count of 1 keeps only the first episode, two seconds long.
        listen("20261216-230003", "sample", 1, "LLQLQ");
        File[] sample = kept("20261216-230003");
        assertEquals(1, sample.length);
        assertEquals(44 + 2 * SECOND_BYTES, sample[0].length());
        Preset preset = Realm.getDefaultInstance().where(Preset.class).equalTo("title", "20261216-230003").findFirst();
        // The episode's file name ties its locked Preset and its snore Measure to the recording.
        assertEquals(sample[0].getName(), preset.getSubtitle());
        assertTrue(preset.isLocked() && preset.getRatio() > 60);
        assertEquals(sample[0].getName(), measures("20261216-230003", 1).get(0).getUnit());
    }
}
