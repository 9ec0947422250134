/*
 * Implements Picasso's Transformation. transform paints the source through a clamped BitmapShader
 * into a new bitmap of the same size, as a rounded rectangle inset by margin on each side, so the
 * margin stays transparent. key puts radius and margin into the cache key, so copies of one image
 * with different rounding are cached apart.
 */
package com.synovex.grabbajaj.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of Picasso's images, drawing them inset by the margin.
 */
public class RoundedCornersTransformation implements Transformation {

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Example: a 100x80 source with margin 4 gets a rectangle from 4,4 to 96,76, drawn with
        // its corners rounded by radius.
        new Canvas(output).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                source.getHeight() - margin), radius, radius, paint);
        // Picasso requires the input to be recycled when a different bitmap is returned; the check
        // keeps the source alive if both are ever the same object.
        if (source != output) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }

}
