/*
 * Stand-in for the edmodo cropper library's com.edmodo.cropper.CropImageView: shows a bitmap
 * fitted into the view with a crop window over it. The window is the whole image, or with a fixed
 * aspect ratio the largest centred area of that ratio; a drag moves it. rotateImage turns the image
 * and getCroppedImage returns the part of the (turned) image inside the window.
 */
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Unlike the library's view, whose crop window can also be resized by dragging its edges and
 * corners, a drag here only moves a window of fixed size; setImageBitmap, setFixedAspectRatio,
 * rotateImage and, while the ratio is fixed, setAspectRatio put it back to its start.
 */
public class CropImageView extends FrameLayout {

    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    /** The crop window, in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private final CropView cropView;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropView = new CropView(context);
        addView(cropView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("aspect ratio values must be greater than 0");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        if (fixedAspectRatio) {
            resetCropRect();
        }
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropRect();
    }

    /**
     * Turns the image by degrees (positive is clockwise) and puts the crop window back to its start.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        resetCropRect();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        cropRect.round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (r.width() <= 0 || r.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
        } else {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (fixedAspectRatio) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                float cw = w;
                float ch = w / ratio;
                if (ch > h) {
                    ch = h;
                    cw = h * ratio;
                }
                float left = (w - cw) / 2;
                float top = (h - ch) / 2;
                cropRect.set(left, top, left + cw, top + ch);
            } else {
                cropRect.set(0, 0, w, h);
            }
        }
        cropView.invalidate();
    }

    /**
     * Draws the image and the window, and moves the window with a drag.
     */
    private class CropView extends View {

        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint shadePaint = new Paint();
        private final Paint borderPaint = new Paint();
        private float lastX;
        private float lastY;

        CropView(Context context) {
            super(context);
            shadePaint.setColor(Color.argb(160, 0, 0, 0));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(3);
        }

        /** Scale from bitmap pixels to view pixels (the image fits the view, centred). */
        private float scale() {
            return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        }

        private RectF toView(RectF r) {
            float s = scale();
            float dx = (getWidth() - bitmap.getWidth() * s) / 2;
            float dy = (getHeight() - bitmap.getHeight() * s) / 2;
            return new RectF(dx + r.left * s, dy + r.top * s, dx + r.right * s, dy + r.bottom * s);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            RectF image = toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            canvas.drawBitmap(bitmap, null, image, bitmapPaint);
            RectF window = toView(cropRect);
            canvas.drawRect(image.left, image.top, image.right, window.top, shadePaint);
            canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shadePaint);
            canvas.drawRect(image.left, window.top, window.left, window.bottom, shadePaint);
            canvas.drawRect(window.right, window.top, image.right, window.bottom, shadePaint);
            canvas.drawRect(window, borderPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null || !isEnabled()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float s = scale();
                    float dx = (event.getX() - lastX) / s;
                    float dy = (event.getY() - lastY) / s;
                    dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
                    dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
                    cropRect.offset(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    return true;
                default:
                    return true;
            }
        }
    }
}
