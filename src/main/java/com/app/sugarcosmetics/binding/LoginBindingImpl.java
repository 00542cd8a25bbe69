/*
 * Binds a sign-up form layout to an OtpViewModel. Three LiveData strings from the view model are
 * pushed into three text inputs, and on a full invalidation each input also gets validators and an
 * inverse-binding text watcher. The long bitmask mDirtyFlags is shared between the change
 * callbacks and executeBindings. onFieldChange and setViewModel set bits under a lock;
 * executeBindings then takes a snapshot, clears the mask and refreshes only the views whose bits
 * are set. The constructor's invalidateAll makes the first pass attach the validators.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.BR;
import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.login.OtpViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginBindingImpl extends FragmentSignUpBinding {

    /**
     * There are no included layouts, so mapBindings has nothing to resolve from other layout
     * files.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the array built by mapBindings. Slots 0 to 3 are the root and
     * the three inputs found through binding tags, and slots 4 to 19 come from these ids, which is
     * why the array size is 20.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_mobile_number, 4);
        sViewsWithIds.put(R.id.login_cardview_background, 5);
        sViewsWithIds.put(R.id.login_cardview, 6);
        sViewsWithIds.put(R.id.layout_content_cards, 7);
        sViewsWithIds.put(R.id.textinput_first_name, 8);
        sViewsWithIds.put(R.id.textinput_last_name, 9);
        sViewsWithIds.put(R.id.textinput_email, 10);
        sViewsWithIds.put(R.id.button_sign_me_up, 11);
        sViewsWithIds.put(R.id.layout_continue_with, 12);
        sViewsWithIds.put(R.id.textview_or_connect_with, 13);
        sViewsWithIds.put(R.id.layout_social_login, 14);
        sViewsWithIds.put(R.id.iv_google, 15);
        sViewsWithIds.put(R.id.iv_facebook, 16);
        sViewsWithIds.put(R.id.textview_sign_in_sign_up_terms_condition, 17);
        sViewsWithIds.put(R.id.textview_contact_us, 18);
        sViewsWithIds.put(R.id.credit_will_be_added, 19);
    }

    /**
     * Inverse-binding callbacks handed to each input's text watcher in executeBindings. Each is
     * created once per binding, so every full rebind reuses the same instance.
     */
    private androidx.databinding.InverseBindingListener emailListener = new SignUpFieldListener(this);
    private androidx.databinding.InverseBindingListener firstNameListener = new FirstNameChangeListener(this);
    private androidx.databinding.InverseBindingListener lastNameListener = new LastNameChangeListener(this);
    private final ConstraintLayout rootLayout;
    /**
     * Dirty bits: 0x1, 0x2 and 0x4 are the LiveData in slots 0, 1 and 2, 0x8 is the view model and
     * 0x10 is a full invalidation. Starting at -1 sets every bit, so hasPendingBindings is true
     * even before the constructor's invalidateAll narrows the mask to 0x10.
     */
    private long mDirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 20-slot array, which the private constructor
        // casts into the named view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots, matching the updateLiveDataRegistration
        // ids 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
        , (Button) bindings[11]
        , (AppCompatImageView) bindings[16]
        , (AppCompatImageView) bindings[15]
        , (ConstraintLayout) bindings[7]
        , (LinearLayout) bindings[12]
        , (ConstraintLayout) bindings[4]
        , (LinearLayout) bindings[14]
        , (CardView) bindings[6]
        , (CardView) bindings[5]
        , (TextInputEditText) bindings[3]
        , (TextInputEditText) bindings[1]
        , (TextInputEditText) bindings[2]
        , (TextInputLayout) bindings[10]
        , (TextInputLayout) bindings[8]
        , (TextInputLayout) bindings[9]
        , (TextView) bindings[18]
        , (TextView) bindings[13]
        , (TextView) bindings[17]
        , (Toolbar) bindings[19]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, so the tags are not
        // left on the inflated views.
        this.rootLayout.setTag(null);
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLastName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeEmail((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeFirstName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmail(androidx.lifecycle.MutableLiveData<String> OTPObjEmail, int fieldId) {
        // Only a whole-value change (BR._all) is tracked; any other fieldId is ignored and causes
        // no rebind. Bit 0x2 selects the getNameLiveData branch in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstName(androidx.lifecycle.MutableLiveData<String> OTPObjFirstName, int fieldId) {
        // Bit 0x4 selects the getPhoneLiveData branch in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastName(androidx.lifecycle.MutableLiveData<String> OTPObjLastName, int fieldId) {
        // Bit 0x1 selects the getOtpLiveData branch in executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced here, not ORed. 0x10 alone matches every mask in
                // executeBindings (0x19, 0x1a and 0x1c all include it), so one pass reloads all
                // three values and reattaches the validators.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false.
        if (com.app.sugarcosmetics.BR.viewModel == variableId) {
            // The cast throws ClassCastException if an object that is not an OtpViewModel is
            // passed under the viewModel id; null passes through.
            setViewModel((com.app.sugarcosmetics.login.OtpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OtpViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19, 0x1a and 0x1c. A new view model therefore re-reads
            // and re-registers all three LiveData but skips the 0x10 validator block.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that viewModel changed before the rebind is scheduled.
        notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelOtpLiveData = null;
        LiveData<java.lang.String> viewModelNameLiveData = null;
        LiveData<java.lang.String> viewModelPhoneLiveData = null;
        java.lang.String viewModelOtpLiveDataGetValue = null;
        java.lang.String viewModelNameLiveDataGetValue = null;
        java.lang.String viewModelPhoneLiveDataGetValue = null;
        // Read once into a local so every branch of this pass uses the same view model.
        com.app.sugarcosmetics.login.OtpViewModel viewModel = this.viewModel;

        // Worked case: the OTP LiveData emits, slot 0 fires and the snapshot is 0x1. 0x1 & 0x1f is
        // nonzero and only 0x19 matches among the inner masks, so only getOtpLiveData is read and
        // only lastNameInput is updated at the end.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getOtpLiveData()
                            viewModelOtpLiveData = viewModel.getOtpLiveData();
                        }
                        // Registering null when there is no view model drops the observer on
                        // whatever LiveData held slot 0 before; registering a different LiveData
                        // swaps the observer over.
                        this.updateLiveDataRegistration(0, viewModelOtpLiveData);
                        if (viewModelOtpLiveData != null) {
                            viewModelOtpLiveDataGetValue = viewModelOtpLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getNameLiveData()
                            viewModelNameLiveData = viewModel.getNameLiveData();
                        }
                        this.updateLiveDataRegistration(1, viewModelNameLiveData);
                        if (viewModelNameLiveData != null) {
                            viewModelNameLiveDataGetValue = viewModelNameLiveData.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getPhoneLiveData()
                            viewModelPhoneLiveData = viewModel.getPhoneLiveData();
                        }
                        this.updateLiveDataRegistration(2, viewModelPhoneLiveData);
                        if (viewModelPhoneLiveData != null) {
                            viewModelPhoneLiveDataGetValue = viewModelPhoneLiveData.getValue();
                        }
                }
        }

        // Runs when bit 0x2, 0x8 or 0x10 is set, and fills emailInput from the value of
        // getNameLiveData.
        if ((dirtyFlags & 0x1aL) != 0) {

                TextViewBindingAdapter.setText(this.emailInput, viewModelNameLiveDataGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // validators and text watchers are only attached on a full invalidation

                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.emailInput, true,
                        this.emailInput.getResources().getString(R.string.title_email_is_empty_error), false);
                // The pattern needs one or more characters on each side of an @: "a@b" passes and
                // "@b" and "a@" fail. "a@b@c" also passes because the groups are greedy.
                br.com.ilhasoft.support.validation.binding.RegexBindings.bindingRegex(this.emailInput, "^(.+)@(.+)$",
                        this.emailInput.getResources().getString(R.string.title_email_should_valid_error), false);
                // Only the after-change slot is filled, so emailListener runs after each edit to
                // the field.
                TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailListener);
                br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.emailInput, null, null, true);
                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.firstNameInput, true,
                        this.firstNameInput.getResources().getString(R.string.title_first_name_is_empty_error), false);
                TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.firstNameListener);
                br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.firstNameInput, null, null, true);
                br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.lastNameInput, true,
                        this.lastNameInput.getResources().getString(R.string.title_last_name_is_empty_error), false);
                TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.lastNameListener);
                br.com.ilhasoft.support.validation.binding.TypeBindings.bindingType(this.lastNameInput, null, null, true);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // firstNameInput is filled from the value of getPhoneLiveData under bit 0x4, and
                // lastNameInput below from getOtpLiveData under bit 0x1.
                TextViewBindingAdapter.setText(this.firstNameInput, viewModelPhoneLiveDataGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                TextViewBindingAdapter.setText(this.lastNameInput, viewModelOtpLiveDataGetValue);
        }
    }
}
