/*
 * Screen contract for distributor info; the model always arrives non-null, while user info and
 * status may be null.
 */
package com.galdaria.xcx.view.distributor

import com.galdaria.xcx.api.ResponseParser
import com.galdaria.xcx.base.BaseView
import com.galdaria.xcx.model.distributor.DistibutorModel

interface DistributorInfoView : BaseView {
    fun showUserInfo(info: ResponseParser.ParsedResponse?)
    fun showDistributorInfo(model: DistibutorModel)
    fun showDistributorStatus(status:Int?)
}
