/*
 * Draws a level timeline whose rows alternate sides. Because getItemViewType returns the position
 * itself, onCreateViewHolder can choose a layout per row: one for the first row, left layouts for
 * even rows and right layouts for odd rows. Each has an end variant for the last row.
 * onBindViewHolder tells the cases apart by holder class and fills the level name and a
 * reformatted date into the view ids of that layout. A date that cannot be parsed escapes as an
 * unchecked throw through sneakyThrow.
 */
package com.app.sugarcosmetics.loyalty.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.loyality.Level_dates;
import com.app.sugarcosmetics.loyalty.view.viewholder.LevelFirstEndViewHolder;
import com.app.sugarcosmetics.loyalty.view.viewholder.LevelFirstViewHolder;
import com.app.sugarcosmetics.loyalty.view.viewholder.LevelLeftEndViewHolder;
import com.app.sugarcosmetics.loyalty.view.viewholder.LevelRightEndViewHolder;
import com.app.sugarcosmetics.review.viewholder.LevelLeftViewHolder;
import com.app.sugarcosmetics.review.viewholder.LevelRightViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class LevelDatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Timeline entries in display order; a null list gives zero rows.
     */
    private final ArrayList<Level_dates> levelDates;

    public LevelDatesAdapter(ArrayList<Level_dates> levelDates) {
        this.levelDates = levelDates;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The position is below getItemCount, so get stays in range for a non-null list.
            Level_dates levelitem = levelDates == null ? null : levelDates.get(position);

            // The six branches differ only in view ids: the first layouts use textview_level and
            // textview_level_date, the left ones the _left ids, and the right ones the _right ids.
            if (holder instanceof LevelFirstViewHolder) {
                ((TextView) holder.itemView.findViewById(R.id.textview_level))
                        .setText(levelitem == null ? null : levelitem.getLevel());
                // Each branch builds its formatters per bind, using the default locale and time
                // zone. They turn a year-month-day string into a weekday abbreviation, two-digit
                // day, month abbreviation and four-digit year.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                // A null date makes parse throw, and text whose start does not match the pattern
                // throws ParseException; both reach the catch below.
                Date dateSet = inputFormat.parse(levelitem == null ? null : levelitem.getLevel_date());
                SimpleDateFormat outputFormat = new SimpleDateFormat("E dd MMM yyyy");
                String dateString = outputFormat.format(dateSet);
                ((TextView) holder.itemView.findViewById(R.id.textview_level_date)).setText(dateString);
            } else if (holder instanceof LevelFirstEndViewHolder) {
                ((TextView) holder.itemView.findViewById(R.id.textview_level))
                        .setText(levelitem == null ? null : levelitem.getLevel());
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateSet = inputFormat.parse(levelitem == null ? null : levelitem.getLevel_date());
                SimpleDateFormat outputFormat = new SimpleDateFormat("E dd MMM yyyy");
                String dateString = outputFormat.format(dateSet);
                ((TextView) holder.itemView.findViewById(R.id.textview_level_date)).setText(dateString);
            } else if (holder instanceof LevelLeftViewHolder) {
                ((TextView) holder.itemView.findViewById(R.id.textview_level_left))
                        .setText(levelitem == null ? null : levelitem.getLevel());
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateSet = inputFormat.parse(levelitem == null ? null : levelitem.getLevel_date());
                SimpleDateFormat outputFormat = new SimpleDateFormat("E dd MMM yyyy");
                String dateString = outputFormat.format(dateSet);
                ((TextView) holder.itemView.findViewById(R.id.textview_level_date_left)).setText(dateString);
            } else if (holder instanceof LevelLeftEndViewHolder) {
                ((TextView) holder.itemView.findViewById(R.id.textview_level_left))
                        .setText(levelitem == null ? null : levelitem.getLevel());
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateSet = inputFormat.parse(levelitem == null ? null : levelitem.getLevel_date());
                SimpleDateFormat outputFormat = new SimpleDateFormat("E dd MMM yyyy");
                String dateString = outputFormat.format(dateSet);
                ((TextView) holder.itemView.findViewById(R.id.textview_level_date_left)).setText(dateString);
            } else if (holder instanceof LevelRightViewHolder) {
                ((TextView) holder.itemView.findViewById(R.id.textview_level_right))
                        .setText(levelitem == null ? null : levelitem.getLevel());
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateSet = inputFormat.parse(levelitem == null ? null : levelitem.getLevel_date());
                SimpleDateFormat outputFormat = new SimpleDateFormat("E dd MMM yyyy");
                String dateString = outputFormat.format(dateSet);
                ((TextView) holder.itemView.findViewById(R.id.textview_level_date_right)).setText(dateString);
            } else if (holder instanceof LevelRightEndViewHolder) {
                ((TextView) holder.itemView.findViewById(R.id.textview_level_right))
                        .setText(levelitem == null ? null : levelitem.getLevel());
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateSet = inputFormat.parse(levelitem == null ? null : levelitem.getLevel_date());
                SimpleDateFormat outputFormat = new SimpleDateFormat("E dd MMM yyyy");
                String dateString = outputFormat.format(dateSet);
                ((TextView) holder.itemView.findViewById(R.id.textview_level_date_right)).setText(dateString);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw in front of it only tells the compiler this
            // path ends, so the original Throwable leaves the method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position. With four entries, 0 gets the first layout, 1 right, 2
        // left, and 3, being last, right end. With one entry, 0 gets first end.
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            // size - 1 is the last position; only that row takes the end layout.
            if (levelDates == null || levelDates.size() - 1 != viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_layout_first, parent, false);
                viewHolder = new LevelFirstViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_layout_first_end, parent, false);
                viewHolder = new LevelFirstEndViewHolder(view);
            }
        } else if (viewType % 2 == 0 && viewType != 0) {
            if (levelDates == null || levelDates.size() - 1 != viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_layout_left, parent, false);
                viewHolder = new LevelLeftViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_layout_left_end, parent, false);
                viewHolder = new LevelLeftEndViewHolder(view);
            }
        } else {
            if (levelDates == null || levelDates.size() - 1 != viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_layout_right, parent, false);
                viewHolder = new LevelRightViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_layout_right_end, parent, false);
                viewHolder = new LevelRightEndViewHolder(view);
            }
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position ties each row to the layout chosen for it. RecyclerView pools
        // holders by type, so a holder built for one position is not rebound at another with the
        // wrong side or end layout.
        return position;
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null, so neither onCreateViewHolder nor onBindViewHolder is
        // called then.
        return levelDates != null ? levelDates.size() : 0;
    }

    /** Rethrows a checked exception (such as a date parse failure) without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as is, and
        // callers need not declare checked exceptions.
        throw (T) thrown;
    }

}
