/*
 * Contract for paged screens: refresh, load more, and report the current page index.
 */
package com.galdaria.xcx.contract;

public interface Refreshable {
    void refresh();
    void loadMore();
    int getPageIndex();
}
