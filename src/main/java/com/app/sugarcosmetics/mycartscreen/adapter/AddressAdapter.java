/*
 * Binds Address records to rows with a radio button, each row showing a name line, a multi-part
 * address block and a phone line. The delete button, the edit button and the radio button share
 * one click listener. Each of them carries its Address as a tag, so the listener can act on the
 * right record. The id given to setSelectedId decides at bind time which row is checked. The
 * listener is also cast to Context for event logging, so it has to be a Context.
 */
package com.app.sugarcosmetics.mycartscreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.addresscreen.viewholder.AddressViewHolder;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.firebase.AppEventTracker;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    /**
     * The list may be null, in which case getItemCount reports no rows and nothing is bound.
     */
    private ArrayList<Address> addresses;
    private View.OnClickListener clickListener;
    /**
     * This is the id of the address whose radio button is shown checked. It stays null until
     * setSelectedId is called.
     */
    private Long selectedId;

    public AddressAdapter(View.OnClickListener onClickListener, ArrayList<Address> addresses) {
        this.clickListener = onClickListener;
        this.addresses = addresses;
    }

    /**
     * Before the shared listener is attached, the delete button, the edit button and the radio
     * button each get the Address under the key R.string.tag_address. The click handler reads the
     * record back with getTag on that key.
     */
    @Override
    public void onBindViewHolder(AddressViewHolder addressViewHolder, int i) {
        ArrayList<Address> list = this.addresses;
        Address address = list == null ? null : list.get(i);
        // The name view is written only when the trimmed "first last" string is non-blank.
        // Otherwise it keeps its current text and visibility.
        if (StringsKt.trim((CharSequence) (String.valueOf(address == null ? null : address.getFirst_name()) + ' ' + String.valueOf(address == null ? null : address.getLast_name()))).toString().length() > 0) {
            View itemView = addressViewHolder.itemView;
            int nameViewId = R.id.textview_name;
            ((TextView) itemView.findViewById(nameViewId)).setText(String.valueOf(address == null ? null : address.getFirst_name()) + ' ' + String.valueOf(address == null ? null : address.getLast_name()));
            ((TextView) addressViewHolder.itemView.findViewById(nameViewId)).setVisibility(View.VISIBLE);
        }
        // Address1 starts the address block. It either sets the text or clears it to empty, and
        // this resets a recycled row before the later fields append to it.
        String address1 = address == null ? null : address.getAddress1();
        Boolean hasAddress1 = address1 == null ? null : Boolean.valueOf(StringsKt.trim((CharSequence) address1).toString().length() > 0);
        if (hasAddress1 != null && hasAddress1.booleanValue()) {
            View itemView = addressViewHolder.itemView;
            int addressLineId = R.id.textview_address_line_one;
            ((TextView) itemView.findViewById(addressLineId)).setText(Intrinsics.stringPlus(address == null ? null : address.getAddress1(), " "));
            ((TextView) addressViewHolder.itemView.findViewById(addressLineId)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) addressViewHolder.itemView.findViewById(R.id.textview_address_line_one)).setText("");
        }
        // Address2, province and zip each append with a trailing space when non-blank, and city
        // starts a new line. For example, "12 Main St", "", "Pune", "MH" and "411001" become "12
        // Main St \nPune MH 411001 ".
        String address2 = address == null ? null : address.getAddress2();
        Boolean hasAddress2 = address2 == null ? null : Boolean.valueOf(StringsKt.trim((CharSequence) address2).toString().length() > 0);
        if (hasAddress2 != null && hasAddress2.booleanValue()) {
            View itemView = addressViewHolder.itemView;
            int addressLineId = R.id.textview_address_line_one;
            ((TextView) itemView.findViewById(addressLineId)).append(Intrinsics.stringPlus(address == null ? null : address.getAddress2(), " "));
            ((TextView) addressViewHolder.itemView.findViewById(addressLineId)).setVisibility(View.VISIBLE);
        }
        String city = address == null ? null : address.getCity();
        Boolean hasCity = city == null ? null : Boolean.valueOf(StringsKt.trim((CharSequence) city).toString().length() > 0);
        if (hasCity != null && hasCity.booleanValue()) {
            View itemView = addressViewHolder.itemView;
            int addressLineId = R.id.textview_address_line_one;
            ((TextView) itemView.findViewById(addressLineId)).append('\n' + String.valueOf(address == null ? null : address.getCity()) + ' ');
            ((TextView) addressViewHolder.itemView.findViewById(addressLineId)).setVisibility(View.VISIBLE);
        }
        String province = address == null ? null : address.getProvince();
        Boolean hasProvince = province == null ? null : Boolean.valueOf(StringsKt.trim((CharSequence) province).toString().length() > 0);
        if (hasProvince != null && hasProvince.booleanValue()) {
            View itemView = addressViewHolder.itemView;
            int addressLineId = R.id.textview_address_line_one;
            ((TextView) itemView.findViewById(addressLineId)).append(Intrinsics.stringPlus(address == null ? null : address.getProvince(), " "));
            ((TextView) addressViewHolder.itemView.findViewById(addressLineId)).setVisibility(View.VISIBLE);
        }
        String zip = address == null ? null : address.getZip();
        Boolean hasZip = zip == null ? null : Boolean.valueOf(StringsKt.trim((CharSequence) zip).toString().length() > 0);
        if (hasZip != null && hasZip.booleanValue()) {
            View itemView = addressViewHolder.itemView;
            int addressLineId = R.id.textview_address_line_one;
            ((TextView) itemView.findViewById(addressLineId)).append(Intrinsics.stringPlus(address == null ? null : address.getZip(), " "));
            ((TextView) addressViewHolder.itemView.findViewById(addressLineId)).setVisibility(View.VISIBLE);
        }
        // The phone view is updated only for a non-blank phone. A blank or null phone leaves the
        // view as it was.
        String phone = address == null ? null : address.getPhone();
        Boolean hasPhone = phone == null ? null : Boolean.valueOf(StringsKt.trim((CharSequence) phone).toString().length() > 0);
        if (hasPhone != null && hasPhone.booleanValue()) {
            View itemView = addressViewHolder.itemView;
            int phoneViewId = R.id.textview_phone_number;
            ((TextView) itemView.findViewById(phoneViewId)).setText(address == null ? null : address.getPhone());
            ((TextView) addressViewHolder.itemView.findViewById(phoneViewId)).setVisibility(View.VISIBLE);
        }
        ((Button) addressViewHolder.itemView.findViewById(R.id.btn_delete)).setTag(R.string.tag_address, address);
        ((Button) addressViewHolder.itemView.findViewById(R.id.btn_edit)).setTag(R.string.tag_address, address);
        ((Button) addressViewHolder.itemView.findViewById(R.id.btn_delete)).setOnClickListener(this.clickListener);
        ((Button) addressViewHolder.itemView.findViewById(R.id.btn_edit)).setOnClickListener(this.clickListener);
        ((AppCompatRadioButton) addressViewHolder.itemView.findViewById(R.id.checkboxForAddress)).setTag(R.string.tag_address, address);
        ((AppCompatRadioButton) addressViewHolder.itemView.findViewById(R.id.checkboxForAddress)).setOnClickListener(this.clickListener);
        // Check the radio button of the currently selected address.
        if (Intrinsics.areEqual(this.selectedId, address == null ? null : address.getId())) {
            ((AppCompatRadioButton) addressViewHolder.itemView.findViewById(R.id.checkboxForAddress)).setChecked(true);
            // Intrinsics.areEqual is null-safe, so a null selectedId also matches an address whose
            // id is null. The event is logged on every bind of the selected row, including when it
            // scrolls back into view.
            AppEventTracker.INSTANCE.logAddressSelectedDefault((Context) this.clickListener);
        } else {
            ((AppCompatRadioButton) addressViewHolder.itemView.findViewById(R.id.checkboxForAddress)).setChecked(false);
        }
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.adapter_added_address_choose_product_screen_, viewGroup, false);
        return new AddressViewHolder(view);
    }

    /**
     * This only stores the id. The radio buttons change on the next bind, so the caller has to
     * refresh the adapter for the selection to show.
     */
    public final void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getItemCount() {
        Integer num;
        ArrayList<Address> list = this.addresses;
        // The method returns the list size, or 0 when the list is null.
        if (!(list == null || (num = list == null ? null : Integer.valueOf(list.size())) == null)) {
            return num.intValue();
        }
        return 0;
    }
}
