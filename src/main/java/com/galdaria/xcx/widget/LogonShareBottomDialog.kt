/*
 * Bottom popup that shows the share channels from ShareHelper in a four-column grid and reports
 * the tapped channel to an ItemSelectListener. The channel list is read once at construction. It
 * both builds the grid items and resolves the tapped position, so both use the same order. The
 * cancel view dismisses the popup; a channel tap does not dismiss it here.
 */
package com.galdaria.xcx.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galdaria.xcx.utils.logon.LogonShareInfo
import com.galdaria.xcx.utils.sdk.ShareHelper
import com.galdaria.xcx.widget.dialog.ShareDialog
import com.zyyoona7.popup.BasePopup
import dlzh.jinyu151582020.jy.R

/**
 * Bottom popup listing the share channels this build offers; a tap hands the channel to the
 * listener, which dismisses the popup.
 */
class LogonShareBottomDialog(context: Context, mode: DialogMode) :
    BasePopup<LogonShareBottomDialog>(), BaseQuickAdapter.OnItemClickListener {

    enum class DialogMode { SHARE }

    interface ItemSelectListener {
        fun onItemSelected(item: LogonShareInfo)
    }

    /**
     * Fixed at construction, and onItemClick indexes into this same list, so a position matches
     * the grid item built from it.
     */
    private val channels: List<LogonShareInfo> = ShareHelper.getInstance().getShareChannels(context)
    private var itemSelectListener: ItemSelectListener? = null

    init {
        setContext(context)
    }

    fun setItemSelectListener(listener: ItemSelectListener) {
        itemSelectListener = listener
    }

    fun showAtView(attachView: View) {
        showAtLocation(attachView, Gravity.BOTTOM, 0, 0)
    }

    override fun initAttributes() {
        // Full-width, content-height popup that closes on an outside touch and dims the background
        // to 0.3.
        setContentView(R.layout.dialog_share_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.3f)
    }

    override fun initViews(view: View, dialog: LogonShareBottomDialog) {
        val shareLayout = view.findViewById<RecyclerView>(R.id.shareLayout)!!
        shareLayout.layoutManager = GridLayoutManager(shareLayout.context, 4)
        // Each channel becomes a ShareInfo holding its platform's icon, title and the platform
        // itself.
        val adapter = ShareDialog.ShareAdapter(data = channels.map { ShareDialog.ShareInfo(it.platform.iconRes, it.platform.title, it.platform) })
        adapter.setOnItemClickListener(this)
        shareLayout.adapter = adapter
        view.findViewById<View>(R.id.cancleView)!!.setOnClickListener { dismiss() }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // With no listener set a tap does nothing.
        itemSelectListener?.onItemSelected(channels[position])
    }
}
