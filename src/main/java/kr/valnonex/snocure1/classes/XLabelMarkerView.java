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

    public View _$_findCachedViewById(int paramInt)
    {
        // The cache is built lazily. A view lookup that returns null is stored, read back as null,
        // and looked up again on the next call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View localView = (View)this._$_findViewCache.get(Integer.valueOf(paramInt));
        if (localView == null)
        {
            localView = findViewById(paramInt);
            this._$_findViewCache.put(Integer.valueOf(paramInt), localView);
        }

        return localView;
    }

    public final int getOffsetX(float paramFloat) {
        // Integer division: a width of 101 gives -50, which centres the marker on the point.
        return -(getWidth() / 2);
    }

    public final int getOffsetY(float paramFloat) {
        // Shifting up by the full height puts the marker's bottom edge at the touched point.
        return -getHeight();
    }

    public final ArrayList<String> getMXLabels$app_release() {
        return this.xLabels;
    }

    public final void setMXLabels$app_release(ArrayList<String> paramArrayList) {
        this.xLabels = paramArrayList;
    }

    public XLabelMarkerView(Context context, int paramInt, ArrayList<String> arrayList) {
        super (context, paramInt);
        setMXLabels$app_release(arrayList);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        float offsetX = posX + getOffsetX(posX);
        float offsetY = posY + getOffsetY(posY);
        canvas.translate(offsetX, offsetY);
        draw(canvas);
        // Translating back restores the canvas origin for whatever is drawn after the marker.
        canvas.translate(-offsetX, -offsetY);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        ArrayList<String> localArrayList = this.xLabels;

        // The cast truncates toward zero: 2.9 selects label index 2.
        String text = (String)localArrayList.get((int)e.getX());
        TextView tvContent = (TextView)_$_findCachedViewById(R.id.tvContent);
        tvContent.setText(text);
    }
}
