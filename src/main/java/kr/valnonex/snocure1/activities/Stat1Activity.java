/*
 * Shows one stored session as a report screen. showSession reads the sessions through the shared
 * Realm, clamps the Settings depth into range, and fills the date, time, monitoring, snore and
 * apnea text views. It then builds a bar chart of that session's Measure records. The previous and
 * next buttons call moveSession, which changes depth and redraws; the delete button asks for
 * confirmation, then deleteSession removes the records and the session folder and redraws. The
 * Realm is opened in onCreate before the first draw and closed in onDestroy, and other buttons
 * open Stat2Activity, HomeActivity and SettingActivity.
 */
package kr.valnonex.snocure1.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kr.valnonex.snocure1.AppResources.ViewIds;
import kr.valnonex.snocure1.R;
import kr.valnonex.snocure1.classes.SessionTimeKt;
import kr.valnonex.snocure1.classes.XLabelMarkerView;
import kr.valnonex.snocure1.model.Measure;
import kr.valnonex.snocure1.model.Preset;
import kr.valnonex.snocure1.model.Session;
import kr.valnonex.snocure1.settings.Settings;

/**
 * The report of one session: the one at index Settings depth among the sessions sorted by their id,
 * as Stat2Activity sets it for a tapped bar.
 */
public final class Stat1Activity extends AppCompatActivity
{
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private Typeface condensedTypeface;
    /**
     * Opened in onCreate before the first showSession and closed in onDestroy; every query of this
     * screen goes through it.
     */
    private Realm realm;
    private HashMap _$_findViewCache;

    /**
     * Looks up each view id once and keeps it in the map; an id that findViewById does not find
     * stores null, which the next call treats as a miss and looks up again.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Casts the view to TextView, so every id passed here must name a TextView or one of its
     * subclasses.
     */
    private void setText(int id, String text) {
        ((TextView) this._$_findCachedViewById(id)).setText((CharSequence) text);
    }

    private RealmResults<Session> sessions() {
        // Sorted ascending by code, so index 0 is the session with the lowest code; depth,
        // moveSession and deleteSession all index into this same order.
        return this.realm.where(Session.class).findAllSorted("code");
    }

