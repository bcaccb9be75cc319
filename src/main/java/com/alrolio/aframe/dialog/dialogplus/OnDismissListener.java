package com.alrolio.aframe.dialog.dialogplus;

/**
 * Callback for when a Dialog is dismissed.
 *
 */
public interface OnDismissListener {

  /**
   * Callback for when a Dialog is dismissed.
   *
   * @param dialog DialogPlus object.
   */
  @SuppressWarnings("unchecked")
  void onDismiss(DialogPlus dialog);
}
