/*
 * Gives the address list screen two network calls: loading a customer's saved addresses and
 * deleting one. Each call is passed straight to its own repository. Both repositories are created
 * lazily on first use, and each call returns that repository's LiveData for the caller to observe.
 */
package com.app.sugarcosmetics.addresscreen.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.addresscreen.repository.DeleteAddressRepository;
import com.app.sugarcosmetics.addresscreen.repository.GetAddressesRepository;
import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.entity.address.DeleteAddress;
import com.app.sugarcosmetics.entity.address.GetAddresses;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddressManagementViewModel extends ViewModel {
  private final Lazy getAddressesRepository = LazyKt.lazy(GetAddressesRepositoryFactory.INSTANCE);
  private final Lazy deleteAddressRepository = LazyKt.lazy(DeleteAddressRepositoryFactory.INSTANCE);

  private final DeleteAddressRepository deleteRepository() {
    return (DeleteAddressRepository) this.deleteAddressRepository.getValue();
  }

  private final GetAddressesRepository addressesRepository() {
    return (GetAddressesRepository) this.getAddressesRepository.getValue();
  }

  public final LiveData<CreateAddressReponse> deleteAddress(DeleteAddress deleteAddress) {
    // A null request fails here with an exception before the delete repository is ever created.
    Intrinsics.checkNotNullParameter(deleteAddress, "deleteAddress");
    return deleteRepository().deleteAddress(deleteAddress);
  }

  public final LiveData<GetAddresses> getAddresses(String customerId) {
    return addressesRepository().getAddresses(customerId);
  }

  /**
   * Gives the same result as getAddresses under a second name.
   */
  public final LiveData<GetAddresses> getCustomerAddresses(String customerId) {
    return getAddresses(customerId);
  }
}
