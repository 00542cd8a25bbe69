/*
 * Binds a recipient form to a ProductScreenViewModel with two-way text: the model's email and name
 * LiveData fill two inputs, and listeners on those inputs report edits back. mDirtyFlags uses bit
 * 1 for the email LiveData, 2 for the name LiveData, 4 for a new view model and 8 for a full
 * refresh. Observers and setViewModel only set bits and schedule a rebind. executeBindings takes
 * the bits, re-registers and reads what changed, and sets text; on the first pass it also attaches
 * the validators and listeners.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RecipientFormBinding extends ProductScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Inverse listeners attached once in executeBindings: emailChanged on emailEdit and
     * recipientNameChanged on productCodeEdit.
     */
    private InverseBindingListener emailChanged;
    private InverseBindingListener recipientNameChanged;
    private long mDirtyFlags;

    public RecipientFormBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the tagged views at 1 and 2, and the id-mapped views at 3 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecipientFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields match registrations 0 (email) and 1 (name) in executeBindings.
        super(bindingComponent, root, 2, (TextInputEditText)bindings[2], (TextInputEditText)bindings[1], (TextInputLayout)bindings[5], (TextInputLayout)bindings[4], (TextView)bindings[3]);
        this.emailChanged = new ProductTextListener(this);
        this.recipientNameChanged = new ProductTextWatcher(this);
        this.mDirtyFlags = -1L;
        this.emailEdit.setTag((Object)null);
        this.productCodeEdit.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        // Must come last, so that bit 8 drives the first full pass.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 alone is enough, since masks 13 (8 | 4 | 1) and 14 (8 | 4 | 2) both contain it.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the getEmail LiveData and 1 the getName LiveData, as registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return this.onChangeModelEmail((MutableLiveData<String>) object, fieldId);
            case 1:
                return this.onChangeModelRecipientName((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 means the LiveData value changed: this sets bit 1 and returns true so a rebind is
     * scheduled, and any other id returns false.
     */
    private boolean onChangeModelEmail(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The same for the name LiveData, setting bit 2.
     */
    private boolean onChangeModelRecipientName(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only the viewModel id is handled, and other ids return false.
        if (com.app.sugarcosmetics.BR.viewModel != variableId) {
            handled = false;
        } else {
            // A non-null variable of another type fails here with ClassCastException.
            this.setViewModel((ProductScreenViewModel)variable);
        }

        return handled;
    }

    @Override
    public void setViewModel(ProductScreenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 is in both masks, so a new model rereads the email and the name.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(com.app.sugarcosmetics.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared together, so bits set during the pass start another
            // one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ProductScreenViewModel viewModel = this.viewModel;
        String emailValue = null;
        String nameValue = null;
        // 15 covers all four bits.
        long observedFlags = dirtyFlags & 15L;
        if (observedFlags != 0L) {
            LiveData liveData = null;
            // 13 = 8 | 4 | 1. For example, an email change alone leaves flags 1: 1 & 13 = 1 runs
            // this block, while 1 & 14 = 0 skips the name block.
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    liveData = viewModel.getEmail();
                }

                // With no model, liveData stays null and the observer for field 0 is dropped.
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    emailValue = (String)liveData.getValue();
                }
            }

            // liveData is not reset: with a model getName overwrites it, and without one it is
            // still null.
            if ((dirtyFlags & 14L) != 0L) {
                if (viewModel != null) {
                    liveData = viewModel.getName();
                }

                this.updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    nameValue = (String)liveData.getValue();
                }
            }
        }

        if ((dirtyFlags & 13L) != 0L) {
            // The email value goes into emailEdit, the same view that gets the email checks
            // below.
            TextViewBindingAdapter.setText(this.emailEdit, emailValue);
        }

        // The 8 bit is only set by invalidateAll, so validators and change listeners are attached once
        if ((dirtyFlags & 8L) != 0L) {
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.emailEdit, true, this.emailEdit.getResources().getString(R.string.title_email_is_empty_error), false);
            // The pattern needs at least one character, an @, then at least one more: a@b passes,
            // while ab and a@ fail; an empty field is caught first by bindingEmpty with its own
            // message.
            br.com.ilhasoft.support.validation.binding.RegexBindings.bindingRegex(this.emailEdit, "^(.+)@(.+)$", this.emailEdit.getResources().getString(R.string.title_email_should_valid_error), false);
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, this.emailChanged);
            // productCodeEdit only has to be non-empty and has no format rule.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.productCodeEdit, true, this.productCodeEdit.getResources().getString(R.string.title_recipient_name_is_empty_error), false);
            TextViewBindingAdapter.setTextWatcher(this.productCodeEdit, null, null, null, this.recipientNameChanged);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // The name value goes into productCodeEdit; setText skips it when the text is
            // unchanged.
            TextViewBindingAdapter.setText(this.productCodeEdit, nameValue);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 3 to 5, after the root and the two tagged inputs.
        sViewsWithIds.put(R.id.textview_recipient_detail, 3);
        sViewsWithIds.put(R.id.text_input_name, 4);
        sViewsWithIds.put(R.id.text_input_email, 5);
    }
}
