/*
 * Checked throwable with an optional message; the three-argument constructor replaces the message
 * with null whenever bit 1 of mask is set.
 */
package com.velsalin.fireworklibrary.u2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Exception describing missing [LifecycleOwner] instance in context
 */
public final class LifecycleOwnerException extends Throwable {

	public LifecycleOwnerException(String message){
		super(message);
	}

	public LifecycleOwnerException(String message, int mask, DefaultConstructorMarker marker){
		this((mask & 1) != 0 ? null : message);
	}

}
