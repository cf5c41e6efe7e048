/*
 * Builds a statistics screen from every stored Session. It reads the sessions from Realm sorted by
 * code and derives a snore rate from trials and duration, and an apnea rate from errors and
 * duration. It then adds these up overall and for each score 0, 1 and 2, writes the results into
 * text views, and draws two bar charts with one bar per session. onCreate loads fonts, opens the
 * default Realm, runs updateStatistics and wires the navigation buttons; onDestroy closes the
 * Realm. Tapping a bar, or reaching a session whose duration is not positive, stores that bar's
 * index as depth in the Settings singleton and opens Stat1Activity.
 */
package kr.valnonex.snocure1.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.valnonex.snocure1.AppResources.ViewIds;
import kr.valnonex.snocure1.R;
import kr.valnonex.snocure1.classes.SessionTimeKt;
import kr.valnonex.snocure1.model.Session;
import kr.valnonex.snocure1.settings.Settings;

/**
 * Holds the open Realm and the running totals that updateStatistics rebuilds on each call.
 */
public final class Stat2Activity extends AppCompatActivity
{
    /**
     * Loaded from assets in onCreate and applied once to the labels, buttons and value views
     * there.
     */
    private Typeface regularTypeface;
    private Typeface boldTypeface;
    private Typeface condensedTypeface;
    /**
     * Sum of trials over the sessions the loop in updateStatistics reached, of any score.
     */
    private int totalSnoreTime;
    /**
     * Sum of errors over the same sessions as totalSnoreTime.
     */
    private int totalApneaCounts;
    /**
     * Sum of durations over the reached sessions. Zero after the loop means no session was
     * counted, and updateStatistics returns early.
     */
    private int totalMonitorTime;
    /**
     * Opened in onCreate just before updateStatistics runs, and closed in onDestroy.
     * updateStatistics dereferences it without a null check, so it must not run before onCreate
     * has assigned it.
     */
    private Realm realm;
    /**
     * Maps a view id, boxed as Integer, to its view. It is created lazily on the first lookup.
     */
    private HashMap _$_findViewCache;

    public Stat2Activity(){
        super();
    }

    /**
     * Returns the view for id and calls findViewById only on the first request for that id. A null
     * result is stored too, but get then returns null again, so the lookup is simply repeated on
     * the next call.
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
     * Starts Stat1Activity with a plain intent and no extras. Every caller of this method in the
     * class first writes an index into the Settings depth.
     */
    public final void openStat1() {
        Intent intent = new Intent((Context)this, Stat1Activity.class);
        this.startActivity(intent);
    }

