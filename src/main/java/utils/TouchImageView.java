/*
 * Keeps two matrices. One fits the image to the view and is rebuilt in applyMatrix from the
 * drawable's size and the view's size; zoomMatrix holds the accumulated pinch scaling and is
 * applied after it. Each pinch step scales zoomMatrix about the gesture's focus. applyMatrix
 * recombines the two whenever the drawable, the view size or the zoom changes.
 */
package utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms by pinch, about the pinch's centre, between the image fitted to the
 * view (zoom 1) and setMaxZoom.
 */
public class TouchImageView extends AppCompatImageView {
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 3f;
    private float zoom = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the running zoom to the range 1 to maxZoom. Example: at zoom 2 a factor
                // of 2 gives 4, clamped to 3, so the matrix scales by 1.5.
                float next = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                zoomMatrix.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
                // Back at zoom 1 the matrix is reset. This drops the offsets left by scaling about
                // different focus points, so the image returns exactly to its fitted place.
                if (next == 1f) {
                    zoomMatrix.reset();
                }
                zoom = next;
                applyMatrix();
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Does nothing until a drawable is set and the view has been laid out; onSizeChanged calls
        // it again once the size is known.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // postConcat applies the zoom in view coordinates, after the image has been fitted and
        // centred.
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returns true for every event, so the detector receives the whole gesture.
        return true;
    }
}
