/*
 * Tests the statistics screen, which sums stored sessions overall and per GMG score into snoring
 * percent, apneas per hour and hours per session, draws one bar per session, and opens a session's
 * report when its bar is tapped or when it has no monitoring time. storeSession is shared with the
 * report test and leaves the session date unset.
 */
package kr.valnonex.snocure1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kr.valnonex.snocure1.activities.HomeActivity;
import kr.valnonex.snocure1.activities.SettingActivity;
import kr.valnonex.snocure1.activities.Stat1Activity;
import kr.valnonex.snocure1.activities.Stat2Activity;
import kr.valnonex.snocure1.model.Session;
import kr.valnonex.snocure1.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class Stat2ActivityTest {
    private Stat2Activity stat;

    /** Stores a session as a stop saves it. */
    static void storeSession(String code, int monitorTime, int snoreTime, int apneaCounts, int gmg) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Monitoring time, snoring time, apnea count and GMG go into duration, trials, errors and
        // score.
        Session session = realm.createObject(Session.class);
        session.setCode(code);
        session.setDuration(monitorTime);
        session.setTrials(snoreTime);
        session.setErrors(apneaCounts);
        session.setScore(gmg);
        realm.commitTransaction();
    }

    @Before
    public void noDepth() {
        // Depth lives in the shared Settings singleton, so it is reset to 0 before each test.
        Settings.getInstance().setDepth(0);
    }

    private void open() {
        stat = Robolectric.buildActivity(Stat2Activity.class).setup().get();
    }

    private TextView view(int id) {
        return stat.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    private String nextActivity() {
        return shadowOf(stat).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void overallAndPerGmgRatesWithChartsAndATappedBarOpensItsReport() {
        storeSession("20261201-230000", 7200, 1440, 12, 0);
        storeSession("20261202-230000", 3600, 360, 2, 2);
        open();
        int red = stat.getResources().getColor(R.color.text5);
        // Overall snoring is (1440 + 360) / (7200 + 3600) = 16.67 percent, shown cut to 16.6, and
        // 12 + 2 apneas over 3 hours give 4.67, shown as 4.6.
        assertEquals("16.6", text(R.id.textView22));
        assertEquals(red, view(R.id.textView22).getCurrentTextColor());
        assertEquals("4.6", text(R.id.textView32));
        assertNotEquals(red, view(R.id.textView32).getCurrentTextColor());
        // 1.5 is three monitored hours over two sessions.
        assertEquals("1.5", text(R.id.textView42));
        // The GMG 0 column holds only the first session: 20.0 percent, 6.0 apneas per hour and 2.0
        // hours; no session has GMG 1, so that column shows a dash.
        assertEquals("20.0", text(R.id.textView23));
        assertEquals("6.0", text(R.id.textView33));
        assertEquals(red, view(R.id.textView33).getCurrentTextColor());
        assertEquals("2.0", text(R.id.textView43));
        assertEquals("-", text(R.id.textView24));
        assertEquals("10.0", text(R.id.textView25));
        assertEquals("2.0", text(R.id.textView35));
        assertEquals("1.0", text(R.id.textView45));

        BarChart snore = stat.findViewById(R.id.chart_snore);
        BarDataSet snoreSet = snore.getData().getDataSetByIndex(0);
        assertEquals(20.0f, snoreSet.getEntryForIndex(0).getY(), 0f);
        assertEquals(10.0f, snoreSet.getEntryForIndex(1).getY(), 0f);
        assertEquals(android.graphics.Color.rgb(1, 172, 200), snoreSet.getColor(1));
        assertEquals("12/02", snore.getXAxis().getValueFormatter().getFormattedValue(1f, snore.getXAxis()));
        // With top rates of 20 percent and 6 per hour, the axes end at 60 and 30.
        assertEquals(60f, snore.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals("30", snore.getAxisLeft().getValueFormatter().getFormattedValue(30f, snore.getAxisLeft()));
        BarChart apnea = stat.findViewById(R.id.chart_apnea);
        assertEquals(6.0f, apnea.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(30f, apnea.getAxisLeft().getAxisMaximum(), 0f);
        // The apnea axis labels values with words, so 15 reads Moderate.
        assertEquals("Moderate", apnea.getAxisLeft().getValueFormatter().getFormattedValue(15f, apnea.getAxisLeft()));

        // Tapping the second bar sets depth 1 and opens the report for that session.
        apnea.highlightValue(1f, 0);
        assertEquals(1, Settings.getInstance().getDepth());
        assertEquals(Stat1Activity.class.getName(), nextActivity());
    }

    @Test
    public void axisTopsFollowTheHighestRateAndASessionWithoutMonitoringTimeStopsTheTotals() {
        storeSession("20261203-230000", 1000, 725, 10, 1);
        storeSession("20261204-230000", 0, 0, 0, 2);
        storeSession("20261205-230000", 3600, 360, 2, 1);
        open();
        // Idling runs any work the screen posted during creation before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The session without monitoring time, stored second, sets depth 1 and opens its report.
        assertEquals("A session has no monitoring time", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Settings.getInstance().getDepth());
        assertEquals(Stat1Activity.class.getName(), nextActivity());
        // Totals stop there: the GMG 1 column holds only 725 / 1000 = 72.5 percent, because the
        // third session's 360 / 3600 is left out, and the GMG 2 column stays empty.
        assertEquals("72.5", text(R.id.textView24));
        assertEquals("72.5", text(R.id.textView22));
        assertEquals("-", text(R.id.textView25));
        // A top snoring rate of 72.5 gives an axis end of 80, and 10 apneas in 1000 seconds, which
        // is 36 per hour, give 40.
        assertEquals(80f, ((BarChart) stat.findViewById(R.id.chart_snore)).getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(40f, ((BarChart) stat.findViewById(R.id.chart_apnea)).getAxisLeft().getAxisMaximum(), 0f);
    }

    @Test
    public void aFirstSessionWithoutMonitoringTimeLeavesTheValuesEmpty() {
        storeSession("20261206-230000", 0, 0, 0, 0);
        open();
        // A first session without monitoring time opens its report before anything is summed,
        // leaving dashes and no chart data.
        assertEquals(Stat1Activity.class.getName(), nextActivity());
        assertEquals("-", text(R.id.textView22));
        assertNull(((BarChart) stat.findViewById(R.id.chart_snore)).getData());
    }

    @Test
    public void withoutSessionsTheValuesShowDashesAndTheChartsAreEmpty() {
        open();
        for (int id : new int[]{R.id.textView22, R.id.textView25, R.id.textView35, R.id.textView45}) {
            assertEquals("-", text(id));
        }
        assertNull(((BarChart) stat.findViewById(R.id.chart_snore)).getData());
        assertNull(((BarChart) stat.findViewById(R.id.chart_apnea)).getData());
    }

    @Test
    public void navigationOpensHomeTheReportAndSettings() {
        open();
        // No idling happens between these clicks, and each started intent is already recorded when
        // it is read.
        stat.findViewById(R.id.button60).performClick();
        assertEquals(HomeActivity.class.getName(), nextActivity());
        stat.findViewById(R.id.button_left).performClick();
        assertEquals(Stat1Activity.class.getName(), nextActivity());
        stat.findViewById(R.id.button62).performClick();
        assertEquals(SettingActivity.class.getName(), nextActivity());
    }
}