    /**
     * Recomputes all statistics and charts from the database. The totals are reset first, so
     * calling it again does not add the sessions twice.
     */
    public final void updateStatistics() {
        this.totalMonitorTime = 0;
        this.totalSnoreTime = 0;
        this.totalApneaCounts = 0;
        Realm realmDB = this.realm;

        // One query object serves two uses: first the sorted list of every session, then a filter
        // for score 2.
        RealmQuery query = realmDB.where(Session.class);
        // Sorted by code ascending. A bar's x value and the depth handed to Stat1Activity are
        // positions in this order.
        RealmResults sessions = query.findAllSorted("code");
        // Only sessions matching GMG 2 feed these two views. Without any match, or without their
        // monitoring time, they show "-".
        RealmResults gmg2 = query.equalTo("score", Integer.valueOf(2)).findAll();
        // Example with one score-2 session of trials 30, errors 2 and duration 7200. The snore
        // line gives 30000 / 7200 = 4 in integer division, shown as 0.4. The apnea line gives
        // 72000 / 7200 = 10, shown as 1.0.
        if(gmg2.size() > 0 && gmg2.sum("duration").intValue() > 0) {
            Number monitorTimeSum = gmg2.sum("duration");
            Number snoreTimeSum = gmg2.sum("trials");
            Number apneaCountSum = gmg2.sum("errors");
            // Multiplying by 1000 before the integer division keeps one decimal digit once the
            // result is divided by 10.0. Digits past that are dropped, not rounded.
            String snore_rate = String.valueOf((double)(snoreTimeSum.intValue() * 1000 / monitorTimeSum.intValue()) / 10.0D);
            String apnea_rate = String.valueOf((double)(apneaCountSum.intValue() * 36000 / monitorTimeSum.intValue()) / 10.0D);
            ((TextView) this._$_findCachedViewById(ViewIds.textView25)).setText((CharSequence)snore_rate);
            ((TextView) this._$_findCachedViewById(ViewIds.textView35)).setText((CharSequence) apnea_rate);
        } else {
            ((TextView) this._$_findCachedViewById(ViewIds.textView25)).setText((CharSequence)"-");
            ((TextView) this._$_findCachedViewById(ViewIds.textView35)).setText((CharSequence) "-");
        }

        // With no sessions at all, both charts are cleared instead.
        if(sessions.size() > 0) {
            // Indexed like the bars. Each slot up to the index where the loop stops gets a label.
            String[] tableTitle = new String[sessions.size()];
            ArrayList BarEntries1 = new ArrayList(sessions.size());
            ArrayList BarEntries2 = new ArrayList(sessions.size());
            // Bar colors, shared by both charts. A color is added only for a session the switch
            // places in a score bucket.
            ArrayList ColorPerEntry1 = new ArrayList();
            // Gray is used only for the value text on the apnea chart, through ColorPerEntry2.
            int gray = Color.rgb(230, 230, 230);
            int darkGray = Color.rgb(94, 94, 94);
            int blue = Color.rgb(1, 172, 200);
            int green = Color.rgb(2, 182, 112);
            // Gets one gray entry for each bar, and is used as the value text colors of the apnea
            // chart.
            ArrayList ColorPerEntry2 = new ArrayList();
            // Per-score accumulators for scores 0, 1 and 2. A count stays zero if no reached
            // session has that score.
            int gmg0MonitorTime = 0;
            int gmg0SnoreTime = 0;
            int gmg0ApneaCounts = 0;
            int gmg0Count = 0;
            int gmg1MonitorTime = 0;
            int gmg1SnoreTime = 0;
            int gmg1ApneaCounts = 0;
            int gmg1Count = 0;
            int gmg2MonitorTime = 0;
            int gmg2SnoreTime = 0;
            int gmg2ApneaCounts = 0;
            int gmg2Count = 0;
            // Highest per-session rates seen, starting at zero. They set the y-axis height of each
            // chart.
            double max_rate_snore = 0.0;
            double max_rate_apnea = 0.0;
            int index = 0;

            // Runs once per session in sorted order. It leaves at the last index, or early on a
            // session whose duration is not positive. sessions.size() > 0 guarantees that index 0
            // exists.
            while(true) {
                // Bar label built from characters 4-5 and 6-7 of the session code
                StringBuilder titleBuilder = new StringBuilder();
                Object entry = sessions.get(index);
                String code = ((Session)entry).readCode();
                // Requires each code to be at least eight characters long, or substring throws.
                // For example, the code "abcd1234" gives the label "12/34".
                titleBuilder.append(code.substring(4, 6)).append("/");
                entry = sessions.get(index);
                code = ((Session)entry).readCode();
                tableTitle[index] = titleBuilder.append(code.substring(6, 8)).toString();
                entry = sessions.get(index);

                // A session with zero or negative duration stops the loop here, before its values
                // reach the totals or a score bucket. So every session counted in a bucket has a
                // positive duration, and gmg0/1/2MonitorTime is above zero whenever its count is.
                // The index is stored as depth so Stat1Activity opens at that session.
                if(((Session)entry).readDuration() <= 0) {
                    Context context = this.getApplicationContext();
                    Toast.makeText(context, (CharSequence)this.getString(R.string.monitorTimeError), Toast.LENGTH_LONG).show();
                    Settings settings = Settings.Companion.getInstance();
                    settings.setDepth(index);
                    this.openStat1();
                    // After the break the method goes on, so the totals and charts are still built
                    // from the sessions before this one while Stat1Activity is being started.
                    break;
                }

                entry = sessions.get(index);
                // Same integer rounding as the database totals. For example, trials 7 and duration
                // 45 give 7000 / 45 = 155, so snoreRate is 15.5.
                int snore_time = ((Session)entry).readTrials() * 1000;
                entry = sessions.get(index);
                float snoreRate = (float)(snore_time / ((Session)entry).readDuration()) / 10.0F;
                entry = sessions.get(index);
                // For example, errors 3 and duration 10800 give 108000 / 10800 = 10, so apneaRate
                // is 1.0.
                int apnea_counts = ((Session)entry).readErrors() * 36000;
                entry = sessions.get(index);
                float apneaRate = (float)(apnea_counts / ((Session)entry).readDuration()) / 10.0F;
                // The rates are compared as doubles so that the maxima keep the same one-decimal
                // values that the bars show.
                if((double)snoreRate > max_rate_snore) {
                    max_rate_snore = (double)snoreRate;
                }

                if((double)apneaRate > max_rate_apnea) {
                    max_rate_apnea = (double)apneaRate;
                }

                entry = sessions.get(index);
                // Totals take every reached session whatever its score, unlike the score buckets
                // below.
                this.totalMonitorTime += ((Session)entry).readDuration();
                entry = sessions.get(index);
                this.totalSnoreTime += ((Session)entry).readTrials();
                entry = sessions.get(index);
                this.totalApneaCounts += ((Session)entry).readErrors();
                entry = sessions.get(index);

                // Only scores 0, 1 and 2 feed a bucket and add a bar color. Score 0 uses dark gray.
                switch(((Session)entry).readScore()) {
                    case 0:
                        entry = sessions.get(index);
                        gmg0MonitorTime += ((Session)entry).readDuration();
                        entry = sessions.get(index);
                        gmg0SnoreTime += ((Session)entry).readTrials();
                        entry = sessions.get(index);
                        gmg0ApneaCounts += ((Session)entry).readErrors();
                        ++gmg0Count;
                        ColorPerEntry1.add(darkGray);
                        break;
                    case 1:
                        entry = sessions.get(index);
                        gmg1MonitorTime += ((Session)entry).readDuration();
                        entry = sessions.get(index);
                        gmg1SnoreTime += ((Session)entry).readTrials();
                        entry = sessions.get(index);
                        gmg1ApneaCounts += ((Session)entry).readErrors();
                        ++gmg1Count;
                        ColorPerEntry1.add(green);
                        break;
                    case 2:
                        entry = sessions.get(index);
                        gmg2MonitorTime += ((Session)entry).readDuration();
                        entry = sessions.get(index);
                        gmg2SnoreTime += ((Session)entry).readTrials();
                        entry = sessions.get(index);
                        gmg2ApneaCounts += ((Session)entry).readErrors();
                        ++gmg2Count;
                        ColorPerEntry1.add(blue);
                        break;
                    default:
                        break;
                }

                // Using the loop index as the x value ties each bar to its tableTitle label and
                // lets the tap listeners use getX() as the session position.
                BarEntries1.add(new BarEntry((float)index, snoreRate));
                BarEntries2.add(new BarEntry((float)index, apneaRate));
                ColorPerEntry2.add(Integer.valueOf(gray));
                // The exit check comes after the entries are added, so the last session still gets
                // its bars.
                if(index == sessions.size() - 1) {
                    break;
                }

                ++index;
            }

            // These totals cover only the sessions the loop reached. The same formulas as the
            // per-session rates are applied to the sums. When the loop stopped at the first
            // session, nothing was counted: the values keep their "-" and the charts stay empty.
            if(this.totalMonitorTime == 0) {
                return;
            }
            // These are the same formulas as the per-session rates, applied to the sums of all
            // reached sessions.
            double score1 = (double)(this.totalSnoreTime * 1000 / this.totalMonitorTime) / 10.0D;
            double score2 = (double)(this.totalApneaCounts * 36000 / this.totalMonitorTime) / 10.0D;
            // The divisor uses sessions.size(), which counts every session, even when the loop
            // stopped early. For example, three sessions with a total duration of 21600 give 21600
            // / 1080 = 20, shown as 2.0.
            double monitor_score = (double)(this.totalMonitorTime / (sessions.size() * 360)) / 10.0D;
            // At 15.0 or more the value takes color text5. Nothing in this method sets it back, so
            // the color remains if a later result falls below the limit.
            if(score1 >= (double) 15.0F) {
                ((TextView) this._$_findCachedViewById(ViewIds.textView22)).setTextColor(this.getResources().getColor(R.color.text5));
            }

            // The apnea limit for the highlight color is 5.0.
            if(score2 >= (double) 5.0F) {
                ((TextView) this._$_findCachedViewById(ViewIds.textView32)).setTextColor(this.getResources().getColor(R.color.text5));
            }

            ((TextView) this._$_findCachedViewById(ViewIds.textView22)).setText((CharSequence)String.valueOf(score1));
            ((TextView) this._$_findCachedViewById(ViewIds.textView32)).setText((CharSequence)String.valueOf(score2));
            ((TextView) this._$_findCachedViewById(ViewIds.textView42)).setText((CharSequence)String.valueOf(monitor_score));
            // A bucket with no reached sessions leaves its three views as they were.
            if(gmg0Count > 0) {
                score1 = (double)(gmg0SnoreTime * 1000 / gmg0MonitorTime) / 10.0D;
                score2 = (double)(gmg0ApneaCounts * 36000 / gmg0MonitorTime) / 10.0D;
                monitor_score = (double)(gmg0MonitorTime / (gmg0Count * 360)) / 10.0D;
                if(score1 >= (double) 15.0F) {
                    ((TextView) this._$_findCachedViewById(ViewIds.textView23)).setTextColor(this.getResources().getColor(R.color.text5));
                }

                if(score2 >= (double) 5.0F) {
                    ((TextView) this._$_findCachedViewById(ViewIds.textView33)).setTextColor(this.getResources().getColor(R.color.text5));
                }

                ((TextView) this._$_findCachedViewById(ViewIds.textView23)).setText((CharSequence)String.valueOf(score1));
                ((TextView) this._$_findCachedViewById(ViewIds.textView33)).setText((CharSequence)String.valueOf(score2));
                ((TextView) this._$_findCachedViewById(ViewIds.textView43)).setText((CharSequence)String.valueOf(monitor_score));
            }

            if(gmg1Count > 0) {
                score1 = (double)(gmg1SnoreTime * 1000 / gmg1MonitorTime) / 10.0D;
                score2 = (double)(gmg1ApneaCounts * 36000 / gmg1MonitorTime) / 10.0D;
                monitor_score = (double)(gmg1MonitorTime / (gmg1Count * 360)) / 10.0D;
                if(score1 >= (double) 15.0F) {
                    ((TextView) this._$_findCachedViewById(ViewIds.textView24)).setTextColor(this.getResources().getColor(R.color.text5));
                }

                if(score2 >= (double) 5.0F) {
                    ((TextView) this._$_findCachedViewById(ViewIds.textView34)).setTextColor(this.getResources().getColor(R.color.text5));
                }

                ((TextView) this._$_findCachedViewById(ViewIds.textView24)).setText((CharSequence)String.valueOf(score1));
                ((TextView) this._$_findCachedViewById(ViewIds.textView34)).setText((CharSequence)String.valueOf(score2));
                ((TextView) this._$_findCachedViewById(ViewIds.textView44)).setText((CharSequence)String.valueOf(monitor_score));
            }

            // This overwrites the textView25 and textView35 values set from the score-2 query
            // above. When the loop reached every session the numbers are equal; it also fills
            // textView45, which that earlier block never sets.
            if(gmg2Count > 0) {
                score1 = (double)(gmg2SnoreTime * 1000 / gmg2MonitorTime) / 10.0D;
                score2 = (double)(gmg2ApneaCounts * 36000 / gmg2MonitorTime) / 10.0D;
                monitor_score = (double)(gmg2MonitorTime / (360 * gmg2Count)) / 10.0D;
                if(score1 >= (double) 15.0F) {
                    ((TextView) this._$_findCachedViewById(ViewIds.textView25)).setTextColor(this.getResources().getColor(R.color.text5));
                }

                if(score2 >= (double) 5.0F) {
                    ((TextView) this._$_findCachedViewById(ViewIds.textView35)).setTextColor(this.getResources().getColor(R.color.text5));
                }

                ((TextView) this._$_findCachedViewById(ViewIds.textView25)).setText((CharSequence)String.valueOf(score1));
                ((TextView) this._$_findCachedViewById(ViewIds.textView35)).setText((CharSequence)String.valueOf(score2));
                ((TextView) this._$_findCachedViewById(ViewIds.textView45)).setText((CharSequence)String.valueOf(monitor_score));
            }

            // The snore bars take the score colors and show no values on top.
            BarDataSet timeline1 = new BarDataSet((List)BarEntries1, "Snore");
            timeline1.setColors((List)ColorPerEntry1);
            timeline1.setDrawValues(false);
            BarData TimelineData1 = new BarData();
            TimelineData1.addDataSet(timeline1);
            // The axis gets at least six steps of 10. For example, a maximum rate of 72.4 gives 7
            // + 1 = 8, so the axis runs to 80 with 9 forced labels; a maximum of 20.0 gives 3,
            // raised to 6, so the axis runs to 60.
            int axisScale = ((int)max_rate_snore / 10 + 1) > 6?((int)max_rate_snore / 10 + 1):6;
            XAxis axis1 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis();
            axis1.setEnabled(true);
            axis1 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis();
            // Maps each whole x value to the tableTitle entry at that index.
            axis1.setValueFormatter((IAxisValueFormatter)(new IndexAxisValueFormatter(tableTitle)));
            axis1 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis();
            axis1.setTextColor(Color.WHITE);
            axis1 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis();
            axis1.setPosition(XAxis.XAxisPosition.BOTTOM);
            axis1 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis();
            axis1.setTextSize(13.0F);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis().setLabelCount(5);
            axis1 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis();
            // Half a bar of padding on each side keeps the first and last bars from being clipped
            // at the edges.
            axis1.setSpaceMin(0.5F);
            axis1 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis();
            axis1.setSpaceMax(0.5F);
            axis1 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis();
            axis1.setDrawLimitLinesBehindData(true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis().setGranularity(1.0F);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis().setGranularityEnabled(true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getXAxis().setDrawGridLines(false);
            // Only the left axis is shown. The right axis is turned off so it adds no second set
            // of labels.
            YAxis axis2 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisRight();
            axis2.setEnabled(false);
            axis2 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisLeft();
            axis2.setEnabled(true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisLeft().setDrawLimitLinesBehindData(true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisLeft().setLabelCount(axisScale + 1, true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisLeft().setValueFormatter((IAxisValueFormatter)(Stat2Activity.NumberAxisFormatter.instance));
            axis2 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisLeft();
            // The maximum equals axisScale steps of 10. This keeps the forced ticks evenly spaced
            // at whole tens.
            axis2.setAxisMaximum((float)axisScale * 10.0F);
            axis2 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisLeft();
            axis2.setAxisMinimum(0.0F);
            axis2 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisLeft();
            axis2.setTextColor(Color.WHITE);
            Legend legend = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getLegend();
            legend.setEnabled(false);
            Description description = ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getDescription();
            description.setEnabled(false);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).setScaleYEnabled(false);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).setExtraBottomOffset(10.0F);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).setTouchEnabled(true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).setOnChartValueSelectedListener((OnChartValueSelectedListener)(new OnChartValueSelectedListener() {
                @Override
                public void onNothingSelected() {
                }

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    Settings settings = Settings.Companion.getInstance();
                    settings.setDepth((int)e.getX());
                    Stat2Activity.this.openStat1();
                }
            }));
            // Reference lines at 10, 30 and 60 are drawn behind the bars. The 30 line object is
            // also added to the apnea chart further down.
            LimitLine yAxisValues1 = new LimitLine(10.0F, "");
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisLeft().addLimitLine(yAxisValues1);
            LimitLine yAxisValues2 = new LimitLine(30.0F, "");
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisLeft().addLimitLine(yAxisValues2);
            LimitLine yAxisValues3 = new LimitLine(60.0F, "");
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).getAxisLeft().addLimitLine(yAxisValues3);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).setData(TimelineData1);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).invalidate();
            // Unlike the snore chart, this one draws each bar's value on top, in gray.
            BarDataSet timeline2 = new BarDataSet((List)BarEntries2, "Apnea_Total");
            timeline2.setColors((List)ColorPerEntry1);
            timeline2.setDrawValues(true);
            timeline2.setValueTextColors((List)ColorPerEntry2);
            BarData TimelineData2 = new BarData();
            TimelineData2.addDataSet(timeline2);
            // The step here is 5 and there are again at least six steps. For example, a maximum
            // apnea rate of 42.0 gives 8 + 1 = 9, so the axis runs to 45 with 10 labels.
            axisScale = ((int)max_rate_apnea / 5 + 1) > 6?((int)max_rate_apnea / 5 + 1):6;
            XAxis axis3 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis();
            axis3.setEnabled(true);
            axis3 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis();
            axis3.setValueFormatter((IAxisValueFormatter)(new IndexAxisValueFormatter(tableTitle)));
            axis3 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis();
            axis3.setTextColor(Color.WHITE);
            axis3 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis();
            axis3.setPosition(XAxis.XAxisPosition.BOTTOM);
            axis3 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis();
            axis3.setTextSize(13.0F);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis().setLabelCount(5);
            axis3 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis();
            axis3.setSpaceMin(0.5F);
            axis3 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis();
            axis3.setSpaceMax(0.5F);
            axis3 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis();
            axis3.setDrawLimitLinesBehindData(true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis().setGranularity(1.0F);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis().setGranularityEnabled(true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getXAxis().setDrawGridLines(false);
            YAxis axis4 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisRight();
            axis4.setEnabled(false);
            axis4 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisLeft();
            axis4.setEnabled(true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisLeft().setDrawLimitLinesBehindData(true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisLeft().setLabelCount(axisScale + 1, true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisLeft().setValueFormatter((IAxisValueFormatter)(new IAxisValueFormatter() {
                @Override
                public final String getFormattedValue(float value, AxisBase ignore) {
                    String label;
                    // Only the ticks at 5, 15 and 30 get text, taken from string resources. Every
                    // other tick returns an empty label.
                    if(value == 5.0F) {
                        label = Stat2Activity.this.getString(R.string.mild);
                    } else if(value == 15.0F) {
                        label = Stat2Activity.this.getString(R.string.moderate);
                    } else {
                        if(value != 30.0F) {
                            return "";
                        }

                        label = Stat2Activity.this.getString( R.string.severe);
                    }

                    return label;
                }
            }));
            axis4 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisLeft();
            // axisScale steps of 5, so the forced ticks land on multiples of 5 and can match 5, 15
            // and 30 exactly.
            axis4.setAxisMaximum((float)axisScale * 5.0F);
            axis4 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisLeft();
            axis4.setAxisMinimum(0.0F);
            axis4 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisLeft();
            axis4.setTextColor(Color.WHITE);
            Legend legend1 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getLegend();
            legend1.setEnabled(false);
            Description description1 = ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getDescription();
            description1.setEnabled(false);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).setScaleYEnabled(false);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).setExtraBottomOffset(10.0F);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).setTouchEnabled(true);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).setOnChartValueSelectedListener((OnChartValueSelectedListener)(new OnChartValueSelectedListener() {
                @Override
                public void onNothingSelected() {
                }

                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    Settings settings = Settings.Companion.getInstance();
                    settings.setDepth((int)e.getX());
                    Stat2Activity.this.openStat1();
                }
            }));
            // Lines at 5 and 15 are added here, and the line at 30 is the same LimitLine object
            // made for the snore chart.
            LimitLine yAxisValues4 = new LimitLine( 5.0F, "");
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisLeft().addLimitLine(yAxisValues4);
            LimitLine yAxisValues5 = new LimitLine( 15.0F, "");
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisLeft().addLimitLine(yAxisValues5);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).getAxisLeft().addLimitLine(yAxisValues2);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).setData(TimelineData2);
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).invalidate();
        } else {
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_snore)).clear();
            ((BarChart) this._$_findCachedViewById(ViewIds.chart_apnea)).clear();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any view lookup, or _$_findCachedViewById returns null for
        // every id.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stat2);
        Context context = this.getApplicationContext();
        Configuration config = this.getResources().getConfiguration();
        // Also called in onStart, so it runs again each time the screen becomes visible.
        SessionTimeKt.resetFontScale(context, config);
        this.regularTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Regular.ttf");
        this.boldTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/Bold.ttf");
        this.condensedTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/AkzidenzGroteskMediumCond.otf");
        ((TextView) this._$_findCachedViewById(ViewIds.textView11)).setTypeface(this.boldTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView12)).setTypeface(this.boldTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView13)).setTypeface(this.boldTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView14)).setTypeface(this.boldTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView15)).setTypeface(this.boldTypeface);
        ((Button) this._$_findCachedViewById(ViewIds.button_left)).setTypeface(this.boldTypeface);
        ((Button) this._$_findCachedViewById(ViewIds.button_right)).setTypeface(this.boldTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView21)).setTypeface(this.regularTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView31)).setTypeface(this.regularTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView41)).setTypeface(this.regularTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView22)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView23)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView24)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView25)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView32)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView33)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView34)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView35)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView42)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView43)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView44)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView45)).setTypeface(this.condensedTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView50)).setTypeface(this.boldTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView51)).setTypeface(this.boldTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView60)).setTypeface(this.regularTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView61)).setTypeface(this.regularTypeface);
        ((TextView) this._$_findCachedViewById(ViewIds.textView62)).setTypeface(this.regularTypeface);
        // Must stay before updateStatistics, which queries this Realm right away.
        this.realm = Realm.getDefaultInstance();
        // The statistics are computed only here, not in onStart. The screen shows the data as it
        // was when the activity was created.
        this.updateStatistics();
        ((Button) this._$_findCachedViewById(ViewIds.button60)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the home screen, leaving this activity on the back stack.
                Intent intent = new Intent((Context)Stat2Activity.this, HomeActivity.class);
                Stat2Activity.this.startActivity(intent);
            }
        }));
        ((Button) this._$_findCachedViewById(ViewIds.button_left)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Unlike a bar tap, this does not write a depth, so Stat1Activity sees whatever
                // depth was last stored.
                Intent intent = new Intent((Context)Stat2Activity.this, Stat1Activity.class);
                Stat2Activity.this.startActivity(intent);
            }
        }));
        ((Button) this._$_findCachedViewById(ViewIds.button62)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the settings screen with a plain intent.
                Intent intent = new Intent((Context)Stat2Activity.this, SettingActivity.class);
                Stat2Activity.this.startActivity(intent);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the close when onCreate ended before it assigned the Realm.
        if(this.realm != null) {
            Realm realm = this.realm;
            realm.close();
        }

    }

    @Override
    protected void onStart() {
        // Reapplies the font scale on each start, matching the call in onCreate.
        super.onStart();
        Context context = this.getApplicationContext();
        Configuration config = this.getResources().getConfiguration();
        SessionTimeKt.resetFontScale(context, config);
    }

    /**
     * Stateless y-axis formatter for the snore chart, shared through one static instance.
     */
    static final class NumberAxisFormatter implements IAxisValueFormatter {
        public static final Stat2Activity.NumberAxisFormatter instance = new Stat2Activity.NumberAxisFormatter();

        NumberAxisFormatter() {
        }

        @Override
        public final String getFormattedValue(float value, AxisBase ignore) {
            // Uses exact float comparison. The forced ticks of the snore chart are whole multiples
            // of 10, so 10, 30 and 60 match exactly, and every other tick gets an empty label.
            return value == 10.0F?"10":(value == 30.0F?"30":(value == 60.0F?"60":""));
        }
    }
}
