// Stand-in for MPAndroidChart's XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    /** This stand-in draws the labels at the bottom. */
    public void setPosition(XAxisPosition position) {
    }
}
