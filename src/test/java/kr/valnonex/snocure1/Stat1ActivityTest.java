/*
 * Tests the single-session report, where the depth in the shared Settings singleton picks the
 * session: 0 is the first stored one and 1 the next. Each test starts from two stored sessions,
 * the second with two Measure events, a Preset and a session folder holding an empty recording, so
 * deletion can be checked across Realm and the file system.
 */
package kr.valnonex.snocure1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import io.realm.Realm;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.valnonex.snocure1.activities.HomeActivity;
import kr.valnonex.snocure1.activities.SettingActivity;
import kr.valnonex.snocure1.activities.Stat1Activity;
import kr.valnonex.snocure1.activities.Stat2Activity;
import kr.valnonex.snocure1.classes.SessionTimeKt;
import kr.valnonex.snocure1.model.Measure;
import kr.valnonex.snocure1.model.Preset;
import kr.valnonex.snocure1.model.Session;
import kr.valnonex.snocure1.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class Stat1ActivityTest {
    private static final String FIRST = "20261201-230000";
    private static final String SECOND = "20261202-231500";
    private Stat1Activity report;

    @Before
    public void twoSessions() throws Exception {
        // Settings outlives each test, so its depth is reset first.
        Settings.getInstance().setDepth(0);
        Stat2ActivityTest.storeSession(FIRST, 7200, 1440, 12, 0);
        Stat2ActivityTest.storeSession(SECOND, 3600, 360, 2, 2);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Each row gives low, offset and count for an event of the second session; the chart
        // checks below show bars placed by low, with the offset as bar height.
        for (int[] event : new int[][]{{100, 12, 2}, {30, 5, 1}}) {
            Measure measure = realm.createObject(Measure.class);
            measure.setName(SECOND);
            measure.setLow(event[0]);
            measure.setOffset(event[1]);
            measure.setCount(event[2]);
        }
        realm.createObject(Preset.class).setTitle(SECOND);
        realm.commitTransaction();
        File folder = new File(SessionTimeKt.getSessionDirectory(SECOND));
        folder.mkdirs();
        new File(folder, "total.wav").createNewFile();
    }

    private void open(int depth) {
        // The depth is set before the activity is built because the report reads it when created.
        Settings.getInstance().setDepth(depth);
        report = Robolectric.buildActivity(Stat1Activity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        report.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheChosenSessionWithItsEventChartAndMarker() {
        open(1);
        assertEquals("2026.12.02", text(R.id.textView0));
        assertEquals("23:15", text(R.id.textView1));
        // 3600 monitoring seconds read 01:00:00, 360 snoring seconds read 00:06:00, and 360 / 3600
        // gives the 10.0 percent.
        assertEquals("01:00:00", text(R.id.textView22));
        assertEquals("00:06:00", text(R.id.textView32));
        assertEquals("10.0", text(R.id.textView33));
        assertEquals("2", text(R.id.textView42));
        // Two apneas in one hour give a rate of 2.0.
        assertEquals("2.0", text(R.id.textView43));
        BarChart chart = report.findViewById(R.id.chart);
        BarDataSet events = chart.getData().getDataSetByIndex(0);
        // Bars follow the events ordered by low: the event at 30 comes first with height 5, and
        // the event at 100 second with height 12 and its own color.
        assertEquals(5f, events.getEntryForIndex(0).getY(), 0f);
        assertEquals(12f, events.getEntryForIndex(1).getY(), 0f);
        assertEquals(Color.rgb(229, 57, 53), events.getColor(1));
        // The x axis labels bar 0 with its low of 30 seconds, and the marker for bar 1 shows its
        // 100 seconds as 00:01:40.
        assertEquals("00:00:30", chart.getXAxis().getValueFormatter().getFormattedValue(0f, chart.getXAxis()));
        chart.highlightValue(1f, 0);
        assertEquals("00:01:40", ((TextView) chart.getMarker().findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void previousAndNextStopAtTheEnds() {
        open(0);
        // At depth 0 previous does nothing, and two forward steps stop at depth 1.
        click(R.id.button_sessionPrevious);
        assertEquals(0, Settings.getInstance().getDepth());
        assertEquals("2026.12.01", text(R.id.textView0));
        click(R.id.button_sessionFoward);
        click(R.id.button_sessionFoward);
        assertEquals(1, Settings.getInstance().getDepth());
        assertEquals("2026.12.02", text(R.id.textView0));
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteRemovesTheSessionItsRecordsAndItsFolderOnceConfirmed() {
        open(1);
        click(R.id.button_sessionDel);
        // Declining the dialog deletes nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, Realm.getDefaultInstance().where(Session.class).findAll().size());
        click(R.id.button_sessionDel);
        // Confirming removes the session with its Measure rows, Preset and folder, then keeps the
        // other session and shows it.
        answer(DialogInterface.BUTTON_POSITIVE);
        Realm realm = Realm.getDefaultInstance();
        assertNull(realm.where(Session.class).equalTo("code", SECOND).findFirst());
        assertEquals(0, realm.where(Measure.class).equalTo("name", SECOND).findAll().size());
        assertEquals(0, realm.where(Preset.class).equalTo("title", SECOND).findAll().size());
        assertFalse(new File(SessionTimeKt.getSessionDirectory(SECOND)).exists());
        assertTrue(realm.where(Session.class).equalTo("code", FIRST).findFirst() != null);
        assertEquals("2026.12.01", text(R.id.textView0));
    }

    @Test
    public void withoutSessionsTheValuesShowDashesAndTheChartIsEmpty() {
        open(1);
        click(R.id.button_sessionDel);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The second delete removes the remaining session, so every value reads a dash and the
        // chart has no data.
        click(R.id.button_sessionDel);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("-", text(R.id.textView0));
        assertEquals("-", text(R.id.textView33));
        assertNull(((BarChart) report.findViewById(R.id.chart)).getData());
    }

    @Test
    public void navigationOpensStatisticsHomeAndSettings() {
        open(0);
        // button_right opens the statistics screen, button60 opens home and button62 opens
        // settings.
        click(R.id.button_right);
        assertEquals(Stat2Activity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        click(R.id.button60);
        assertEquals(HomeActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        click(R.id.button62);
        assertEquals(SettingActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }
}
