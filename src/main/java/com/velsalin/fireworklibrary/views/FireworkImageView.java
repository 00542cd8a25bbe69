/*
 * Image view that loads a URL through Glide and sets imageLoaded once a drawable arrives.
 * setRadius folds center-crop and rounded-corner transforms into requestOptions, and setImageUrl
 * applies those options only when the radius, truncated to int, is positive. The options are read
 * when a load starts, so setRadius must come before setImageUrl to affect that image.
 */
package com.velsalin.fireworklibrary.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Image view that loads an image from a URL, optionally with rounded corners.
 */

public final class FireworkImageView extends AppCompatImageView {

    /**
     * Only the truncated int matters: 0.9 means no rounding, and 12.7 rounds the corners by 12
     * pixels.
     */
    private float radius;
    /**
     * Set true by either load listener; this class never sets it back to false, not even for a new
     * URL.
     */
    private boolean imageLoaded;
    private RequestOptions requestOptions;

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; marker is
     * ignored.
     */
    public FireworkImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FireworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public FireworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.requestOptions = new RequestOptions();
    }

    public final boolean getImageLoaded() {
        return imageLoaded;
    }

    public final RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public final void setImageLoaded(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
    }

    public final void setImageUrl(String url) {
        setImageResource(0);

        // A radius of 0.5 truncates to 0 and takes the plain branch; a null URL is skipped in the
        // rounded branch but still passed to Glide in the plain one.
        if ((int) radius > 0) {
            if (url != null) {
                Glide.with(getContext())
                        .load(url)
                        .apply(getRequestOptions())
                        .listener(
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        imageLoaded = true;
                                        // Returning false lets Glide still set the drawable on
                                        // this view.
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // False leaves failure handling to Glide; imageLoaded is
                                        // not changed.
                                        return false;
                                    }
                                }
                        ).into(this);

            }
        } else {
            // This branch ignores requestOptions, so options passed to setRequestOptions only take
            // effect while the radius is positive.
            Glide.with(getContext())
                    .load(url)
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    imageLoaded = true;
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }
                            }
                    ).into(this);
        }
    }

    public final void setRadius(float radius) {
        this.radius = radius;
        if ((int) radius > 0) {
            // CenterCrop runs before RoundedCorners, so corners are cut from the cropped image; if
            // the radius later falls below 1, these options remain but are no longer used.
            com.bumptech.glide.request.BaseRequestOptions options = requestOptions.transform(new CenterCrop(), new RoundedCorners((int) this.radius));
            Intrinsics.checkNotNullExpressionValue(options, "requestOptions.transforms(CenterCrop(), RoundedCorners(this.radius.toInt()))");
            this.requestOptions = (RequestOptions) options;
        }
        // Only redraws the current drawable; the new corners show after the next setImageUrl.
        invalidate();
    }

    /**
     * Replaces the options wholesale, discarding transforms added by setRadius.
     */
    public final void setRequestOptions(RequestOptions requestOptions) {
        Intrinsics.checkNotNullParameter(requestOptions, "<set-?>");
        this.requestOptions = requestOptions;
    }
}
