// Stand-in for the com.belteto FlycoTabLayout fork's TabEntity: a tab's title and its icons, as resources or URLs.
package com.belteto.tablayout.listener;

public interface TabEntity {
    String getTabIconUrl();

    int getTabSelectedIcon();

    String getTabTitle();

    String getTabSelectedIconUrl();

    int getTabUnselectedIcon();
}
