// Stand-in for MPAndroidChart's BarData: the data sets of one bar chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets = new ArrayList<>();
    /**
     * Fixed here, while the library's BarData lets setBarWidth change it.
     */
    private final float barWidth = 0.85f;

    public void addDataSet(BarDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public float getBarWidth() {
        return barWidth;
    }
}
