/*
 * Supplies CreateAddressRepository objects through Kotlin's Function0 interface, so a single
 * shared INSTANCE can be passed wherever a no-argument producer is expected.
 */
package com.app.sugarcosmetics.addresscreen.viewmodel;

import com.app.sugarcosmetics.addresscreen.repository.CreateAddressRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument factory for lazy; each invoke builds a new CreateAddressRepository, and lazy calls it
 * once per view model.
 */
final class CreateAddressRepositoryFactory extends Lambda<CreateAddressRepository> implements Function0<CreateAddressRepository> {
  public static final CreateAddressRepositoryFactory INSTANCE = new CreateAddressRepositoryFactory();

  CreateAddressRepositoryFactory() {
    // The 0 is the function's arity, matching the no-argument invoke that Function0 declares.
    super(0);
  }

  @Override
  public final CreateAddressRepository invoke() {
    return new CreateAddressRepository();
  }
}
