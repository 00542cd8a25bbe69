package com.velsalin.fireworklibrary.views;

import androidx.arch.core.c.a;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataIdentityMapper<I, O> implements a {

   @Override
   public final LiveData apply(Object it) {
      LiveData data = (LiveData)it;
      Intrinsics.checkNotNullExpressionValue(data, "it");
      return data;
   }
}
