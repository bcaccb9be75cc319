package com.alrolio.aframe.widget.indexview;

/** An item of an alphabetic index: its index text and the letters it is sorted and grouped by. */
public interface Indexable {
    String getIndex();

    String getSortLetters();
}
