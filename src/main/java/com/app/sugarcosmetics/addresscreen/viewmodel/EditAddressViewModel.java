/*
 * Backs the edit-address form. The form's binding writes into the MutableLiveData fields,
 * setAddress stores the address being edited, and updateAddress combines both into an update
 * request. The stored address supplies only the id, so setAddress must be called before
 * updateAddress. Otherwise the request carries the id of the placeholder built in the constructor.
 * The update repository is created lazily on the first update.
 */
package com.app.sugarcosmetics.addresscreen.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.addresscreen.repository.UpdateAddressRepository;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.address.CreateAddressReponse;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class EditAddressViewModel extends ViewModel {
  private MutableLiveData<String> mobile = new MutableLiveData<>();
  private MutableLiveData<String> name;
  private MutableLiveData<String> city;
  private MutableLiveData<String> state;
  private MutableLiveData<String> pincode;
  private MutableLiveData<Boolean> defaultFlag;
  private Address address;
  private final Lazy updateAddressRepository;

  public EditAddressViewModel() {
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    name = new MutableLiveData<String>();
    new MutableLiveData<String>();
    city = new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    state = new MutableLiveData<String>();
    new MutableLiveData<String>();
    pincode = new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    defaultFlag = new MutableLiveData<Boolean>();
    new MutableLiveData<String>();
    // The placeholder gives updateAddress an object to read the id from even before setAddress has
    // been called.
    this.address = new Address(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131071, null);
    this.updateAddressRepository = LazyKt.lazy(UpdateAddressRepositoryFactory.INSTANCE);
  }

  private final UpdateAddressRepository getEditRepository() {
    return (UpdateAddressRepository) this.updateAddressRepository.getValue();
  }

  public final MutableLiveData<String> getName() {
    return this.name;
  }

  public final MutableLiveData<String> getCity() {
    return this.city;
  }

  public final MutableLiveData<String> getMobile() {
    return this.mobile;
  }

  public final MutableLiveData<String> getPincode() {
    return this.pincode;
  }

  public final MutableLiveData<String> getState() {
    return this.state;
  }

  public final MutableLiveData<Boolean> getDefaultFlag() {
    return this.defaultFlag;
  }

  public final void setAddress(Address address) {
    // Rejects null, so address is never null and updateAddress can call getId on it without a
    // check.
    Intrinsics.checkNotNullParameter(address, "<set-?>");
    this.address = address;
  }

  public final LiveData<CreateAddressReponse> updateAddress(String area) {
    Intrinsics.checkNotNullParameter(area, "area");
    // Built like the add-address request, with three differences. It joins area with the city
    // field instead of a landmark, and it sends an empty string in the slot where the add form
    // sends the last name. It also adds the stored address's id. For example, area "Flat 2" and
    // city "Pune" give "Flat 2, Pune".
    Address address = new Address(name.getValue(), "" + area + ", " + ((Object) city.getValue()), null, null, defaultFlag.getValue(), mobile.getValue(), "", state.getValue(), null, pincode.getValue(), null, null, null, this.address.getId(), null, null, null, 65536, null);
    return getEditRepository().updateAddress(address);
  }
}
