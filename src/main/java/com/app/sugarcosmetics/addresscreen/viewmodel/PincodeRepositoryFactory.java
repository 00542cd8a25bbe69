/*
 * Supplies the function the add-address view model passes to lazy; it creates a new
 * PincodeRepository when that lazy value is first read. The shared INSTANCE holds no state.
 */
package com.app.sugarcosmetics.addresscreen.viewmodel;

import com.app.sugarcosmetics.addresscreen.repository.PincodeRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PincodeRepositoryFactory extends Lambda<PincodeRepository> implements Function0<PincodeRepository> {
  public static final PincodeRepositoryFactory INSTANCE = new PincodeRepositoryFactory();

  PincodeRepositoryFactory() {
    super(0);
  }

  @Override
  public final PincodeRepository invoke() {
    return new PincodeRepository();
  }
}
