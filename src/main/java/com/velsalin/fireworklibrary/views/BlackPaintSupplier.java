/*
 * Supplies a new Paint whose colour is set to -16777216, opaque black as an ARGB int, through one
 * shared zero-argument Kotlin function instance.
 */
package com.velsalin.fireworklibrary.views;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BlackPaintSupplier extends Lambda<Paint> implements Function0<Paint> {
    public static final BlackPaintSupplier INSTANCE = new BlackPaintSupplier();

    @Override
    public final Paint invoke() {
        Paint paint = new Paint();
        paint.setColor(-16777216);
        return paint;
    }

    BlackPaintSupplier() {
        // The arity given to Lambda is 0, matching the no-argument invoke of Function0.
        super(0);
    }
}
