package com.galdaria.expand;

import android.view.ViewGroup;

/**
 * Holds the result of ScrollHelper.findScrollParent, and is only created when a matching parent
 * exists.
 */
public class ScrollParentInfo {
    // Nearest scrollable parent (RecyclerView, AbsListView or ScrollView)
    ViewGroup scrollParent;
    // Depth relative to view
    int parentDepth;
}
