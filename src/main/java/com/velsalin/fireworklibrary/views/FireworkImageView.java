package com.velsalin.fireworklibrary.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.c;
import com.bumptech.glide.load.a;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.m0;
import com.bumptech.glide.y.i_2;
import com.bumptech.glide.y.j_2;
import com.bumptech.glide.y.o.m;

import kotlin.y.d.l;
import kotlin.y.d.t;

/**
 * Image view that loads an image from a URL, optionally with rounded corners.
 */

public final class FireworkImageView extends AppCompatImageView {

    private float radius;
    private boolean imageLoaded;
    private j_2 requestOptions;

    /**
     * Bit 2 of mask turns attrs into null and bit 4 resets defStyleAttr to 0; marker is ignored.
     */
    public FireworkImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, l marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FireworkImageView(Context context, AttributeSet attrs) {
        // Mask 4 forces defStyleAttr to 0, so this equals the three-argument constructor with 0.
        this(context, attrs, 0, 4, null);
    }

    public FireworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        t.f(context, "context");
        this.requestOptions = new j_2();
    }

    public final boolean getImageLoaded() {
        return imageLoaded;
    }

    public final j_2 getRequestOptions() {
        return requestOptions;
    }

    public final void setImageLoaded(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
    }

    public final void setImageUrl(String url) {
        // Clears the previous image before any new load starts.
        setImageResource(0);

        // Radius is truncated, so 0.9 counts as no rounding. With rounding, a null url loads
        // nothing and the view stays cleared.
        if ((int) radius > 0) {
            if (url != null) {
                c.t(getContext())
                        .s(url)
                        .a(getRequestOptions())
                        .J0(
                                new i_2<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, m<Drawable> target, a dataSource, boolean isFirstResource) {
                                        // Only set on success; setImageUrl never sets it back to
                                        // false.
                                        imageLoaded = true;
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, m<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }
                                }
                        ).H0(this);

            }
        } else {
            // Without rounding the stored request options are not applied, and a null url is still
            // passed on.
            c.t(getContext())
                    .s(url)
                    .J0(
                            new i_2<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, m<Drawable> target, a dataSource, boolean isFirstResource) {
                                    imageLoaded = true;
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, m<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }
                            }
                    ).H0(this);
        }
    }

    /**
     * Options change only for a truncated radius above zero; smaller values keep the earlier
     * options.
     */
    public final void setRadius(float radius) {
        this.radius = radius;
        if ((int) radius > 0) {
            com.bumptech.glide.y.a options = requestOptions.q0(new com.bumptech.glide.load.resource.bitmap.i_2(), new m0((int) this.radius));
            t.e(options, "requestOptions.transforms(CenterCrop(), RoundedCorners(this.radius.toInt()))");
            this.requestOptions = (j_2) options;
        }
        // Radius only takes effect on the next setImageUrl call; the current image is not
        // reloaded.
        invalidate();
    }

    public final void setRequestOptions(j_2 requestOptions) {
        t.f(requestOptions, "<set-?>");
        this.requestOptions = requestOptions;
    }
}
