/*
 * Loads a picture from a content Uri at reduced size and places it under a centred square frame
 * whose side is 80% of the view's shorter side; the user can then pan and pinch it. fit() sets the
 * starting scale and position once both the image and the view size are known, whichever comes
 * last. Each touch move rebuilds the matrix from a snapshot, and keepCovering() then clamps it.
 * clip() redraws the bitmap through the same matrix, so its result matches what the frame shows on
 * screen.
 */
package com.lantator.widgets.headclip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;

/**
 * Shows an image under a fixed square clip frame; one finger moves the image, two fingers zoom
 * it, and the image always covers the frame. clip() returns the part inside the frame.
 */
public class ClipViewLayout extends RelativeLayout {

    /**
     * The longest side allowed after decoding; the sample size doubles until the image fits under
     * it.
     */
    private static final int MAX_SIDE = 1280;
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    /**
     * A copy of matrix taken at the start of a gesture step. Each move starts from this copy and
     * adds the whole offset since then, so small steps do not pile up rounding errors.
     */
    private final Matrix savedMatrix = new Matrix();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    /**
     * lastX and lastY are where the current pan started; oldDist is the finger spacing when the
     * pinch began.
     */
    private float lastX, lastY, oldDist;
    private boolean zooming;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image view, so its mask and border are drawn over the picture; it reads
        // the outer frame directly.
        addView(new ClipView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Loads the image (scaled down to at most MAX_SIDE pixels a side) and fits it to the frame.
     */
    public void setImageSrc(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the size, so the stream is opened a second time for the
            // real decode.
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Example: a 4000x3000 photo gives 4000 > 1280 and then 2000 > 1280, stopping at 1000,
            // so inSampleSize is 4 and the bitmap is about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContext().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (Exception e) {
            // Any read or decode failure leaves no image, and fit() and the touch handler then do
            // nothing.
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
        fit();
    }

    /**
     * The image inside the clip frame, or null when no image is loaded.
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // The output has the frame's on-screen size in pixels, not the source resolution.
        // Translating by the frame's corner puts that corner at the origin before the image matrix
        // is applied.
        Bitmap out = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1080x1920 view gives a side of 864 and a frame of (108, 528, 972, 1392).
        // fit() runs here too, because an image set before layout found the frame empty.
        float side = Math.min(w, h) * 0.8f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        fit();
    }

    private void fit() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // Example: a 1000x750 bitmap in an 864 frame takes max(0.864, 1.152) = 1.152, so it
        // becomes 1152x864, centred, and covers the frame with no gap. Any earlier pan or zoom is
        // discarded.
        float scale = minScale();
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        imageView.setImageMatrix(matrix);
    }

    private float minScale() {
        return Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without an image the gesture is not claimed, so it can reach other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                lastX = event.getX();
                lastY = event.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // A pinch starts only when the fingers are more than 10 px apart, which keeps the
                // divisor used on each move away from zero.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(savedMatrix);
                if (zooming && event.getPointerCount() > 1) {
                    // The ratio is taken against the spacing at pinch start and applied about the
                    // fingers' midpoint, on top of the saved matrix.
                    float scale = spacing(event) / oldDist;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else if (!zooming) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                // Clamping runs after every move, so no gesture leaves a gap inside the frame.
                keepCovering();
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left down carries on moving the image
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                zooming = false;
                // Resetting the snapshot and the start point to the remaining finger keeps the
                // image from jumping when panning resumes.
                savedMatrix.set(matrix);
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
        }
        return true;
    }

    /**
     * Keeps the scale at least the fitting one and moves the image back over any gap in the frame.
     */
    private void keepCovering() {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X holds the whole scale because only uniform scales and translations are ever
        // applied to this matrix.
        if (values[Matrix.MSCALE_X] < minScale()) {
            float scale = minScale() / values[Matrix.MSCALE_X];
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        // After the step above the image is at least as big as the frame, so on each axis at most
        // one side can show a gap. Example: image.left 150 with frame.left 108 gives dx = -42.
        float dx = image.left > frame.left ? frame.left - image.left : image.right < frame.right ? frame.right - image.right : 0;
        float dy = image.top > frame.top ? frame.top - image.top : image.bottom < frame.bottom ? frame.bottom - image.bottom : 0;
        matrix.postTranslate(dx, dy);
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Dims everything outside the clip frame and outlines the frame.
     */
    private class ClipView extends View {

        private final Paint mask = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClipView(Context context) {
            super(context);
            mask.setColor(0xAA000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(3);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The top and bottom bands span the full width, while the left and right bands cover
            // only the frame's height, so no area is darkened twice.
            canvas.drawRect(0, 0, getWidth(), frame.top, mask);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mask);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, mask);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mask);
            canvas.drawRect(frame, border);
        }
    }
}
