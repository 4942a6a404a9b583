/*
 * A text-only tab entry that returns the given title, empty icon URLs and 0 for both icon
 * resources.
 */
package com.galdaria.xcx.view.distributor2

import com.belteto.tablayout.listener.TabEntity

class TitleTabItem(private val title: String) : TabEntity {

    override fun getTabTitle(): String = title

    override fun getTabIconUrl(): String = ""

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabSelectedIconUrl(): String = ""

    override fun getTabUnselectedIcon(): Int = 0

}
