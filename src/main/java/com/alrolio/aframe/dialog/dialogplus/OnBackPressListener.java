/*
 * A single-method callback that receives the DialogPlus it is invoked for.
 */
package com.alrolio.aframe.dialog.dialogplus;

public interface OnBackPressListener {

	@SuppressWarnings("unchecked")
	void onBackPressed(DialogPlus dialogPlus);

}
