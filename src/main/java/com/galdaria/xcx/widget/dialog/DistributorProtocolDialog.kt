/*
 * Shows a scrollable block of text in a dialog fragment with a single confirm button. The text
 * must be handed in through setContent before the view is built. Pressing the button notifies the
 * optional listener and then closes the dialog.
 */
package com.galdaria.xcx.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dlzh.jinyu151582020.jy.R

class DistributorProtocolDialog(val listener: OnConfirmListener? = null): DialogFragment() {

    private lateinit var contentTextView: TextView
    private lateinit var okTextView: TextView
    /**
     * Read once in onCreateView, so a later setContent call does not change text already on
     * screen; null leaves the text view empty.
     */
    private var content: String? = null

    fun setContent(content: String) {
        this.content = content
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.distributor_protocol_dialog_layout, container, false)
        contentTextView = view.findViewById(R.id.contentTextView)
        contentTextView.text = content

        okTextView = view.findViewById(R.id.ok)
        // Lets the text view scroll its own content when the text is taller than the view.
        contentTextView.movementMethod = ScrollingMovementMethod.getInstance()
        okTextView.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
