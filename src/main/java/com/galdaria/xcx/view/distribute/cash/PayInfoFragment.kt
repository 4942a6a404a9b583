/*
 * Shows the payout form for one method, chosen by the "payType" argument, and hands its text back
 * to CashApplyFragment through collectFormInput. The argument is read in onAttach, so it must be
 * set before the fragment is attached. onCreateView then inflates and binds the matching layout.
 */
package com.galdaria.xcx.view.distribute.cash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import dlzh.jinyu151582020.jy.R

class PayInfoFragment : Fragment() {
    private var realNameEdit: EditText? = null
    private var accountEdit: EditText? = null
    private var bankEdit: EditText? = null
    /**
     * -1 is kept only when there are no arguments. onCreateView then returns null and no form is
     * shown.
     */
    private var payType = -1

    private fun bindFormViews(root: View) {
        realNameEdit = root.findViewById(R.id.realNameEditText)
        realNameEdit?.hint = getString(R.string.input_name)
        accountEdit = root.findViewById(R.id.accountET)
        bankEdit = root.findViewById(R.id.bankEditView)
    }

    /**
     * Returns the name, account and bank text in that order, for submitApply to check.
     */
    fun collectFormInput(): Triple<String, String, String> {
        return Triple(
            realNameEdit?.text.toString(),
            accountEdit?.text.toString(),
            bankEdit?.text.toString(),
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle.getInt returns 0 for a missing key, so arguments without "payType" give the
        // WeChat form.
        payType = arguments?.getInt("payType") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Types 0 and 1 share one layout and differ only in the account hint. Type 2 uses the bank
        // layout.
        val view = when (payType) {
            0 -> {
                inflater.inflate(R.layout.distributor_cash_form_wx_ali, container, false).also {
                    bindFormViews(it)
                    accountEdit?.hint = "请输入正确微信账号"
                }
            }

            1 -> {
                inflater.inflate(R.layout.distributor_cash_form_wx_ali, container, false).also {
                    bindFormViews(it)
                    accountEdit?.hint = "请输入正确支付宝账号"
                }
            }

            2 -> {
                inflater.inflate(R.layout.distributor_cash_form_bank, container, false).also {
                    bindFormViews(it)
                }
            }

            else -> null
        }

        return view
    }
}
