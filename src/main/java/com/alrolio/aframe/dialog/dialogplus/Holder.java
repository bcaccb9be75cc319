package com.alrolio.aframe.dialog.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>A holder specifies how the dialog content will result in a View.</p>
 * <p>Dialog requires a view to work, so input from the user will be normalized and returned as a View.</p>
 * <p>This class should be thought of similar to a nested Adapter, receiving input and returning an realType View. Whenever a ViewHolder pattern is needed, this object should do the trick.</p>
 */
public interface Holder {

  /**
   * Sets the background for the holder.
   *
   * @param resId resId of the drawable.
   */
  public void setBackgroundResource(int resId);

  /**
   * Returns a view. Normalizes a content object into a view object.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views needed to display the item.
   * @param parent   The parent that this view will eventually be attached to.
   * @return A View object.
   */
  public View getView(LayoutInflater inflater, ViewGroup parent);

  /**
   * Method to add a header to the view.
   *
   * @param view Header to the view.
   */
  public void addHeader(View view);

  /**
   * Method to add a footer to the view.
   *
   * @param view Footer to the view.
   */
  public void addFooter(View view);

  /**
   * Returns a header view for this user.
   * @return  The view.
   */
  public View getHeader();

  /**
   * Returns a footer view for this user.
   * @return  The view.
   */
  public View getFooter();

  /**
   * Called when the object needs to be rendered on the DialogPlus screen.
   *
   * @return The rendered view.
   */
  public View getInflatedView();

  /**
   * Attaches a event listener for all the keys.
   * @param keyListener
   */
  public void setOnKeyListener(View.OnKeyListener keyListener);
}
