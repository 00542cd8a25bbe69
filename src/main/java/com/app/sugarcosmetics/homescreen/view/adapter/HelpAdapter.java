/*
 * Lists help topics, one row each showing the topic's type. Items come through submitList and are
 * diffed by type with HelpDiffCallback. Every row is tagged with its Help under tag_help and
 * shares the constructor's click listener, which reads the tag to learn which topic was tapped.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.Help;
import com.app.sugarcosmetics.homescreen.view.holder.HelpViewHolder;

public final class HelpAdapter extends ListAdapter<Help, HelpViewHolder> {

    private final View.OnClickListener clickListener;

    public HelpAdapter(View.OnClickListener clickListener) {
        super(new HelpDiffCallback());
        this.clickListener = clickListener;
    }

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_help,
                parent, false);

        return new HelpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position) {

        Help help = getItem(position);

        ((TextView) (holder.itemView.findViewById(R.id.textview_help))).setText(help.getType());
        // The tag is reset on each bind, so a recycled row points at its current Help.
        holder.itemView.setTag(R.string.tag_help, help);
        holder.itemView.setOnClickListener(clickListener);
    }
}