    /**
     * Shows the session at depth, kept within the stored sessions; with none, "-" and an empty chart.
     */
    public final void showSession() {
        RealmResults<Session> sessions = this.sessions();
        Settings settings = Settings.Companion.getInstance();
        BarChart chart = (BarChart) this._$_findCachedViewById(ViewIds.chart);
        // With no sessions, the text views show "-" and the chart is emptied; depth is left as it
        // was.
        if(sessions.size() == 0) {
            for(int id : new int[]{ViewIds.textView0, ViewIds.textView1, ViewIds.textView22, ViewIds.textView32,
                    ViewIds.textView33, ViewIds.textView42, ViewIds.textView43}) {
                this.setText(id, "-");
            }
            chart.clear();
            return;
        }
        // Clamps depth to 0..size-1 and stores it back, so this index and the one deleteSession
        // reads are valid: with 3 sessions a depth of 5 becomes 2 and -1 becomes 0. After the last
        // session in order is deleted, this moves depth onto the new last one.
        settings.setDepth(Math.max(0, Math.min(settings.getDepth(), sessions.size() - 1)));
        Session session = sessions.get(settings.getDepth());
        // The id is yyyyMMdd-HHmmss.
        String code = session.readCode();
        // Characters 0 to 7 give year.month.day; the next line takes characters 9 to 12 as
        // hours:minutes and drops the seconds, and a code shorter than 13 characters makes
        // substring throw.
        this.setText(ViewIds.textView0, code.substring(0, 4) + "." + code.substring(4, 6) + "." + code.substring(6, 8));
        this.setText(ViewIds.textView1, code.substring(9, 11) + ":" + code.substring(11, 13));
        int monitorTime = session.readDuration();
        this.setText(ViewIds.textView22, SessionTimeKt.formatDuration(monitorTime));
        this.setText(ViewIds.textView32, SessionTimeKt.formatDuration(session.readTrials()));
        this.setText(ViewIds.textView42, String.valueOf(session.readErrors()));
        // Stat2Activity's rates: snore time per monitoring time in percent, apnea events per hour.
        if(monitorTime > 0) {
            // Integer division keeps one decimal by truncation: 90 snore seconds in 3600 monitored
            // give 90*1000/3600 = 25, shown as 2.5.
            this.setText(ViewIds.textView33, String.valueOf((double)(session.readTrials() * 1000 / monitorTime) / 10.0D));
            // 3 events in 7200 seconds give 3*36000/7200 = 15, shown as 1.5 per hour.
            this.setText(ViewIds.textView43, String.valueOf((double)(session.readErrors() * 36000 / monitorTime) / 10.0D));
        } else {
            // A zero duration would divide by zero, so both rates show "-".
            this.setText(ViewIds.textView33, "-");
            this.setText(ViewIds.textView43, "-");
        }

        // One bar an event, as long as the event, labelled with its time from the start.
        RealmResults<Measure> measures = this.realm.where(Measure.class).equalTo("name", code).findAllSorted("low");
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for(int index = 0; index < measures.size(); index++) {
            Measure measure = measures.get(index);
            // x is the bar index, not the time, so bars are evenly spaced; the formatter and
            // marker map each index back to the label at the same position.
            entries.add(new BarEntry((float) index, (float) measure.getOffset()));
            // Count 2 is the apnea state AudioPoller stores and is drawn red; snore episodes and
            // any other count are drawn blue.
            colors.add(measure.getCount() == 2 ? Color.rgb(229, 57, 53) : Color.rgb(1, 172, 200));
            labels.add(SessionTimeKt.formatDuration(measure.getLow()));
        }
        BarDataSet dataSet = new BarDataSet(entries, "Events");
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        BarData data = new BarData();
        data.addDataSet(dataSet);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels.toArray(new String[0])));
        // Granularity 1 keeps axis labels on whole indexes, the only positions
        // IndexAxisValueFormatter has labels for.
        xAxis.setGranularity(1.0F);
        xAxis.setGranularityEnabled(true);
        // -1 is opaque white as an ARGB int.
        xAxis.setTextColor(-1);
        chart.getAxisLeft().setTextColor(-1);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setMarker(new XLabelMarkerView(this, R.layout.marker_view, labels));
        // invalidate makes the chart redraw with the new data.
        chart.setData(data);
        chart.invalidate();
    }

    /** Moves depth by the step when the session there exists. */
    public final void moveSession(int step) {
        Settings settings = Settings.Companion.getInstance();
        int depth = settings.getDepth() + step;
        // Steps past either end are ignored, so depth stays put and nothing redraws; the previous
        // button passes -1, toward lower codes.
        if(depth >= 0 && depth < this.sessions().size()) {
            settings.setDepth(depth);
            this.showSession();
        }
    }

    /** Deletes the shown session, its Measure and Preset records, and its folder. */
    public final void deleteSession() {
        RealmResults<Session> sessions = this.sessions();
        if(sessions.size() == 0) {
            return;
        }
        // Uses the stored depth as the last showSession clamped it.
        String code = sessions.get(Settings.Companion.getInstance().getDepth()).readCode();
        // The three queries select the session by its code, and its Measure and Preset records by
        // name and title holding that code, all handled in one transaction.
        this.realm.executeTransaction(new TransactionCallback(
                this.realm.where(Session.class).equalTo("code", code).findAll(),
                this.realm.where(Measure.class).equalTo("name", code).findAll(),
                this.realm.where(Preset.class).equalTo("title", code).findAll()));
        File folder = new File(SessionTimeKt.getSessionDirectory(code));
        File[] files = folder.listFiles();
        // listFiles gives null when the folder does not exist or is not a directory; files are
        // removed first because File.delete fails on a non-empty directory.
        if(files != null) {
            for(File file : files) {
                file.delete();
            }
        }
        folder.delete();
        // Redraws, clamping depth if the deleted session was the last in order.
        this.showSession();
    }

    private void open(final Class<?> activity, int buttonId) {
        ((Button) this._$_findCachedViewById(buttonId)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Stat1Activity.this.startActivity(new Intent((Context)Stat1Activity.this, activity));
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stat1);
        Context context = this.getApplicationContext();
        Configuration config = this.getResources().getConfiguration();
        SessionTimeKt.resetFontScale(context, config);
        this.regularTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Regular.ttf");
        this.boldTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Bold.ttf");
        this.condensedTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/AkzidenzGroteskMediumCond.otf");
        for(int id : new int[]{ViewIds.button_left, ViewIds.button_right, ViewIds.textView0}) {
            ((TextView) this._$_findCachedViewById(id)).setTypeface(this.boldTypeface);
        }
        for(int id : new int[]{ViewIds.textView1, ViewIds.textView21, ViewIds.textView31, ViewIds.textView41}) {
            ((TextView) this._$_findCachedViewById(id)).setTypeface(this.regularTypeface);
        }
        for(int id : new int[]{ViewIds.textView22, ViewIds.textView32, ViewIds.textView33, ViewIds.textView42, ViewIds.textView43}) {
            ((TextView) this._$_findCachedViewById(id)).setTypeface(this.condensedTypeface);
        }
        // Must come before showSession, since sessions queries through this field.
        this.realm = Realm.getDefaultInstance();
        this.showSession();
        ((Button) this._$_findCachedViewById(ViewIds.button_sessionPrevious)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Stat1Activity.this.moveSession(-1);
            }
        });
        ((Button) this._$_findCachedViewById(ViewIds.button_sessionFoward)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Stat1Activity.this.moveSession(1);
            }
        });
        ((Button) this._$_findCachedViewById(ViewIds.button_sessionDel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog dialog = new AlertDialog.Builder(Stat1Activity.this).create();
                dialog.setTitle(Stat1Activity.this.getString(R.string.delete));
                dialog.setMessage(Stat1Activity.this.getString(R.string.sessionDelete));
                dialog.setIcon(android.R.drawable.ic_menu_delete);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, Stat1Activity.this.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Stat1Activity.this.deleteSession();
                    }
                });
                // No listener: the dialog just closes and nothing is deleted.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, Stat1Activity.this.getString(R.string.no), (DialogInterface.OnClickListener) null);
                dialog.show();
            }
        });
        this.open(Stat2Activity.class, ViewIds.button_right);
        this.open(HomeActivity.class, ViewIds.button60);
        this.open(SettingActivity.class, ViewIds.button62);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.realm != null) {
            // Null only if onCreate ended before opening it.
            this.realm.close();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, so a font size change made while the screen was hidden is
        // overridden again.
        SessionTimeKt.resetFontScale(this.getApplicationContext(), this.getResources().getConfiguration());
    }
}
