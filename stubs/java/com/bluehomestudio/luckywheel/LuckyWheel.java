// Stand-in for LuckyWheel's LuckyWheel view, which no registry serves: a plain view that draws its
// segments clockwise from the top and turns so that a chosen segment (1-based) stops at the top.
package com.bluehomestudio.luckywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheel extends View {
    private final List<WheelItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLuckyWheelReachTheTarget listener;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        items.addAll(wheelItems);
        invalidate();
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget target) {
        listener = target;
    }

    /** Turns five full rounds and on to the middle of segment number, then tells the listener. */
    public void rotateWheelTo(int number) {
        float sweep = 360f / items.size();
        float start = (float) Math.ceil(getRotation() / 360f) * 360f;
        animate().rotation(start + 5 * 360f - (number - 0.5f) * sweep).setDuration(3000)
                .withEndAction(() -> {
                    if (listener != null) listener.onReachTarget();
                });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float sweep = 360f / items.size();
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF(0, 0, size, size);
        paint.setTextSize(size / 14);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(items.get(i).color);
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
            double middle = Math.toRadians(-90 + (i + 0.5) * sweep);
            paint.setColor(Color.WHITE);
            canvas.drawText(items.get(i).text, (float) (size / 2 + Math.cos(middle) * size / 3),
                    (float) (size / 2 + Math.sin(middle) * size / 3), paint);
        }
    }
}
