/*
 * Asks the user to confirm exchanging a number of points, and shows the delivery address or, when
 * none is set, a no-address tip. The view is inflated first, then onViewCreated fills it through
 * setAddress and wires three buttons. Cancel closes the dialog, while confirm and check-address
 * only call the listener and leave the dialog open. A caller can call setAddress again later, for
 * example after an address is picked, to refresh the same view.
 */
package com.galdaria.xcx.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galdaria.xcx.model.goods.AddressModel
import dlzh.jinyu151582020.jy.R

class IntegralExchangeDialog(private val exchangeScore: Int?, address: AddressModel?) : DialogFragment() {

    /**
     * No-argument constructor, which leaves both the score and the address null.
     */
    constructor() : this(null, null)

    var listener:Listener? = null
        private set

    var address: AddressModel? = address
        private set

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onConfirm()
        fun onCheckAddress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.integray_address_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAddress(address)
        view.findViewById<TextView>(R.id.cancleView).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.confirmView).setOnClickListener {
            listener?.onConfirm()
        }
        view.findViewById<TextView>(R.id.checkAddressView).setOnClickListener {
            listener?.onCheckAddress()
        }
    }

    /**
     * Must run only while the view exists, because requireView throws an IllegalStateException
     * before onCreateView returns or after the view is destroyed. Each call rewrites the title and
     * toggles visibility. A non-null address hides the tip and shows the name, the phone and one
     * line joining province, city, district and street. A null address does the opposite.
     */
    fun setAddress(address: AddressModel?) {
        this.address = address
        val rootView = requireView()
        rootView.findViewById<TextView>(R.id.titleView).text = "确定使用${exchangeScore}积分兑换?"
        this.address?.let {
            rootView.findViewById<TextView>(R.id.noAddressTipsView).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.nameView).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.mobileView).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.addressView).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.nameView).text = "收货人: ${it.consigner}"
            rootView.findViewById<TextView>(R.id.mobileView).text = "手机号:  ${it.phone}"
            rootView.findViewById<TextView>(R.id.addressView).text = "收货地址: ${it.province} ${it.city} ${it.district} ${it.address}"
        }?:kotlin.run {
            rootView.findViewById<TextView>(R.id.noAddressTipsView).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.nameView).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.mobileView).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.addressView).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
