package com.valberia.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Draws up to four drawables as one tile inside its bounds: one fills it, two take the left and
 * right halves, a third and fourth split the right half (three) or both halves (four) into
 * quarters. Used for the cluster icons on the complaint map.
 */
public class MultiDrawable extends Drawable {
    private final List<Drawable> drawables;

    public MultiDrawable(List<Drawable> drawables) {
        this.drawables = drawables;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int count = Math.min(4, drawables.size());
        int midX = b.left + b.width() / 2;
        int midY = b.top + b.height() / 2;
        for (int i = 0; i < count; i++) {
            Rect tile;
            if (count == 1) {
                tile = new Rect(b);
            } else if (i == 0) {
                tile = count == 4 ? new Rect(b.left, b.top, midX, midY) : new Rect(b.left, b.top, midX, b.bottom);
            } else if (count == 2) {
                tile = new Rect(midX, b.top, b.right, b.bottom);
            } else if (i == 1) {
                tile = new Rect(midX, b.top, b.right, midY);
            } else if (i == 2 && count == 3) {
                tile = new Rect(midX, midY, b.right, b.bottom);
            } else if (i == 2) {
                tile = new Rect(b.left, midY, midX, b.bottom);
            } else {
                tile = new Rect(midX, midY, b.right, b.bottom);
            }
            drawables.get(i).setBounds(tile);
            drawables.get(i).draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable d : drawables) {
            d.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable d : drawables) {
            d.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
