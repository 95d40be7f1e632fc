/*
 * Trims the border of pixels whose whole ARGB value is 0 from a bitmap. Four scans over one pixel
 * array find the leftmost column, top row, rightmost column and bottom row holding any non-zero
 * pixel; each later scan starts inside the bounds already found. Example: in a 4×3 bitmap whose
 * only non-zero pixel is at (2,1), the bounds come out as 2,1,2,1 and the result is the 1×1 bitmap
 * at (2,1). A bitmap with no non-zero pixel keeps the default bounds and comes back at full size.
 */
package com.valberia.ui.user;

import android.graphics.Bitmap;

public class RemovingTransparency {

    /**
     * Shared by all callers; each call overwrites it with its latest result.
     */
    public static Bitmap croppedBitmap;

    public static Bitmap cropTransparency(Bitmap bit) {

        // Copies every pixel into a row-major array with stride equal to the width, so pixel (x,y)
        // sits at x + y*width.
        int[] pixels = new int[bit.getWidth() * bit.getHeight()];
        bit.getPixels(pixels, 0, bit.getWidth(), 0, 0, bit.getWidth(), bit.getHeight());

        int firstX = 0, firstY = 0;
        int lastX = bit.getWidth() - 1, lastY = bit.getHeight() - 1;

        outer:
        for (int x = 0; x < bit.getWidth(); x++) {
            for (int y = 0; y < bit.getHeight(); y++) {
                // Only an exact 0 counts as empty, so a pixel with alpha 0 but non-zero colour
                // bits counts as content.
                if (pixels[x + (y * bit.getWidth())] != 0) {
                    firstX = x;
                    break outer;
                }
            }
        }

        outer:
        for (int y = 0; y < bit.getHeight(); y++) {
            // Columns left of firstX are already known to be all zero, so the scan starts there.
            for (int x = firstX; x < bit.getWidth(); x++) {
                if (pixels[x + (y * bit.getWidth())] != 0) {
                    firstY = y;
                    break outer;
                }
            }
        }

        outer:
        for (int x = bit.getWidth() - 1; x >= firstX; x--) {
            // Rows above firstY hold no content, so the downward scan stops at firstY.
            for (int y = bit.getHeight() - 1; y >= firstY; y--) {
                if (pixels[x + (y * bit.getWidth())] != 0) {
                    lastX = x;
                    break outer;
                }
            }
        }

        outer:
        for (int y = bit.getHeight() - 1; y >= firstY; y--) {
            for (int x = bit.getWidth() - 1; x >= firstX; x--) {
                if (pixels[x + (y * bit.getWidth())] != 0) {
                    lastY = y;
                    break outer;
                }

            }
        }

        // lastX and lastY are inclusive bounds
        croppedBitmap = Bitmap.createBitmap(bit, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1);
        // Returns the same object now stored in the static croppedBitmap field.
        return croppedBitmap;
    }

}
