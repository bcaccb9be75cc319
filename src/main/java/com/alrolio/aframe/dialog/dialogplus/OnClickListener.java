package com.alrolio.aframe.dialog.dialogplus;

import android.view.View;

/**
 * Callback for when button of the Dialog is clicked.
 *
 */
public interface OnClickListener {

  /**
   * Callback for when button of the Dialog is clicked.
   *
   * @param dialog The object of the clicked button.
   * @param v      The view of the clicked button.
   */
  @SuppressWarnings("unchecked")
  void onClick(DialogPlus dialog, View v);
}
