/*
 * Drives the home screen under Robolectric through its setting buttons, the delayed start with
 * white noise, recording a scripted night from the Night microphone source, stopping by a held
 * touch, continuing a recent session and guarded navigation. Each test writes preferences through
 * PrefsStore, or stores Realm sessions, before open() builds the activity, because the screen
 * reads them when created. Settings is a shared singleton, so its depth is reset before every
 * test, and a recording still running is stopped afterwards. Tests expect session state 0 once
 * stopped, 1 right after a start that has not begun recording, and 2 while recording.
 */
package kr.valnonex.snocure1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import kr.valnonex.snocure1.activities.HomeActivity;
import kr.valnonex.snocure1.activities.SettingActivity;
import kr.valnonex.snocure1.activities.Stat1Activity;
import kr.valnonex.snocure1.classes.PrefsStore;
import kr.valnonex.snocure1.classes.SessionTimeKt;
import kr.valnonex.snocure1.model.Session;
import kr.valnonex.snocure1.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
    private HomeActivity home;

    @Before
    public void quietMicrophone() {
        // An empty night makes the first microphone read report an error, so a test that scripts
        // no sound ends listening at once instead of reading another test's source.
        Night.play("");
        // Settings keeps its depth from test to test, so it is put back to 0 here.
        Settings.getInstance().setDepth(0);
    }

    /** A recording still going on is stopped, so that its thread reads no later test's microphone. */
    @After
    public void stopRecording() {
        if (home != null && home.getSessionState() == 2) {
            home.stopSession();
        }
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so its views and handlers
        // are live when this returns.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    /**
     * The hold is timed on the paused main-looper clock: idling for holdMillis runs only the
     * callbacks due within that span, so 200 ms down then up is a short tap and 1500 ms down
     * completes the hold.
     */
    private void touchStop(int action, long holdMillis) {
        home.findViewById(R.id.button_stop).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(holdMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * The same resource URI is used to register media info for a raw sound and to compare it with
     * a player's data source.
     */
    private static DataSource raw(int sound) {
        return DataSource.toDataSource("android.resource://kr.valnonex.snocure1/" + sound);
    }

    /** The dialog's buttons answer through the main looper. */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextActivity() {
        // Each call takes the next started intent off the queue, so consecutive calls see
        // consecutive starts and a refused start leaves it empty.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private static Session session(String code) {
        // Returns null when no stored session has that code.
        return Realm.getDefaultInstance().where(Session.class).equalTo("code", code).findFirst();
    }

    @Test
    public void delayCyclesWrapsIsStoredAndIsRefusedWhileMonitoring() {
        open();
        // Four steps of the delay button reach 90 minutes, and 90 × 60 gives the 5400 target
        // seconds.
        for (int i = 0; i < 4; i++) {
            click(R.id.button10);
        }
        assertEquals("90 min", text(R.id.textView4));
        assertEquals(5400, home.getTargetSeconds());
        // A fifth step wraps to 0 minutes, and 0 is what gets stored.
        click(R.id.button10);
        assertEquals("0 min", text(R.id.textView4));
        assertEquals(0, prefs.getDelayTime1());
        assertEquals(0, home.getTargetSeconds());
        click(R.id.button_start);
        // Once monitoring has started the step is refused with a toast and the label keeps its
        // value.
        click(R.id.button10);
        assertEquals("Not available while monitoring", ShadowToast.getTextOfLatestToast());
        assertEquals("0 min", text(R.id.textView4));
    }

    @Test
    public void countdownPlaysTheNoiseLoopedUntilStartNowAndRefusesChangesWhileRecording() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the screen creates is collected in creation order, so the indexes
        // below follow the sound changes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (int sound : new int[]{R.raw.pink, R.raw.ocean, R.raw.wave, R.raw.rain}) {
            // A 1000 ms duration with no preparation delay lets each raw sound prepare at once.
            ShadowMediaPlayer.addMediaInfo(raw(sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        prefs.setDelayTime1(1);
        prefs.setWhiteNoise(1);
        open();
        click(R.id.button_start);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout30).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.Layout1).getVisibility());
        // Stored delay setting 1 gives a 00:05:00 countdown, during which noise setting 1 plays
        // the pink sound looped at volume 0.1.
        assertEquals("00:05:00", text(R.id.textView7));
        MediaPlayer pink = players.get(0);
        assertEquals(raw(R.raw.pink), shadowOf(pink).getDataSource());
        assertTrue(pink.isPlaying() && pink.isLooping());
        assertEquals(0.1f, shadowOf(pink).getLeftVolume(), 0f);

        // Changing the sound releases the old player, leaving it in state END, creates a new
        // player for the next sound and stores the new choice.
        click(R.id.button11);
        assertEquals("Ocean", text(R.id.textView5));
        assertEquals(2, prefs.getWhiteNoise());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(pink).getState());
        assertEquals(raw(R.raw.ocean), shadowOf(players.get(1)).getDataSource());

        // Three more steps go through wave and rain to Off; Off creates no player, so only four
        // exist and the last one, rain, has been stopped.
        click(R.id.button11);
        click(R.id.button11);
        click(R.id.button11);
        assertEquals("Off", text(R.id.textView5));
        assertEquals(4, players.size());
        assertFalse(players.get(3).isPlaying());

        // One more step wraps back to pink as a fifth player, and starting now stops it before
        // recording begins.
        click(R.id.button11);
        click(R.id.button_start1);
        assertFalse(players.get(4).isPlaying());
        assertEquals("Recording", text(R.id.textView8));
        assertEquals(2, home.getSessionState());
        click(R.id.button11);
        assertEquals("White noise can't be changed while recording", ShadowToast.getTextOfLatestToast());
        assertEquals("Pink", text(R.id.textView5));
    }

    @Test
    public void newSessionCountsSnoringAndApneaAndHoldingStopSavesIt() throws Exception {
        prefs.setDelayTime1(0);
        // Sixteen scripted seconds: three loud, ten quiet, two loud, one quiet.
        Night.play("LLL" + "QQQQQQQQQQ" + "LL" + "Q");
        open();
        click(R.id.button12);
        click(R.id.button12);
        // Each GMG click adds one, from 0 to 2, and the value is stored.
        assertEquals("GMG 2", text(R.id.textView6));
        assertEquals(2, prefs.getGmg1());
        click(R.id.button_start);
        String id = Settings.getInstance().getFolderName();
        // The folder name is the session code: eight digits, a dash and six digits.
        assertTrue(id, id.matches("\\d{8}-\\d{6}"));
        // The five loud seconds show as five seconds of snoring, and the ten quiet seconds between
        // the loud runs as one apnea.
        Night.waitFor(() -> text(R.id.textView11).equals("00:00:05") && text(R.id.textView21).equals("1"));

        // Releasing after 200 ms cancels the hold: the progress bar hides, recording goes on and
        // no screen opens.
        touchStop(MotionEvent.ACTION_DOWN, 200);
        touchStop(MotionEvent.ACTION_UP, 0);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.progressBar).getVisibility());
        assertEquals(2, home.getSessionState());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Holding for 1500 ms stops the session, removes the progress ticker from the handler and
        // opens the report.
        touchStop(MotionEvent.ACTION_DOWN, 1500);
        assertEquals(0, home.getSessionState());
        assertFalse(home.getHandler().hasCallbacks(home.getProgressTicker()));
        assertEquals(Stat1Activity.class.getName(), nextActivity());
        Session saved = session(id);
        // The saved session keeps the five snoring seconds as trials, the one apnea as errors and
        // GMG 2 as score.
        assertEquals(5, saved.getTrials());
        assertEquals(1, saved.getErrors());
        assertEquals(2, saved.getScore());
        assertTrue(saved.getDate() != null);
        // The session directory holds two files after the stop.
        assertEquals(2, new File(SessionTimeKt.getSessionDirectory(id)).listFiles().length);
    }

    private void storeSessionEnded(int minutesAgo) {
        storeSessionEnded(minutesAgo, 100);
    }

    /**
     * Stores a session whose date lies minutesAgo minutes before now, with the given monitoring
     * time, 30 trials and 2 errors, ready to be continued.
     */
    private void storeSessionEnded(int minutesAgo, int monitorTime) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Session last = realm.createObject(Session.class);
        last.setCode("20261216-010000");
        // The 60000L literal keeps the product in long arithmetic.
        last.setDate(new Date(new Date().getTime() - minutesAgo * 60000L));
        last.setDuration(monitorTime);
        last.setTrials(30);
        last.setErrors(2);
        realm.commitTransaction();
    }

    @Test
    public void sessionEndedWithinTheHourIsContinuedWithItsCounters() throws Exception {
        prefs.setDelayTime1(0);
        storeSessionEnded(10);
        Night.play("LL" + "QQQQQQQQQQ" + "L");
        open();
        click(R.id.button_start);
        // A session that ended ten minutes ago is offered for continuation, and accepting it
        // reuses its code.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("20261216-010000", Settings.getInstance().getFolderName());
        // This night's three loud seconds and one apnea add to the stored 30 and 2, giving 33 and
        // 3.
        Night.waitFor(() -> text(R.id.textView11).equals("00:00:33") && text(R.id.textView21).equals("3"));
        touchStop(MotionEvent.ACTION_DOWN, 1500);
        Session saved = session("20261216-010000");
        assertEquals(33, saved.getTrials());
        assertEquals(3, saved.getErrors());
        // Monitoring time is added to the stored 100 seconds rather than replacing it.
        assertTrue(saved.getDuration() >= 100);
        // Continuing updates the stored row, so there is still only one session.
        assertEquals(1, Realm.getDefaultInstance().where(Session.class).findAll().size());
    }

    @Test
    public void recordingStopsByItselfOnceTheRecordLengthIsReached() {
        prefs.setDelayTime1(0);
        prefs.setRecordLength(4);
        // A 4-hour record length against a stored monitoring time of 4 × 3600 = 14400 seconds
        // leaves no time, so accepting continuation stops at once and opens the report.
        storeSessionEnded(10, 4 * 3600);
        open();
        click(R.id.button_start);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, home.getSessionState());
        assertEquals(Stat1Activity.class.getName(), nextActivity());
        // A new session in the same screen starts from no time.
        click(R.id.button_start);
        // Declining starts a fresh session at zero monitoring time, so this one keeps recording.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, home.getSessionState());
    }

    @Test
    public void declinedContinuationStartsANewSession() {
        storeSessionEnded(10);
        open();
        click(R.id.button_start);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining gives a new folder name and leaves the session at state 1.
        assertNotEquals("20261216-010000", Settings.getInstance().getFolderName());
        assertEquals(1, home.getSessionState());
    }

    @Test
    public void sessionEndedAnHourAgoIsNotOffered() {
        // A session that ended sixty minutes ago gets no dialog, unlike the ten-minute case, and
        // start goes straight to state 1.
        storeSessionEnded(60);
        open();
        click(R.id.button_start);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, home.getSessionState());
    }

    @Test
    public void navigationOpensScreensAndPagesButNotWhileMonitoring() {
        open();
        // Settings and the report open by explicit class, and the two link buttons start
        // ACTION_VIEW intents.
        click(R.id.button52);
        assertEquals(SettingActivity.class.getName(), nextActivity());
        click(R.id.button51);
        assertEquals(Stat1Activity.class.getName(), nextActivity());
        click(R.id.button_info);
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, info.getAction());
        assertEquals("http://vendor.example/app-info/", info.getDataString());
        click(R.id.button_kakao);
        assertEquals("http://vendor.example", shadowOf(home).getNextStartedActivity().getDataString());
        // Once a session has started, both screen buttons are refused with a toast and nothing is
        // started.
        click(R.id.button_start);
        click(R.id.button52);
        click(R.id.button51);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Not available while monitoring", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backIsRefusedDuringASessionAndASecondBackWhenIdleExits() {
        open();
        click(R.id.button_start);
        // Back during a session only shows a toast.
        home.onBackPressed();
        assertEquals("A session is running", ShadowToast.getTextOfLatestToast());
        home.stopSession();
        // The first back when idle only warns; the second one finishes the activity.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The exit goes on to System.runFinalizersOnExit, which Android has and JDK 17 lacks.
        assertThrows(NoSuchMethodError.class, home::onBackPressed);
        assertTrue(home.isFinishing());
    }
}
