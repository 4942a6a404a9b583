/*
 * Shows a bottom popup with a grid of five share targets and a cancel button, and shares one web
 * page with the chosen target. The popup base calls initAttributes to set the layout and dimming,
 * and initViews to fill the grid. Each tap reaches onItemClick through the adapter, which passes
 * the constructor's URL, title and description to ShareHelper with that target's platform code and
 * then closes the popup. The activity passed in serves both as the popup's context and as the host
 * for sharing.
 */
package com.galdaria.xcx.widget.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.utils.logon.LogonShareInfo.SharePlatform
import com.galdaria.xcx.utils.sdk.ShareHelper
import com.zyyoona7.popup.BasePopup
import dlzh.jinyu151582020.jy.R

class ShareDialog(private var activity: Activity, private var title: String, private var description: String, private var webUrl: String):
    BasePopup<ShareDialog>(), BaseQuickAdapter.OnItemClickListener {

    /**
     * The order here is the grid order; with four columns, the five entries fill one full row and
     * put the last entry on a second row.
     */
    private val shareList:List<ShareInfo> = listOf(
        ShareInfo(R.drawable.wx, "微信", SharePlatform.WX),
        ShareInfo(R.drawable.wx_timline, "朋友圈", SharePlatform.WX_TIMELINE),
        ShareInfo(R.drawable.qq, "QQ", SharePlatform.QQ),
        ShareInfo(R.drawable.qzone, "Q空间", SharePlatform.QZONE),
        ShareInfo(R.drawable.wb, "微博", SharePlatform.WB)
    )

    init {
        setContext(activity)
    }

    fun showAtView(attachView: View) {
        // Uses Gravity.BOTTOM with zero offsets, so the popup sits at the bottom of the window
        // that holds attachView rather than next to the view itself.
        showAtLocation(attachView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * The content spans the full width and wraps its height, and the screen behind it is dimmed by
     * a factor of 0.3.
     */
    override fun initAttributes() {
        setContentView(R.layout.dialog_share_layout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.3f)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Reads the tapped entry from the adapter's own data, which is shareList, so position
        // indexes that list. The popup closes after any tap, even for a platform with no branch
        // here.
        val shareInfo = adapter.data[position] as ShareInfo
        when(shareInfo.platform) {
            SharePlatform.WX -> {
                ShareHelper.getInstance().shareWebUrl(
                    activity,
                    SharePlatform.WX.platformCode,
                    webUrl,
                    title,
                    description
                )
            }
            SharePlatform.WX_TIMELINE -> {
                ShareHelper.getInstance().shareWebUrl(
                    activity,
                    SharePlatform.WX_TIMELINE.platformCode,
                    webUrl,
                    title,
                    description
                )
            }
            SharePlatform.QQ -> {
                ShareHelper.getInstance().shareWebUrl(
                    activity,
                    SharePlatform.QQ.platformCode,
                    webUrl,
                    title,
                    description
                )
            }
            SharePlatform.QZONE -> {
                ShareHelper.getInstance().shareWebUrl(
                    activity,
                    SharePlatform.QZONE.platformCode,
                    webUrl,
                    title,
                    description
                )
            }
            SharePlatform.WB -> {
                ShareHelper.getInstance().shareWebUrl(
                    activity,
                    SharePlatform.WB.platformCode,
                    webUrl,
                    title,
                    description
                )
            }
            else -> {}
        }
        dismiss()
    }

    override fun initViews(view: View, shareDialog: ShareDialog) {
        // The !! turns a view id missing from the layout into an immediate NullPointerException.
        val shareLayout = view.findViewById<RecyclerView>(R.id.shareLayout)!!
        var gridlayoutManger = GridLayoutManager(shareLayout.context, 4)
        shareLayout.layoutManager = gridlayoutManger
        var shareAdapter = ShareAdapter(data = shareList)
        shareAdapter.setOnItemClickListener(this)
        shareLayout.adapter = shareAdapter
        view.findViewById<TextView>(R.id.cancleView)!!.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }


    data class ShareInfo(val icon:Int, val title: String, val platform: SharePlatform)

    class ShareAdapter(layoutResId: Int = R.layout.share_image_layout, data: List<ShareInfo>)
        :BaseQuickAdapter<ShareInfo, BaseViewHolder>(layoutResId, data) {
        
        override fun convert(helper: BaseViewHolder, item: ShareInfo) {
            // item.icon is a drawable resource id, which Glide loads into the row's icon view.
            GlideApp.with(mContext)
                .load(item.icon)
                .into(helper.getView<ImageView>(R.id.iconView))
            helper.setText(R.id.titleView, item.title)
        }

    }
}
