package com.app.sugarcosmetics.collections;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches adapter changes for a grid and holds the layout manager it acts on.
 */
public final class GridScrollResetObserver extends RecyclerView.AdapterDataObserver {
  final GridLayoutManager layoutManager;

  GridScrollResetObserver(GridLayoutManager gridLayoutManager) {
    this.layoutManager = gridLayoutManager;
  }

  // Moves the grid back to the first item when the change starts at position 0.
  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    // A change starting after position 0 leaves the grid where it is.
    if (positionStart == 0) {
      this.layoutManager.scrollToPosition(0);
    }
  }
}
