/*
 * Holds the views of the card-entry layout as fields, so callers can read the form and wire it up
 * without looking views up by id. It also holds the bindable payment view model that the layout
 * expressions read. Callers get an instance through inflate, which inflates R.layout.adapter_card
 * and returns the binding tied to that view tree. A concrete subclass supplies setViewModel and
 * evaluates the expressions.
 */
package com.app.sugarcosmetics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.customview.expiry_date.ExpiryDateEditText;
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Abstract, so the work that is specific to the layout lives in a subclass. Every view field is
 * final and annotated non-null, so each of these views must exist in the layout.
 */
public abstract class AdapterCardBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton buttonSubmit;
    @NonNull
    public final CheckBox saveCardCheckBox;
    @NonNull
    public final TextInputEditText cardNameEdit;
    @NonNull
    public final EditCredit creditCardEdit;
    @NonNull
    public final EditText cvvEdit;
    @NonNull
    public final ExpiryDateEditText expiryDateEdit;
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final ConstraintLayout layoutStart;
    @NonNull
    public final ConstraintLayout layoutEnd;
    @NonNull
    public final TextInputLayout inputLayoutCard;
    @NonNull
    public final TextInputLayout inputLayoutExpiry;
    @NonNull
    public final TextInputLayout inputLayoutCvv;
    @NonNull
    public final TextInputLayout inputLayoutName;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textSubtitle;
    @Bindable
    protected PaymentViewModel viewModel;

    /**
     * The subclass has already found the views, so this constructor only stores them.
     * localFieldCount goes to ViewDataBinding, which uses it to size the slots for observed
     * fields.
     */
    protected AdapterCardBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton buttonSubmit
            , CheckBox saveCardCheckBox
            , TextInputEditText cardNameEdit
            , EditCredit creditCardEdit
            , EditText cvvEdit
            , ExpiryDateEditText expiryDateEdit
            , ExpandableLayout expandableLayout
            , ImageView imageLeft
            , ImageView imageRight
            , ConstraintLayout layoutStart
            , ConstraintLayout layoutEnd
            , TextInputLayout inputLayoutCard
            , TextInputLayout inputLayoutExpiry
            , TextInputLayout inputLayoutCvv
            , TextInputLayout inputLayoutName
            , TextView textTitle
            , TextView textSubtitle
    ) {
        // ViewDataBinding must be set up before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.buttonSubmit = buttonSubmit;
        this.saveCardCheckBox = saveCardCheckBox;
        this.cardNameEdit = cardNameEdit;
        this.creditCardEdit = creditCardEdit;
        this.cvvEdit = cvvEdit;
        this.expiryDateEdit = expiryDateEdit;
        this.expandableLayout = expandableLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
        this.inputLayoutCard = inputLayoutCard;
        this.inputLayoutExpiry = inputLayoutExpiry;
        this.inputLayoutCvv = inputLayoutCvv;
        this.inputLayoutName = inputLayoutName;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    /**
     * Uses the default DataBindingComponent. As with LayoutInflater, a non-null root with
     * attachToRoot false only supplies layout parameters and does not receive the view.
     */
    public static AdapterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component. inflateInternal inflates adapter_card and returns the binding
     * created for it. The cast assumes that layout maps to a subclass of this class.
     */
    @Deprecated
    public static AdapterCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AdapterCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_card
                , root, attachToRoot, bindingComponent);
    }

    /**
     * Abstract because the concrete layout binding stores the model and marks it dirty. Null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);
}
