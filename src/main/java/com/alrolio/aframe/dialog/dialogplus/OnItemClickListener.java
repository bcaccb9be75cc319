package com.alrolio.aframe.dialog.dialogplus;

import android.view.View;

/**
 * Callback for when an item has been selected.
 *
 */
public interface OnItemClickListener {

  /**
   * Dispatched a call back to the registered OnItemClickListener interface.
   *
   * @param dialog DialogPlus object.
   * @param item item which has been clicked.
   * @param view clicked view.
   * @param position position of the clicked item.
   */
  @SuppressWarnings("unchecked")
  void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
