/*
 * Abstract frame layout that, once attached to a window, takes a LifecycleOwner from its own
 * context and passes it to the subclass's bindTo. Only the context object itself is checked, not
 * any context it wraps; if it is not a LifecycleOwner, attaching throws LifecycleOwnerException.
 */
package com.velsalin.fireworklibrary.u2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public abstract class LifecycleBindingView<T> extends FrameLayout implements LifecycleBinder<T> {
	public LifecycleBindingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		LifecycleOwner owner = null;
		Context context = getContext();
		if (context instanceof LifecycleOwner) {
			owner = (LifecycleOwner)context;
		}

		if (owner == null) {
        	throw sneakyThrow(new LifecycleOwnerException(null, 1, null));
		}

		bindTo(owner);
	}

	/**
	 * Rethrows a checked throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
