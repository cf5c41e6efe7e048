// Stand-in for MPAndroidChart's BarChart (the library is served by no registry here): a plain view
// that draws the bars within the axis range in their colours, the limit lines, the axis labels
// from the formatters, and the marker at a selected bar; a tap on a bar selects it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {
    private static final float LEFT = 80f, RIGHT = 16f, TOP = 16f, BOTTOM = 40f;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private MarkerView marker;
    private Highlight highlight;
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private float extraBottomOffset;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /** This stand-in neither scales nor drags. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /**
     * The offset is kept as pixels here; the library converts it from dp.
     */
    public void setExtraBottomOffset(float offset) {
        this.extraBottomOffset = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setData(BarData data) {
        this.data = data;
        this.highlight = null;
    }

    public BarData getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    /** The x range is the entries' own, widened by the x axis spaces; y runs from 0 up. */
    private float[] range() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = 0f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = xMax = 0f;
        }
        float half = data.getBarWidth() / 2f;
        return new float[]{xMin - Math.max(half, xAxis.getSpaceMin()), xMax + Math.max(half, xAxis.getSpaceMax()),
                axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : 0f,
                axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : yMax > 0f ? yMax : 1f};
    }

    private float px(float x, float[] r) {
        return LEFT + (x - r[0]) / (r[1] - r[0]) * (getWidth() - LEFT - RIGHT);
    }

    private float py(float y, float[] r) {
        float bottom = getHeight() - BOTTOM - extraBottomOffset;
        float clamped = Math.max(r[2], Math.min(r[3], y));
        return bottom - (clamped - r[2]) / (r[3] - r[2]) * (bottom - TOP);
    }

    /**
     * The legend, the description and the right axis are never drawn here, though the library's
     * chart draws all three by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float[] r = range();
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, r);
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float half = data.getBarWidth() / 2f;
                paint.setColor(set.getColor(i));
                canvas.drawRect(px(e.getX() - half, r), py(e.getY(), r), px(e.getX() + half, r), py(r[2], r), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor(i));
                    canvas.drawText(String.valueOf(e.getY()), px(e.getX(), r), py(e.getY(), r) - 4f, paint);
                }
            }
        }
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, r);
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize());
            for (float x = (float) Math.ceil(r[0]); x <= r[1]; x += xAxis.getGranularity()) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), px(x, r), getHeight() - extraBottomOffset - 8f, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.getLabelCount() > 1) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextSize(axisLeft.getTextSize());
            for (int k = 0; k < axisLeft.getLabelCount(); k++) {
                float y = r[2] + k * (r[3] - r[2]) / (axisLeft.getLabelCount() - 1);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(y, axisLeft), 4f, py(y, r), paint);
            }
        }
        if (marker != null && highlight != null) {
            marker.draw(canvas, px(highlight.getX(), r), py(highlight.getY(), r));
        }
    }

    private void drawLimitLines(Canvas canvas, float[] r) {
        // Every limit line is gray and unlabelled here; the library draws each one in its own
        // colour, with its label.
        paint.setColor(Color.GRAY);
        for (LimitLine line : axisLeft.getLimitLines()) {
            canvas.drawLine(LEFT, py(line.getLimit(), r), getWidth() - RIGHT, py(line.getLimit(), r), paint);
        }
    }

    /**
     * Only a tap selects here, and only from data set 0 within half a bar width of a whole x; the
     * library's chart also drags and zooms.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] r = range();
            float x = r[0] + (event.getX() - LEFT) / (getWidth() - LEFT - RIGHT) * (r[1] - r[0]);
            highlightValue(Math.round(x), Math.abs(x - Math.round(x)) <= data.getBarWidth() / 2f ? 0 : -1);
        }
        return true;
    }

    /**
     * Selects the entry at x of the given data set and tells the listener, as a tap on its bar does;
     * where there is none, the selection is cleared.
     */
    public void highlightValue(float x, int dataSetIndex) {
        BarEntry found = null;
        if (data != null && dataSetIndex >= 0 && dataSetIndex < data.getDataSetCount()) {
            BarDataSet set = data.getDataSetByIndex(dataSetIndex);
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getX() == x) {
                    found = set.getEntryForIndex(i);
                }
            }
        }
        if (found == null) {
            highlight = null;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            highlight = new Highlight(found.getX(), found.getY(), dataSetIndex);
            if (marker != null) {
                marker.refreshContent(found, highlight);
                marker.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            }
            if (listener != null) {
                listener.onValueSelected(found, highlight);
            }
        }
        invalidate();
    }
}
