/*
 * Robolectric tests of app start through HomeActivity. One seeds preferences and checks the home
 * labels, the target time, the custom fonts and a new snoCure.realm file at schema version 8. One
 * writes a version-3 database first and checks that opening the app migrates its fields to version
 * 8. One checks that a monitor job logs under the "firebase" tag on start and again after a
 * sixty-second window.
 */
package kr.valnonex.snocure1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import com.firebase.jobdispatcher.JobParameters;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import kr.valnonex.snocure1.activities.HomeActivity;
import kr.valnonex.snocure1.classes.MonitorJobService;
import kr.valnonex.snocure1.classes.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Reads the shown text of a TextView by id from the created activity.
     */
    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensWithItsFontsAndStoredSettingsOnANewDatabase() {
        // Preferences are written before the activity is built, so setup reads these values.
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.setDelayTime1(2);
        prefs.setWhiteNoise(3);
        prefs.setGmg1(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("10 min", text(home, R.id.textView4));
        assertEquals("Wave", text(home, R.id.textView5));
        assertEquals("GMG 1", text(home, R.id.textView6));
        assertEquals(600, home.getTargetSeconds());
        Typeface regular = ((TextView) home.findViewById(R.id.textView1)).getTypeface();
        // The home text views must carry asset fonts: textView1's differs from the default, and
        // textView0 uses a different one.
        assertNotEquals(Typeface.DEFAULT, regular);
        assertNotEquals(regular, ((TextView) home.findViewById(R.id.textView0)).getTypeface());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "snoCure.realm").exists());
        // A fresh database must already be at the newest schema version.
        assertEquals(8, Realm.getDefaultInstance().getVersion());
    }

    /** A database as version 3 left it: SnoreData with isSnore and isApnea, RecordData, SessionData. */
    private static void storeVersion3Database() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder().name("snoCure.realm");
        // Opening at version 0 creates the file empty; reopening it at 3 runs the migration from
        // 0, which builds the version-3 classes and their fields.
        Realm.getInstance(builder.schemaVersion(0).build()).close();
        Realm.getInstance(builder.schemaVersion(3).migration((realm, oldVersion, newVersion) -> {
            RealmSchema schema = realm.getSchema();
            schema.create("SnoreData").addField("sessionID", String.class).addField("energy", Float.TYPE)
                    .addField("isSnore", Boolean.TYPE).addField("isApnea", Boolean.TYPE).addField("duration", Integer.TYPE);
            schema.create("RecordData").addField("sessionID", String.class);
            schema.create("SessionData").addField("sessionID", String.class);
        }).build()).close();
    }

    @Test
    public void storedVersion3DatabaseIsUpgradedTo8WhenTheAppOpensIt() {
        storeVersion3Database();
        // Setting up HomeActivity is what must upgrade the stored file.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Realm realm = Realm.getDefaultInstance();
        assertEquals(8, realm.getVersion());
        RealmObjectSchema snore = realm.getSchema().get("SnoreData");
        // isSnore and isApnea are gone and state is there, with energy and duration kept.
        assertFalse(snore.hasField("isSnore") || snore.hasField("isApnea"));
        assertTrue(snore.hasField("state") && snore.hasField("energy") && snore.hasField("duration"));
        assertTrue(realm.getSchema().get("RecordData").hasField("decibel"));
        RealmObjectSchema session = realm.getSchema().get("SessionData");
        for (String field : new String[]{"decibelCheck", "decibel", "GMG", "memo"}) {
            assertTrue(field, session.hasField(field));
        }
    }

    @Test
    public void monitorJobRunsOnStartAndAgainAfterItsWindow() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // idle runs the tasks already posted to the main looper, so the first job run logs once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("firebase").size());
        // Advancing the clock 60 seconds reaches the next run, which logs a second time.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals(2, ShadowLog.getLogsForTag("firebase").size());
        // The job stays running until its posted work finishes it.
        assertTrue(new MonitorJobService().onStartJob(new JobParameters() {}));
    }
}
