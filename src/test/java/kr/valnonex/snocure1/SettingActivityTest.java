/*
 * Checks the settings screen: language and recording choices step through fixed lists and stop at
 * their ends, a home screen built afterwards picks up the stored values, and confirmed deletion
 * removes whole session folders under DCIM until usage fits the capacity. Session folders are made
 * from sparse files of a set size, each with a locked Preset of the same title, so usage and lock
 * state can be checked after deletion. click() idles the main looper, so dialogs and posted
 * updates are in place before each assertion.
 */
package kr.valnonex.snocure1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.realm.Realm;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.valnonex.snocure1.activities.HomeActivity;
import kr.valnonex.snocure1.activities.SettingActivity;
import kr.valnonex.snocure1.activities.Stat1Activity;
import kr.valnonex.snocure1.classes.PrefsStore;
import kr.valnonex.snocure1.model.Preset;
import kr.valnonex.snocure1.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
    /**
     * Kept so the helpers reach the activity that setup() built.
     */
    private ActivityController<SettingActivity> controller;

    @After
    public void englishAgain() {
        // The language test switches the default locale to Korean, and resetting it keeps later
        // tests' English strings matching.
        Locale.setDefault(Locale.US);
    }

    private SettingActivity open() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        return controller.get();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        // Idling runs the work the click posted, such as showing a dialog or switching the
        // language.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void languageShowsTheFirstEntryOnANewInstallAndSwitchesTheScreen() {
        open();
        // A new install shows the first language entry.
        assertEquals("한국어", text(R.id.textView00));
        click(R.id.button01);
        assertEquals(1, prefs.getLanguage());
        assertEquals("English", text(R.id.textView00));
        assertEquals("Language", text(R.id.textView0));
        // A step at the last entry leaves English in place, so the list does not wrap.
        click(R.id.button01);
        assertEquals("English", text(R.id.textView00));
        click(R.id.button00);
        assertEquals(0, prefs.getLanguage());
        // Choosing entry 0 sets the default locale to Korean, and the screen's labels follow.
        assertEquals("ko", Locale.getDefault().getLanguage());
        assertEquals("언어", text(R.id.textView0));
        assertEquals("한국어", text(R.id.textView00));
    }

    @Test
    public void recordingChoicesStepWithinTheirArraysAndHomeFollowsThem() {
        open();
        assertEquals("8 hours", text(R.id.textView10));
        // Three steps up and one down from 8 hours land on 10, which is stored.
        click(R.id.button11);
        click(R.id.button11);
        click(R.id.button11);
        click(R.id.button10);
        assertEquals("10 hours", text(R.id.textView10));
        assertEquals(10, prefs.getRecordLength());

        assertEquals("Sample", text(R.id.textView40));
        // Record mode 1 hides Layout5 and textView5.
        click(R.id.button41);
        assertEquals(View.GONE, controller.get().findViewById(R.id.Layout5).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.textView5).getVisibility());
        // Two more steps stop at mode 2, the last entry, named Total.
        click(R.id.button41);
        click(R.id.button41);
        assertEquals("Total", text(R.id.textView40));
        assertEquals("Keeps the whole night", text(R.id.textView41));
        assertEquals(2, prefs.getRecordMode1());

        assertEquals("20 recordings", text(R.id.textView50));
        click(R.id.button51);
        assertEquals("30 recordings", text(R.id.textView50));
        // The sample number is stored as a string, and so is the capacity below.
        assertEquals("30", prefs.getSampleNumber());

        assertEquals("5120 MB", text(R.id.textView80));
        click(R.id.button80);
        assertEquals("2048 MB", text(R.id.textView80));
        assertEquals("2048", prefs.getDataCapacity());

        // A home screen built afterwards reads the stored values: 10 limit hours, the sample name
        // total and a count of 30.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(10, home.getLimitHours());
        assertEquals("total", Settings.getInstance().getSampleName());
        assertEquals(30, Settings.getInstance().getSampleCount());

        // Stepping down twice returns to mode 0 and shows Layout5 again.
        click(R.id.button40);
        click(R.id.button40);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.Layout5).getVisibility());
        assertEquals(0, prefs.getRecordMode1());
    }

    private static File sessionFolder(String session, long megabytes) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ValnoNex/" + session);
        folder.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(folder, "total.wav"), "rw")) {
            // setLength gives the file the requested size without writing data, so a 3000 MB
            // session costs no test time.
            file.setLength(megabytes * 1024 * 1024);
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Each folder gets a locked Preset titled with the session code, and the deletion tests
        // check that lock afterwards.
        Preset preset = realm.createObject(Preset.class);
        preset.setTitle(session);
        preset.setLocked(true);
        realm.commitTransaction();
        return folder;
    }

    private static boolean locked(String session) {
        return Realm.getDefaultInstance().where(Preset.class).equalTo("title", session).findFirst().isLocked();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dataOverCapacityIsDeletedSessionBySessionWhenConfirmed() throws Exception {
        File first = sessionFolder("20261201-000000", 3000);
        File second = sessionFolder("20261202-000000", 3000);
        open();
        // Two 3000 MB sessions give 6000 MB, above the default capacity of 5120 MB.
        assertEquals("Data usage: 6000 MB", text(R.id.textView8));
        click(R.id.button82);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Nothing was deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(first.exists() && second.exists());

        click(R.id.button82);
        // Confirming removes one session, bringing 6000 down to 3000, within the capacity; the
        // test does not fix which one goes.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Data usage: 3000 MB", text(R.id.textView8));
        assertTrue(first.exists() != second.exists());
        // The removed session's Preset is unlocked and the kept one stays locked.
        assertEquals(first.exists(), locked("20261201-000000"));
        assertEquals(second.exists(), locked("20261202-000000"));
        Button delete = controller.get().findViewById(R.id.button82);
        assertTrue(delete.isClickable());
        assertEquals("Delete data", delete.getText().toString());
        assertEquals("Data usage fits the capacity", ShadowToast.getTextOfLatestToast());
        // With usage within capacity the button answers with a toast and shows no dialog.
        click(R.id.button82);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sessionFoldersThatCannotBeRemovedEndTheDeletion() throws Exception {
        prefs.setDataCapacity("2048");
        for (String session : new String[]{"20261201-000000", "20261202-000000"}) {
            // A nested parts/part1 directory keeps each session folder from being removed.
            new File(sessionFolder(session, 3000), "parts/part1").mkdirs();
        }
        open();
        click(R.id.button82);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Against a 2048 MB capacity, usage still drops from 6000 to 3000 before a failed removal
        // ends the deletion with a toast, and the button stays usable.
        assertEquals("Data usage: 3000 MB", text(R.id.textView8));
        assertEquals("Some data could not be deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().findViewById(R.id.button82).isClickable());
    }

    @Test
    public void navigationOpensHomeAndTheReport() {
        open();
        click(R.id.button60);
        assertEquals(HomeActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        click(R.id.button61);
        assertEquals(Stat1Activity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
