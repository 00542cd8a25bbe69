package com.velsalin.fireworklibrary.u2;

import androidx.lifecycle.LifecycleOwner;

/**
 * Interface to implement for views which need to perform binding to LifecycleOwner injected into context
 */
public interface LifecycleBinder<T> {

	/**
	 * Called with the owner found on the view's context each time the view is attached.
	 */
	void bindTo(LifecycleOwner owner);
}
