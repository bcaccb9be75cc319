package com.alrolio.aframe.dialog.dialogplus;

import android.widget.BaseAdapter;

/**
 * <p>A holder for adapters</p>
 * <p>Dialog requires a view to work, so adapters will be returned as a view.</p>
 */
public interface HolderAdapter extends Holder {

  /**
   * Attaches an adapter to the view.
   * @param adapter An adapter for the view.
   */
  public void setAdapter(BaseAdapter adapter);

  /**
   * Attaches an item click event listener on the items of the view.
   * @param itemClickListener onItemClickListener
   */
  public void setOnItemClickListener(OnHolderListener itemClickListener);
}
