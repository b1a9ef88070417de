/*
 * Pairs a bitmap with a rotation in degrees and works out the bounding size of the bitmap once
 * rotated. setBitmap reads the width and height and recomputes that size. A null bitmap leaves the
 * earlier sizes as they were.
 */
package com.mivorio.dev230353.app214341;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
    Bitmap bitmap;
    int height;
    int rotatedHeight;
    int rotatedWidth;
    int rotation;
    int width;

    public RotatedBitmap(Bitmap b, int rot) {
        // Java's % keeps the sign, so 450 becomes 90 and -90 stays -90.
        this.rotation = rot % 360;
        this.setBitmap(b);
    }

    public final int getRotation() {
        return this.rotation % 360;
    }

    public final void setBitmap(Bitmap b) {
        this.bitmap = b;
        if(this.bitmap != null) {
            this.width = b.getWidth();
            this.height = b.getHeight();
            this.updateSize();
        }
    }

    final void updateSize() {
        Matrix m = new Matrix();
        m.preTranslate(-(this.width / 2), -(this.height / 2));
        m.postRotate(this.rotation);
        m.postTranslate(this.width / 2, this.width / 2);
        RectF r = new RectF(0f, 0f, this.width, this.height);
        // mapRect returns the bounding box of the rotated rectangle, so a 200 by 100 bitmap at 90
        // degrees gives a rotated size of 100 by 200.
        m.mapRect(r);
        this.rotatedWidth = ((int)r.width());
        this.rotatedHeight = ((int)r.height());
    }
}
