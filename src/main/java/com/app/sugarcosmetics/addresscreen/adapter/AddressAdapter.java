/*
 * Binds each Address to a card that shows the name, the address lines, city, state, pin code and
 * phone. Any view whose field is null or empty after trimming is hidden. ListAdapter diffs
 * submitted lists with AddressDiffCallback. The delete and edit buttons of each card carry the
 * bound Address as a tag under tag_address, and they send clicks, like the card itself, to the
 * owning AddedAddreessActivity.
 */
package com.app.sugarcosmetics.addresscreen.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity;
import com.app.sugarcosmetics.addresscreen.viewholder.AddressViewHolder;
import com.app.sugarcosmetics.entity.address.Address;

import kotlin.text.StringsKt;

public final class AddressAdapter extends ListAdapter<Address, AddressViewHolder> {
    /**
     * Receives every click from bound rows. It is set once in the constructor.
     */
    private final AddedAddreessActivity addedActivity;

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_added_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // Each field read below checks address for null, so a null item gives cleared or hidden
        // views and null tags instead of an exception.
        Address address = (Address) getItem(position);
        String firstName;
        if (address != null) {
            firstName = address.getFirst_name();
        } else {
            firstName = null;
        }
        // A name made only of spaces counts as missing. The tab keeps the first name apart from
        // the last name appended next, so "Jane" and "Doe" show as "Jane\tDoe".
        if (firstName != null && !TextUtils.isEmpty(StringsKt.trim((CharSequence) firstName).toString())) {
            View nameView = holder.itemView.findViewById(R.id.textview_name);
            if (address != null) {
                firstName = address.getFirst_name();
            } else {
                firstName = null;
            }
            ((TextView) nameView).setText(firstName + '\t');
            // Rows are recycled, so a view hidden while bound to an earlier item must be made
            // visible again.
            if (((TextView) holder.itemView.findViewById(R.id.textview_name)).getVisibility() == View.GONE) {
                ((TextView) holder.itemView.findViewById(R.id.textview_name)).setVisibility(View.VISIBLE);
            }
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_name)).setText("");
        }

        String lastName;
        if (address != null) {
            lastName = address.getLast_name();
        } else {
            lastName = null;
        }
        // append adds to the text already in the view, so order matters. If the first name was
        // skipped, the view was cleared above, so the last name stands alone.
        if (lastName != null && !TextUtils.isEmpty(StringsKt.trim((CharSequence) lastName).toString())) {
            ((TextView) holder.itemView.findViewById(R.id.textview_name)).append(lastName);
            if (((TextView) holder.itemView.findViewById(R.id.textview_name)).getVisibility() == View.GONE) {
                ((TextView) holder.itemView.findViewById(R.id.textview_name)).setVisibility(View.VISIBLE);
            }

        }

        // Only null is tested here. Names that are blank but not null leave the view visible with
        // empty text.
        if (firstName == null && lastName == null) {
            ((TextView) holder.itemView.findViewById(R.id.textview_name)).setVisibility(View.GONE);
        }

        String address1;
        if (address != null) {
            address1 = address.getAddress1();
        } else {
            address1 = null;
        }
        // Lines one and two share one view, with line two appended after a space: "12 Main St" and
        // "Flat 4" give "12 Main St Flat 4". Here a blank line one clears the view's text and
        // hides it until line two is shown.
        if (address1 != null && !TextUtils.isEmpty(StringsKt.trim((CharSequence) address1).toString())) {
            ((TextView) holder.itemView.findViewById(R.id.textview_address_line_one)).setText(address1);
            ((TextView) holder.itemView.findViewById(R.id.textview_address_line_one)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_address_line_one)).setText("");
            ((TextView) holder.itemView.findViewById(R.id.textview_address_line_one)).setVisibility(View.GONE);
        }

        String address2;
        if (address != null) {
            address2 = address.getAddress2();
        } else {
            address2 = null;
        }
        // With line one blank, the text becomes " Flat 4" with a leading space, and the view that
        // was just hidden is shown again.
        if (address2 != null && !TextUtils.isEmpty(StringsKt.trim((CharSequence) address2).toString())) {
            ((TextView) holder.itemView.findViewById(R.id.textview_address_line_one)).append(" " + address2);
            ((TextView) holder.itemView.findViewById(R.id.textview_address_line_one)).setVisibility(View.VISIBLE);
        }

        String city;
        if (address != null) {
            city = address.getCity();
        } else {
            city = null;
        }
        // Unlike the name and address views, city, state, pin code and phone keep their stale text
        // when hidden. Only their visibility changes.
        if (city != null && !TextUtils.isEmpty(StringsKt.trim((CharSequence) city).toString())) {
            ((TextView) holder.itemView.findViewById(R.id.textview_city)).setText(city);
            ((TextView) holder.itemView.findViewById(R.id.textview_city)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_city)).setVisibility(View.GONE);
        }

        String province;
        if (address != null) {
            province = address.getProvince();
        } else {
            province = null;
        }
        if (province != null && !TextUtils.isEmpty(StringsKt.trim((CharSequence) province).toString())) {
            ((TextView) holder.itemView.findViewById(R.id.textview_state)).setText(province);
            ((TextView) holder.itemView.findViewById(R.id.textview_state)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_state)).setVisibility(View.GONE);
        }

        String zip;
        if (address != null) {
            zip = address.getZip();
        } else {
            zip = null;
        }
        if (zip != null && !TextUtils.isEmpty(StringsKt.trim((CharSequence) zip).toString())) {
            ((TextView) holder.itemView.findViewById(R.id.textview_pin_code)).setText(zip);
            ((TextView) holder.itemView.findViewById(R.id.textview_pin_code)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_pin_code)).setVisibility(View.GONE);
        }

        String phone;
        if (address != null) {
            phone = address.getPhone();
        } else {
            phone = null;
        }
        // The prefix is fixed, so "12345" is shown as "Phone No. 12345".
        if (phone != null && !TextUtils.isEmpty(StringsKt.trim((CharSequence) phone).toString())) {
            ((TextView) holder.itemView.findViewById(R.id.textview_phone_number)).setText("Phone No. " + phone);
            ((TextView) holder.itemView.findViewById(R.id.textview_phone_number)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.textview_phone_number)).setVisibility(View.GONE);
        }

        ((Button) holder.itemView.findViewById(R.id.btn_delete)).setTag(R.string.tag_address, address);
        ((Button) holder.itemView.findViewById(R.id.btn_edit)).setTag(R.string.tag_address, address);

        ((Button) holder.itemView.findViewById(R.id.btn_delete)).setOnClickListener(addedActivity);
        ((Button) holder.itemView.findViewById(R.id.btn_edit)).setOnClickListener(addedActivity);
        // Tags are set again on every bind, so a recycled button never holds the previous row's
        // address. The row view gets the listener but no tag.
        holder.itemView.setOnClickListener(addedActivity);
    }

    public AddressAdapter(AddedAddreessActivity addedAddreessActivity) {
        super(new AddressDiffCallback());
        this.addedActivity = addedAddreessActivity;
    }
}
