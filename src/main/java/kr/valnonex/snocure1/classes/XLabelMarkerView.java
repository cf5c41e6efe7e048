/*
 * MPAndroidChart marker that shows, for a highlighted entry, the label from xLabels at that
 * entry's x index. The chart calls refreshContent to set the text, then draw with the touched
 * point, and the marker is drawn with its bottom centre on that point.
 */
package kr.valnonex.snocure1.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.HashMap;

import kr.valnonex.snocure1.R;

public final class XLabelMarkerView extends MarkerView {
    private HashMap _$_findViewCache;
    private ArrayList<String> xLabels;

    public View _$_findCachedViewById(int id)
    {
        // The cache is created on first lookup; a null result is also stored, so a missing id is
        // searched again on every call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(id);
        if (view == null)
        {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public final int getOffsetX(float posX) {
        // Half the width to the left and the full height up: a 100 by 40 marker at point (300,
        // 200) is drawn from (250, 160).
        return -(getWidth() / 2);
    }

    public final int getOffsetY(float posY) {
        return -getHeight();
    }

    public final ArrayList<String> getXLabels() {
        return this.xLabels;
    }

    public final void setXLabels(ArrayList<String> xLabels) {
        this.xLabels = xLabels;
    }

    public XLabelMarkerView(Context context, int layoutResource, ArrayList<String> xLabels) {
        super (context, layoutResource);
        setXLabels(xLabels);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        float offsetX = posX + getOffsetX(posX);
        float offsetY = posY + getOffsetY(posY);
        canvas.translate(offsetX, offsetY);
        draw(canvas);
        canvas.translate(-offsetX, -offsetY);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The float x is truncated to an index, so 2.7 reads label 2; an x outside the list's
        // range throws IndexOutOfBoundsException.
        String text = this.xLabels.get((int)e.getX());
        TextView tvContent = (TextView)_$_findCachedViewById(R.id.tvContent);
        tvContent.setText(text);
    }
}
