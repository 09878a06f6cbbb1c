// Stand-in for Baidu Map SDK (com.baidu.mapapi; not served on Maven Central, and its renderer needs
// native libraries); a plain View that owns one BaiduMap, draws its lines, markers and labels over a plain
// background, and passes taps to the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xF0));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xF0));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.getOverlays().clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift is acted on, as a tap on a marker; dragging or pinching never moves
        // or zooms the map, unlike Baidu's view, which pans and zooms by gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            return map.tap(event.getX(), event.getY(), 24 * getResources().getDisplayMetrics().density) || super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polyline) {
                Polyline line = (Polyline) o;
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                for (int i = 1; i < line.points.size(); i++) {
                    PointF a = map.toScreen(line.points.get(i - 1));
                    PointF b = map.toScreen(line.points.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                if (m.icon == null || m.position == null) continue;
                if (m.icon.bitmap == null) m.icon.bitmap = BitmapFactory.decodeResource(getResources(), m.icon.resourceId);
                Bitmap b = m.icon.bitmap;
                if (b == null) continue;
                PointF p = map.toScreen(m.position);
                canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
            } else if (o instanceof Text) {
                Text t = (Text) o;
                if (t.text == null || t.position == null) continue;
                paint.setColor(t.fontColor);
                paint.setTextSize(t.fontSize);
                paint.setTypeface(t.typeface);
                PointF p = map.toScreen(t.position);
                canvas.drawText(t.text, p.x, p.y, paint);
            }
        }
    }
}
