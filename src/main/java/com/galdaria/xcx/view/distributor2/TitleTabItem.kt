package com.galdaria.xcx.view.distributor2

import com.belteto.tablayout.a.a_2

/**
 * Tab item carrying only a title; the other members return empty or zero values.
 */
class TitleTabItem(private val title: String) : a_2{

    override fun c(): String = title

    override fun a(): String = ""

    override fun b(): Int = 0

    override fun d(): String = ""

    override fun e(): Int = 0

}
