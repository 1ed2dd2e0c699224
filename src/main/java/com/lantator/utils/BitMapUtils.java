/*
 * Cuts the centre square of a bitmap into a circle by drawing a circle with a paint whose shader
 * is the source bitmap.
 */
package com.lantator.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmap helpers.
 */
public class BitMapUtils {

    /**
     * The centre square of bitmap cut into a circle, for the small round avatar.
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The shift is half the excess on each side: a 300x200 source gives size 200 and an offset
        // of -50, 0, so the circle covers the middle.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The circle fills the square output, and its corners stay transparent in ARGB_8888.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
