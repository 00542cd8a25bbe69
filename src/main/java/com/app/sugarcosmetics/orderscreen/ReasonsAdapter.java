package com.app.sugarcosmetics.orderscreen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.orders.Reason;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows cancel reasons as radio buttons that all share one click listener. A button is checked
 * when its reason id equals selectedReasonId. setSelectedReasonId only stores the id, so the rows
 * show the new check only after a rebind, such as the one setReasons triggers.
 */
public final class ReasonsAdapter extends RecyclerView.Adapter<BasicViewHolder> {
    // MARK: - Properties
    private final View.OnClickListener clickListener;
    /**
     * Null means no reason is chosen. Because the compare is null-safe, null also matches a reason
     * whose id is null.
     */
    private Integer selectedReasonId;
    private ArrayList<Reason> reasons;
    // MARK: - Init
    public ReasonsAdapter(final View.OnClickListener onClickListener) {
        super();
        this.clickListener = onClickListener;
        // The adapter owns this list, and setReasons copies into it rather than keeping the
        // caller's list.
        this.reasons = new ArrayList<>();
    }

    // MARK: - Implemented Methods
    @Override
    public int getItemCount() {
        return this.reasons.size();
    }

    @Override
    public BasicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reason, parent, false);
        return new BasicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BasicViewHolder holder, int position) {
        final Reason reason = reasons.get(position);
        // A null entry skips binding, so its row keeps whatever the holder showed before.
        if (null != reason) {
            ((AppCompatRadioButton) holder.itemView.findViewById(R.id.radioButton)).setTag(R.string.tag_reason, reason);
            ((AppCompatRadioButton) holder.itemView.findViewById(R.id.radioButton)).setText(reason.getCancellationReason());
            ((AppCompatRadioButton) holder.itemView.findViewById(R.id.radioButton)).setChecked(Intrinsics.areEqual(selectedReasonId, reason.getReason_id()));
            ((AppCompatRadioButton) holder.itemView.findViewById(R.id.radioButton)).setOnClickListener(clickListener);
        }
    }
    // MARK: - Methods
    public final void setReasons(final ArrayList<Reason> reasons) {
        // A null argument leaves the current list unchanged, while an empty list clears it.
        if (null != reasons) {
            this.reasons.clear();
            this.reasons.addAll(reasons);
            // Every row is redrawn, so checked states are recomputed from selectedReasonId.
            this.notifyDataSetChanged();
        }
    }
    // MARK: - Getters & Setters
    public final void setSelectedReasonId(final Integer selectedReasonId) {
        // No notify happens here, so visible rows keep their old check until they are rebound.
        this.selectedReasonId = selectedReasonId;
    }
}
