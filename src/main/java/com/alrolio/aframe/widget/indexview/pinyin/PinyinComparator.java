package com.alrolio.aframe.widget.indexview.pinyin;

import com.alrolio.aframe.widget.indexview.Indexable;

import java.util.Comparator;

/** Orders index items by their sort letters, with the "#" group last. */
public class PinyinComparator implements Comparator<Indexable> {
    @Override
    public int compare(Indexable a, Indexable b) {
        String x = a.getSortLetters();
        String y = b.getSortLetters();
        boolean xLast = "#".equals(x);
        boolean yLast = "#".equals(y);
        if (xLast || yLast) return xLast == yLast ? 0 : xLast ? 1 : -1;
        return x.compareTo(y);
    }
}
