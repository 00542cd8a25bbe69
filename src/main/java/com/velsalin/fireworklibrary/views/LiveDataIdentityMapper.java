/*
 * Function that casts its input to LiveData and returns that same object; a non-LiveData input
 * throws ClassCastException and a null input fails the check.
 */
package com.velsalin.fireworklibrary.views;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataIdentityMapper<I, O> implements Function {

   @Override
   public final LiveData apply(Object it) {
      LiveData data = (LiveData)it;
      Intrinsics.checkNotNullExpressionValue(data, "it");
      return data;
   }
}
