/*
 * Builds and shows a blocking consent dialog for the privacy policy and user agreement on top of
 * the given activity. show assembles styled text with two tappable spans that report to the
 * listener, then configures a MessageDialog whose buttons decide what happens next. Refusing
 * closes the activity. Agreeing stores a flag, opens the main screen and closes the activity.
 * Neither an outside touch nor the back key closes the dialog, so one of the two buttons must be
 * pressed.
 */
package com.galdaria.xcx.widget.dialog

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.utils.DensityUtils
import com.galdaria.xcx.utils.SpUtils
import dlzh.jinyu151582020.jy.R

class PrivacyPolicyDialog(val activity: Activity,val listener:Listener?) {

    private var dialog: MessageDialog? = null
    private val privacyPolicyName: String = activity.getString(R.string.privacy_protocl)
    private val userAgreementName: String = "《隐私政策》"
    private val userAgreementTitle: String = "《用户协议》"


    fun show() {
        // Overriding updateDrawState without calling the superclass keeps only the red colour, so
        // the linked text gets no underline.
        var privacyPolicyClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onPrivacyClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.RED
            }

        }

        var protocolClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onUserAgreementClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.RED
            }
        }
        val content = SpannableStringBuilder()
        content.append(privacyPolicyName)
        // If privacyPolicyName has n characters, the first six-character bracketed title covers n
        // to n+6 and calls onPrivacyClick. The second covers n+6 to n+12 and calls
        // onUserAgreementClick. The second span is inclusive at its end, so text appended later
        // would join that span.
        var startLength = content.length
        content.append(userAgreementName)
        content.setSpan(privacyPolicyClickSpan, startLength, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        startLength = content.length
        content.append(userAgreementTitle)
        content.setSpan(protocolClickSpan, startLength, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        dialog = MessageDialog.create(activity).apply {
            setSingleButton(false)
            setStyle(MessageDialog.DialogStyle.TYPE_TWO)
            setTitle("隐私政策与用户协议")
            setContent(content)
            setContentTextSize(16f)
            setContentMinHeight(DensityUtils.dp2px(200f))
            setCancelText("不同意")
            setConfirmText("同意")

            setCancelListener(object :View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog?.dismiss()
                    activity.finish()
                }
            })

            setConfirmListener(object :View.OnClickListener {
                override fun onClick(v: View?) {
                    SpUtils.getInstance().put("init_app", true)
                    dialog?.dismiss()
                    RouteNavigator.openMain()
                    activity.finish()
                }
            })
        }
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            //设置挂件dialog 点击手机返回键，无任何操作
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            show()
        }
    }

    interface Listener {
        fun onPrivacyClick()
        fun onUserAgreementClick()
    }
}
