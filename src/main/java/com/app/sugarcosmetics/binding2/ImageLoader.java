/*
 * Loads a remote image URL into an ImageView with Glide, either center-cropped with rounded
 * corners or unchanged. Both variants skip the memory cache and show a placeholder while loading.
 */
package com.app.sugarcosmetics.binding2;

import android.widget.ImageView;

import com.app.sugarcosmetics.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageLoader {

	private ImageLoader() {
	}

	public final void loadRounded(ImageView view, String url) {
		try
		{
			// The corner radius is the eight_dp dimension in pixels, and it is applied after the
			// center crop.
			Glide.with(view.getContext()).load(url).centerCrop()
					.skipMemoryCache(true).apply(RequestOptions.bitmapTransform(new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.eight_dp))))
					.placeholder(R.drawable.ic_placeholder).into(view);
			
		}catch(Exception e)
		{
			// An exception while building the request is only printed, so the view keeps its
			// current drawable.
			e.printStackTrace();
		}
		
	}

	
	public final void load(ImageView view, String url) {
		try
		{
			Glide.with(view.getContext()).load(url)
					.skipMemoryCache(true)
					.placeholder(R.drawable.ic_placeholder).into(view);
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// Constructor used by Kotlin callers of this companion.
	public ImageLoader(DefaultConstructorMarker marker) {
		this();
	}
	
}
