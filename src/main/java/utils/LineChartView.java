/*
 * Draws the rates as one polyline across the view, inside a 24-pixel margin, with the highest rate
 * at the top and the lowest at the bottom.
 */
package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * A line chart of a symbol's rates in their order, scaled between their lowest and highest
 * value, which it labels.
 */
public class LineChartView extends View {
    private static final int PADDING = 24;
    private final float[] points;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context, float[] points) {
        super(context);
        this.points = points;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setColor(Color.parseColor("#363481"));
        textPaint.setColor(Color.parseColor("#23201F"));
        textPaint.setTextSize(28);
        setMinimumHeight(400);
    }

    public float[] getPoints() {
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points.length == 0) {
            return;
        }
        float min = points[0], max = points[0];
        for (float point : points) {
            min = Math.min(min, point);
            max = Math.max(max, point);
        }
        // When all rates are equal the range would be zero; using 1 avoids dividing by zero and
        // puts every point on the top line.
        float range = max > min ? max - min : 1;
        float width = getWidth() - 2 * PADDING, height = getHeight() - 2 * PADDING;
        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            // Points are spread evenly from the left margin to the right, and a single point sits
            // at the centre. Example: three points in a view 480 wide give a width of 432 and x
            // values of 24, 240 and 456.
            float x = PADDING + (points.length > 1 ? width * i / (points.length - 1) : width / 2);
            // y grows downward, so max - point puts the highest rate at the top. Example: points
            // 10, 20 and 15 in a view 400 high give a height of 352 and y values of 376, 24 and
            // 200.
            float y = PADDING + height * (max - points[i]) / range;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
        canvas.drawText("H " + max, PADDING, PADDING, textPaint);
        // Drawn on a baseline 4 pixels above the bottom edge, below the chart's margin.
        canvas.drawText("L " + min, PADDING, getHeight() - 4, textPaint);
    }
}
