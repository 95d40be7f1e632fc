/*
 * Stand-in for com.ahmedadeltito.photoeditorsdk.BrushDrawingView of the photo editor SDK (a
 * customised fork that no registry here serves). A transparent view laid over the image: in
 * drawing mode each touch draws a stroke in the brush colour, or erases earlier strokes in eraser
 * mode. Strokes can be undone one by one or cleared. PhotoEditorSDK drives it.
 */
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BrushDrawingView extends View {

    /** Told when a stroke starts and when it is finished. */
    interface StrokeListener {
        void onStrokeStarted();

        void onStrokeFinished();
    }

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private float lastX, lastY;
    private boolean drawingMode;
    private boolean eraser;
    private int brushColor = Color.BLACK;
    private final float brushSize;
    private final float eraserSize;
    StrokeListener strokeListener;

    public BrushDrawingView(Context context) {
        this(context, null);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        brushSize = 6 * density;
        eraserSize = 24 * density;
    }

    void setBrushDrawingMode(boolean drawingMode) {
        this.drawingMode = drawingMode;
        if (drawingMode) {
            setVisibility(VISIBLE);
        }
    }

    void setBrushColor(int color) {
        brushColor = color;
        eraser = false;
    }

    void setEraser() {
        eraser = true;
    }

    void undoStroke() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    void clear() {
        strokes.clear();
        current = null;
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            paint.setStrokeWidth(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(brushSize);
            paint.setColor(brushColor);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes go into a layer of their own, so the eraser clears strokes only, not the image
        // under this view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                strokes.add(current);
                lastX = x;
                lastY = y;
                if (strokeListener != null) {
                    strokeListener.onStrokeStarted();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.path.lineTo(x, y);
                    current = null;
                    if (strokeListener != null) {
                        strokeListener.onStrokeFinished();
                    }
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
