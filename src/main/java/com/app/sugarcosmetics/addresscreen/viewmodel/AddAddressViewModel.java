/*
 * Holds the add-address form's fields as observable values and turns them into a create-address
 * request. The form's data binding writes into the MutableLiveData fields through the getters,
 * some of which are reached under two names. createAddress then reads their current values, builds
 * an Address and passes it to the create repository. fetchPincode looks up a pincode through a
 * second repository. Both repositories are built lazily, so a screen that never saves or looks up
 * a pincode never creates them.
 */
package com.app.sugarcosmetics.addresscreen.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.addresscreen.repository.CreateAddressRepository;
import com.app.sugarcosmetics.addresscreen.repository.PincodeRepository;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.entity.address.PincodeResponse;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddAddressViewModel extends ViewModel {
  private MutableLiveData<String> mobile = new MutableLiveData<>();
  private MutableLiveData<String> lastName;
  private MutableLiveData<String> name;
  private MutableLiveData<String> landmark;
  private MutableLiveData<String> pincode;
  private MutableLiveData<String> state;
  private MutableLiveData<Boolean> defaultAddress;
  /**
   * Lazy holders: getValue runs the factory on first read and returns that same repository on
   * every later read.
   */
  private final Lazy createAddressRepository;
  private final Lazy pincodeRepository;

  public AddAddressViewModel() {
    new MutableLiveData<String>();
    lastName = new MutableLiveData<String>();
    new MutableLiveData<String>();
    name = new MutableLiveData<String>();
    new MutableLiveData<String>();
    landmark = new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    pincode = new MutableLiveData<String>();
    new MutableLiveData<String>();
    state = new MutableLiveData<String>();
    new MutableLiveData<String>();
    new MutableLiveData<String>();
    defaultAddress = new MutableLiveData<Boolean>();
    new MutableLiveData<String>();
    // LazyKt.lazy uses the synchronized mode, so each factory runs at most once even if two
    // threads ask for a repository at the same time.
    this.createAddressRepository = LazyKt.lazy(CreateAddressRepositoryFactory.INSTANCE);
    this.pincodeRepository = LazyKt.lazy(PincodeRepositoryFactory.INSTANCE);
  }

  private final CreateAddressRepository getAddressRepository() {
    return (CreateAddressRepository) this.createAddressRepository.getValue();
  }

  private final PincodeRepository getPincodeRepository() {
    return (PincodeRepository) this.pincodeRepository.getValue();
  }

  public final LiveData<CreateAddressReponse> createAddress(String area) {
    Intrinsics.checkNotNullParameter(area, "area");
    // Values are read at call time, so any field the form never set goes in as null. The second
    // Address argument is area, a comma and the landmark value: area "Sector 5" and landmark "Near
    // park" give "Sector 5, Near park", and an unset landmark gives "Sector 5, null".
    Address address = new Address(name.getValue(), "" + area + ", " + ((Object) landmark.getValue()), null, null, defaultAddress.getValue(), mobile.getValue(), lastName.getValue(), state.getValue(), null, pincode
        .getValue(), null, null, null, null, null, null, null, 65536, null);
    return getAddressRepository().createAddress(address);
  }

  public final MutableLiveData<String> getName() {
    return this.name;
  }

  public final MutableLiveData<String> getLandmark() {
    return this.landmark;
  }

  public final MutableLiveData<String> getMobile() {
    return this.mobile;
  }

  public final MutableLiveData<String> getState() {
    return this.state;
  }

  /**
   * Uses the argument rather than the pincode field, so the caller decides which value is looked
   * up.
   */
  public final LiveData<PincodeResponse> fetchPincode(String pincode) {
    return getPincodeRepository().fetchPincode(pincode);
  }

  public final MutableLiveData<String> getPincode() {
    return this.pincode;
  }

  public final MutableLiveData<Boolean> getDefaultAddress() {
    return this.defaultAddress;
  }

  // The names the address form's binding reads the same fields by: the first name is kept in mobile,
  // the phone number in state, the flat/street line in name and the second address line in landmark.
  public final MutableLiveData<String> getFirstName() {
    return this.mobile;
  }

  public final MutableLiveData<String> getPhoneNumber() {
    return this.state;
  }

  public final MutableLiveData<String> getFlatNumber() {
    return this.name;
  }

  public final MutableLiveData<String> getAddress() {
    return this.landmark;
  }

  public final MutableLiveData<Boolean> getIsDefaultAddress() {
    return this.defaultAddress;
  }
}
