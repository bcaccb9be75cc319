package com.alrolio.aframe.dialog.dialogplus;

/**
 * Callback for when a Dialog is cancelled.
 *
 */
public interface OnCancelListener {

	/**
	 * Receives the dialog instance that was cancelled.
	 */
	@SuppressWarnings("unchecked")
	void onCancel(DialogPlus dialogPlus);

}
