/*
 * Displays one gallery photo through an image matrix, so it is scaled to fit and centred. The
 * matrix is recomputed whenever a bitmap is set or the view is laid out. Setting a bitmap also
 * tells the page loader, if there is one, that the photo is ready.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a photo fitted and centred in the view by its rotated size.
 */
public final class PhotoPagerImageView extends ImageView {
    RotatedBitmap rotatedBitmap;
    /** Told when a photo has been set. */
    PhotoPageLoader pageLoader;

    public PhotoPagerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setImageBitmapReset(Bitmap bitmap) {
        rotatedBitmap = new RotatedBitmap(bitmap, 0);
        setImageBitmap(bitmap);
        fit();
        if (pageLoader != null) {
            pageLoader.notifyLoaded();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    private void fit() {
        // There is nothing to fit before a bitmap is set or before layout gives the view a size;
        // onLayout calls fit again once it has one.
        if (rotatedBitmap == null || rotatedBitmap.bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio keeps the whole photo inside the view: a 2000x1000 photo in a 500x500
        // view gives min(0.25, 0.5) = 0.25, so it shows at 500x250.
        float scale = Math.min(getWidth() / (float) rotatedBitmap.rotatedWidth, getHeight() / (float) rotatedBitmap.rotatedHeight);
        Matrix m = new Matrix();
        // Moves the photo's centre to the origin so that the rotation and scale turn about that
        // centre; the last step puts the centre at the view's centre.
        m.postTranslate(-rotatedBitmap.width / 2f, -rotatedBitmap.height / 2f);
        m.postRotate(rotatedBitmap.getRotation());
        m.postScale(scale, scale);
        m.postTranslate(getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(m);
    }
}
