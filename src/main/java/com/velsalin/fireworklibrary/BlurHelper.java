/*
 * Blurs bitmaps with RenderScript's intrinsic blur after scaling them down, and snapshots a View
 * into a bitmap that can then be blurred; blurDefault fills in the scale and radius from bit
 * flags.
 */
package com.velsalin.fireworklibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import kotlin.math.MathKt;

public final class BlurHelper {
    private BlurHelper() { }

    public final Bitmap blur(Bitmap bitmap, Context context, float scale, float radius) {

        // Width is rounded but height is truncated, so the two can differ by one pixel: a 104x104
        // bitmap at scale 0.4 gives 41.6, which becomes 42 wide and 41 high.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, MathKt.roundToInt(bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), false);
        // The output starts as a copy of the scaled input so it has the same size and config for
        // the output allocation.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        // Use RenderScript
        RenderScript rs = RenderScript.create(context);
        // The U8_4 element matches four 8-bit channels per pixel, as in ARGB_8888 bitmaps;
        // setRadius below accepts only values above 0 and up to 25.
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        //Set blur radius
        intrinsicBlur.setRadius(radius);
        intrinsicBlur.setInput(tmpIn);
        intrinsicBlur.forEach(tmpOut);
        // The blur runs into the allocation, so copyTo is needed to move the result back into
        // outputBitmap.
        tmpOut.copyTo(outputBitmap);
        // A new RenderScript context is made on each call, and all its native objects are
        // destroyed here before returning.
        tmpIn.destroy();
        tmpOut.destroy();
        intrinsicBlur.destroy();
        rs.destroy();
        return outputBitmap;
    }

    public final Bitmap captureView(View v) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // With no background the canvas is filled with -1, which as an ARGB color is opaque
            // white.
            canvas.drawColor(-1);
        }

        v.draw(canvas);
        return returnedBitmap;
    }

    public static final BlurHelper INSTANCE = new BlurHelper();

    public static Bitmap blurDefault(BlurHelper instance, Bitmap bitmap, Context context, float blurSmoothFactor, float blurRadius,  int mask, Object shit) {
        // Bit 4 of mask restores the 0.4 scale and bit 8 the 7.5 radius; mask 12 uses both
        // defaults, mask 0 keeps the passed values.
        if ((mask & 4) != 0) {
            blurSmoothFactor = 0.4F;
        }
        if ((mask & 8) != 0) {
            blurRadius = 7.5F;
        }

        return instance.blur(bitmap, context, blurSmoothFactor, blurRadius);
    }
}
