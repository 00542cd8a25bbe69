/*
 * Supplies GetAddressesRepository objects through Kotlin's Function0 interface, so one shared
 * INSTANCE can be passed wherever a no-argument producer is expected.
 */
package com.app.sugarcosmetics.addresscreen.viewmodel;

import com.app.sugarcosmetics.addresscreen.repository.GetAddressesRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument factory for lazy; each invoke builds a new GetAddressesRepository, and lazy calls it
 * once per view model.
 */
final class GetAddressesRepositoryFactory extends Lambda<GetAddressesRepository> implements Function0<GetAddressesRepository> {
  public static final GetAddressesRepositoryFactory INSTANCE = new GetAddressesRepositoryFactory();

  GetAddressesRepositoryFactory() {
    // The 0 is the function's arity, matching the no-argument invoke that Function0 declares.
    super(0);
  }

  @Override
  public final GetAddressesRepository invoke() {
    return new GetAddressesRepository();
  }
}
