/*
 * Item callback for DiffUtil: rows match by id and their contents by Address.equals, which
 * DiffUtil asks only for rows already matched by id.
 */
package com.app.sugarcosmetics.addresscreen.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.address.Address;

/**
 * Rows are the same address when their ids match, and unchanged when every field matches.
 */
final class AddressDiffCallback extends DiffUtil.ItemCallback<Address> {
    @Override
    public boolean areItemsTheSame(Address oldItem, Address newItem) {
        // An old address with no id never matches any new one, not even another address without an
        // id, so such rows are replaced rather than updated.
        return oldItem.getId() != null && oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Address oldItem, Address newItem) {
        return oldItem.equals(newItem);
    }
}
