/*
 * Binds a list of Menu entries into rows inflated from adapter_more_options, each showing an icon
 * and a title. The menu's title, url and the Menu itself are stored as tags on the row's root
 * layout, so a single shared click listener can tell which row was tapped. The listener is
 * attached only while binding, so setOnClickListener must run before rows are bound; a later call
 * reaches only rows bound afterwards.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.Menu;
import com.app.sugarcosmetics.homescreen.view.holder.MenuViewHolder;

import java.util.ArrayList;

import org.jetbrains.anko.Sdk25PropertiesKt;

public final class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

  /**
   * Stays null until setOnClickListener is called; rows bound while it is null get a null
   * listener.
   */
  private View.OnClickListener clickListener;
  private final FragmentActivity activity;
  private final ArrayList<Menu> menuList;

  public MenuAdapter(final FragmentActivity activity, final ArrayList<Menu> menuList) {
    super();
    this.activity = activity;
    this.menuList = menuList;
  }

  /**
   * The icon is set only for a non-null id, so a recycled row bound to a menu without an id keeps
   * the icon of the menu it showed before.
   */
  @Override public void onBindViewHolder(final MenuViewHolder holder, final int position) {
    Menu menu = this.menuList.get(position);
    Integer id = menu.getId();
    if (id != null)
      Sdk25PropertiesKt.setImageResource((AppCompatImageView) holder.itemView.findViewById(R.id.image_view_menu),
          id);

    ((TextView) holder.itemView.findViewById(R.id.textview_menu)).setText(menu.getTitle());
    ((ConstraintLayout) holder.itemView.findViewById(R.id.root_main)).setOnClickListener(
        this.clickListener);
    ((ConstraintLayout) holder.itemView.findViewById(R.id.root_main)).setTag(R.string.tag_menu_title,
        menu.getTitle());
    ((ConstraintLayout) holder.itemView.findViewById(R.id.root_main)).setTag(R.string.tag_url,
        menu.getUrl());
    ((ConstraintLayout) holder.itemView.findViewById(R.id.root_main)).setTag(R.string.tag_menu,
        menu);
  }

  /**
   * Inflated with the activity's context and attachToRoot false, because RecyclerView adds the row
   * to its parent itself.
   */
  @Override public MenuViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    View view = LayoutInflater.from(this.activity)
        .inflate(R.layout.adapter_more_options, parent, false);
    return new MenuViewHolder(view);
  }

  public final void setOnClickListener(final View.OnClickListener listener) {
    this.clickListener = listener;
  }

  /**
   * The list is held by reference, so any change to it needs a notify call before the count and
   * rows agree.
   */
  @Override public int getItemCount() {
    return this.menuList.size();
  }

}
