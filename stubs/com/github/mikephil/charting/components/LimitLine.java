// Stand-in for MPAndroidChart's LimitLine: a line across the chart at one value.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
    private final float limit;

    /** This stand-in draws no label. */
    public LimitLine(float limit, String label) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }
}
