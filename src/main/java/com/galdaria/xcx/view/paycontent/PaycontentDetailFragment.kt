/*
 * Shows the detail page of one paid content item: a list of items from the same group, with a
 * header chosen by the item's type or by its locked state. The presenter loads data and calls back
 * through showDetail, showPriceList and showPurchased. Buying goes pay button, then price popup
 * (onSelected), then pay-type popup (onPayTypeSelected), then presenter.payForContent. The pay
 * result comes back on the event bus, and a success reloads page 1 with a fresh header. pageIndex
 * is shared by the first load and by load-more, and goes up only after a non-empty page arrives.
 */
package com.galdaria.xcx.view.paycontent

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.adapter.paycontent.PaycontentDetailAdapter
import com.galdaria.xcx.base.BaseFragment
import com.galdaria.xcx.base.CreatePresenter
import com.galdaria.xcx.paycontent.PaycontentDetailPresenter
import com.galdaria.xcx.view.paycontent2.PaycontentDetailView
import com.galdaria.xcx.model.TabItem
import com.galdaria.xcx.model.paycontent.PaycontentDetailModel
import com.galdaria.xcx.model.paycontent.PaycontentModel
import com.galdaria.xcx.model.paycontent.PaycontentPriceModel
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity
import com.galdaria.xcx.mvp.dispatch.RouteNavigator
import com.galdaria.xcx.utils.DensityUtils
import com.galdaria.xcx.utils.sdk.ShareHelper
import com.galdaria.xcx.utils.sdk.ValueHolder
import com.galdaria.xcx.widget.AllPricePopup
import com.galdaria.xcx.widget.AudioPlayView
import com.galdaria.xcx.widget.PayTypePopup
import com.zzhoujay.richtext.RichText

import dlzh.jinyu151582020.jy.R

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.android.synthetic.main.common_multipestatues_recycler_layout.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/fragment/PaycontentDetailFragment")
@CreatePresenter(PaycontentDetailPresenter::class)
class PaycontentDetailFragment : BaseFragment<PaycontentDetailView, PaycontentDetailPresenter>(), PaycontentDetailView, AllPricePopup.OnPriceSelectListener, PayTypePopup.OnPayTypeSelectListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set by ARouter injection or from the TabItem argument in onAttach, so it must not be read
     * before onAttach runs.
     */
    @Autowired
    lateinit var contentId: String

    private var pricePopup: AllPricePopup? = null
    /**
     * Lazy, so the popup is built on first use with the context the fragment has at that time.
     */
    private val payTypePopup: PayTypePopup by lazy {
        PayTypePopup(context, this@PaycontentDetailFragment).apply {
            apply()
        }
    }
    /**
     * The pay button of the locked header; both popups anchor to it, so it stays null unless the
     * pay header was built.
     */
    private var payView: View? = null
    private val adapter = PaycontentDetailAdapter()
    /**
     * Next page to request. showDetail uses it to choose between replacing and appending the list,
     * then increments it.
     */
    private var pageIndex = 1
    /**
     * Kept so onPause can release the player of the audio header.
     */
    private var audioView: AudioPlayView? = null
    /**
     * The like icon last bound by bindLikeState; showPurchased re-binds this same view.
     */
    private var likeView: ImageView? = null
    private var headerView: View? = null
    private var liked: Boolean = false

    /**
     * Replaces any earlier price popup; until this callback runs, pricePopup is null and the pay
     * button's click does nothing.
     */
    override fun showPriceList(priceList: List<PaycontentPriceModel>?) {
        pricePopup = AllPricePopup(context, priceList).apply {
            apply()
        }
        pricePopup?.setListener(this)
    }

    override fun showContentList(list: List<PaycontentModel>?) {

    }

    /**
     * Starts two independent requests: the detail with its first list page, and the price options
     * for the popup.
     */
    override fun initData() {
        loadPage(pageIndex)
        presenter.loadPrices(contentId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosted by the route activity, fields come from ARouter extras; otherwise the "data"
        // TabItem argument supplies title and id, and a missing argument throws on the `!!`.
        if (context is PageManagerActivity) {
            ARouter.getInstance().inject(this)
        } else {
            (arguments!!.getParcelable<TabItem>("data"))!!.apply {
                titleStr = name
                contentId = param
            }
        }

    }

    override fun initView() {
        with(AppConfig.getInstance()) {
            // A null titleStr falls back to an empty title.
            setToolbarConfig(context is PageManagerActivity, count, if (titleStr != null) titleStr else "", enabled)
        }

        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@PaycontentDetailFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@PaycontentDetailFragment.adapter
            RecyclerViewDivider.with(this@PaycontentDetailFragment.context!!)
                    .size(DensityUtils.dp2px(1f))
                    .color(ContextCompat.getColor(this@PaycontentDetailFragment.context!!, R.color.gray))
                    .build()
                    .addTo(this)
            // Each row is cast to PaycontentModel and opens the "paycontent/info" route with that
            // row's id.
            this@PaycontentDetailFragment.adapter.setOnItemClickListener { _, _, position ->
                val model = this@PaycontentDetailFragment.adapter.data[position] as PaycontentModel
                RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("paycontent/info", model.id.toString()))
            }
            addOnChildAttachStateChangeListener(AudioPlayDetachListener())
        }

        this@PaycontentDetailFragment.adapter.apply {
            // Load-more is bound to this recyclerView and triggers onLoadMoreRequested when the
            // list end is reached.
            setOnLoadMoreListener(this@PaycontentDetailFragment, recyclerView)
            setEnableLoadMore(true)
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.common_multipestatues_recycler_layout
    }

    override fun isButterKnife(): Boolean {
        return false
    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered before the view is built so pay results posted while the page is open reach
        // onEventBus.
        registerEventBus()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(wxPayResult: ValueHolder) {
        // Value 0 reloads the page through showLoading(true) so the header can be rebuilt from
        // fresh data; -2 shows a payment-cancelled toast; any other value is ignored.
        when (wxPayResult.value) {
            0 -> {
                showLoading(true)
            }
            -2 -> {
                Toast.makeText(context, "取消支付", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Requests the next same-group page; the result arrives in showDetail, which moves
        // pageIndex on.
        presenter.loadSamegroupDetail(contentId, pageIndex)
    }

    /**
     * Stores the view and the state together, so later toggles flip the icon of the same view.
     * Each call replaces the click listener, which asks the presenter to toggle the like for
     * contentId.
     */
    private fun bindLikeState(view: ImageView?, isLiked: Boolean) {
        likeView = view
        val icon: Int
        if (isLiked) {  //已经点过赞
            icon = R.drawable.collect1
        } else {
            icon = R.drawable.collect
        }
        likeView?.apply {
            setImageResource(icon)
            setOnClickListener {
                presenter.toggleLike(contentId)
            }
        }
        liked = isLiked
    }

    /**
     * Only a true result flips the icon: with liked false it becomes collect1 and liked becomes
     * true; false leaves the view as it is.
     */
    override fun showPurchased(isPurchase: Boolean) {
        if (isPurchase) {
            bindLikeState(likeView, !liked)
        }
    }

    override fun onPayTypeSelected(payType: Int) {
        // -1 means going back: the pay-type popup closes and the price popup reopens at the pay
        // button.
        if (payType == -1) {
            payTypePopup.dismiss()
            pricePopup?.showAtBottom(payView)
        } else {
            // Pays with the priceId and quantity held by the price popup; nothing happens if no
            // price list has arrived.
            pricePopup?.apply {
                presenter.payForContent(activity!!, payType, priceId, quantity, contentId)
            }
        }
    }

    private fun createAudioHeader(@LayoutRes layoutRes: Int, dataModel: PaycontentModel): View {
        // Inflated with the list's parent for layout params but not attached, since the adapter
        // adds it as a header.
        val headerView = layoutInflater.inflate(layoutRes, recyclerView.parent as ViewGroup, false)
        audioView = headerView.findViewById(R.id.audioView)
        audioView?.apply {
            GlideApp.with(this)
                    .load(dataModel.image)
                    .optionalCircleCrop()
                    .into(audioImage)
            // Prepares the player with the audio URL; the player is released in onPause.
            setUp(dataModel.audio_url)
        }
        val groupInfo = dataModel.group
        headerView.apply {
            findViewById<TextView>(R.id.payCountView).text = groupInfo.view_count
            bindGroupInfo(findViewById(R.id.groupNameView), findViewById(R.id.groupCountView), dataModel)
            bindLikeState(findViewById(R.id.likesView), dataModel.isLiked)
            findViewById<ImageView>(R.id.shareView).setOnClickListener { this@PaycontentDetailFragment.share() }
        }
        return headerView
    }

    private fun bindGroupInfo(groupNameView: TextView, groupCountView: TextView, dataModel: PaycontentModel) {
        val groupInfo = dataModel.group
        groupNameView.text = "所属集合:" + groupInfo.name
        groupCountView.text = "共0集"
    }

    private fun createPayHeader(@LayoutRes layoutRes: Int, dataModel: PaycontentModel): View {
        val headerView = layoutInflater.inflate(layoutRes, recyclerView.parent as ViewGroup, false)
        GlideApp.with(this)
                .load(dataModel.image)
                .transform(RoundedCornersTransformation(DensityUtils.dp2px(8f), 0))
                .into(headerView.findViewById<ImageView>(R.id.headImg))
        headerView.findViewById<TextView>(R.id.title).text = dataModel.title
        val groupInfoModel = dataModel.group
        headerView.findViewById<TextView>(R.id.clickNumber).text = groupInfoModel.view_count
        headerView.findViewById<TextView>(R.id.likes).text = groupInfoModel.like_count
        headerView.findViewById<TextView>(R.id.description).text = groupInfoModel.info
        val payInfo = String.format(getString(R.string.pay_count_format), groupInfoModel.buy_count)
        val spannableString = SpannableString(payInfo)
        // Colors red from the second character up to just before the first "人"; for "共12人已购" that
        // is "12". indexOf returns -1 if that character is absent, which makes the span range
        // invalid.
        spannableString.setSpan(ForegroundColorSpan(Color.RED), 1, payInfo.indexOf("人"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        headerView.findViewById<TextView>(R.id.payNumber).text = spannableString
        payView = headerView.findViewById(R.id.pay)
        // The popup is read at click time, so a price list that arrives after the header was built
        // still opens.
        payView?.setOnClickListener { pricePopup?.apply { showAtBottom(it) } }
        bindGroupInfo(headerView.findViewById(R.id.groupNameView), headerView.findViewById(R.id.groupCountView), dataModel)
        return headerView
    }

    private fun createVideoHeader(@LayoutRes layoutRes: Int, dataModel: PaycontentModel): View {
        val headerView = layoutInflater.inflate(layoutRes, recyclerView.parent as ViewGroup, false)
        headerView.findViewById<Jzvd>(R.id.videoplayer).setUp(dataModel.video_url, dataModel.title, 0)
        val groupInfo = dataModel.group
        headerView.apply {
            findViewById<TextView>(R.id.payCountView).text = groupInfo.view_count
            bindGroupInfo(findViewById(R.id.groupNameView), findViewById(R.id.groupCountView), dataModel)
            bindLikeState(findViewById(R.id.likesView), dataModel.isLiked)
            findViewById<ImageView>(R.id.shareView).setOnClickListener { this@PaycontentDetailFragment.share() }
        }
        return headerView
    }

    private fun createContentHeader(layoutRes: Int, dataModel: PaycontentModel): View {
        val headerView = layoutInflater.inflate(layoutRes, recyclerView.parent as ViewGroup, false)
        RichText.from(dataModel.content).into(headerView.findViewById<View>(R.id.contentView) as TextView)
        val groupInfoModel = dataModel.group
        headerView.findViewById<TextView>(R.id.payCountView).text = groupInfoModel.view_count
        headerView.apply {
            bindLikeState(findViewById(R.id.likesView), dataModel.isLiked)
            findViewById<ImageView>(R.id.shareView).setOnClickListener { this@PaycontentDetailFragment.share() }
            bindGroupInfo(findViewById(R.id.groupNameView), findViewById(R.id.groupCountView), dataModel)
        }
        return headerView
    }

    override fun onSelected(position: Int, value: String) {
        // Position 0 is ignored; any later option closes the price popup and opens the pay-type
        // popup at the same anchor.
        if (position > 0) {
            pricePopup?.dismiss()
            payTypePopup.showPopup(payView, true)
        }
    }

    private fun loadPage(page: Int) {
        // Skips the request when the fragment is detached, since the presenter needs a context.
        if (context != null)
            presenter.loadDetail(context!!, stateView, contentId, page)
    }

    override fun showDetail(dataModel: PaycontentDetailModel?) {
        dataModel?.apply {
            if (samegroupData.size > 0) {
                // Page 1 replaces the list, for example after a reload, and later pages append.
                // With 10 rows on page 1, pageIndex becomes 2 and the next load-more asks for page
                // 2. An empty page ends load-more without changing pageIndex.
                if (pageIndex == 1) {
                    adapter.setNewData(samegroupData)
                } else {
                    adapter.addData(samegroupData)
                }
                pageIndex++
                adapter.loadMoreComplete()
            } else {
                adapter.loadMoreEnd()
            }
            headerData?.apply {
                // A header is added on each callback that carries headerData, and its title also
                // becomes the toolbar title.
                adapter.addHeaderView(createHeader(this))
                toolBarTitle.text = this.title
            }
        }
    }

    // Locked content always gets the pay header, otherwise the header follows the content type
    private fun createHeader(dataModel: PaycontentModel): View {
        // For example, isShowLock true gives -1 and the pay header; unlocked type 2 gives video;
        // an unknown type such as 5 also gets the pay header.
        val headerType = if (dataModel.isShowLock) -1 else dataModel.paycontent_type
        return when (headerType) {
            0 -> createContentHeader(R.layout.paycontent_article_head, dataModel)
            2 -> createVideoHeader(R.layout.paycontent_video_head, dataModel)
            1 -> createAudioHeader(R.layout.paycontent_audio_head, dataModel)
            else -> {
                createPayHeader(R.layout.paycontent_pay_head, dataModel)
            }
        }.also {
            // Remembered so removeHeader can take this header out before a reload.
            headerView = it
        }
    }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            // Drops the old header and resets paging so showDetail replaces the list instead of
            // appending to it.
            removeHeader()
            pageIndex = 1
            loadPage(pageIndex)
        }
    }

    override fun onPause() {
        super.onPause()
        audioView?.apply {
            // Stops audio when the page leaves the foreground; the video player is not touched
            // here.
            releasePlayer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun removeHeader() {
        headerView?.apply {
            adapter.removeHeaderView(this)
        }
    }

    private fun share() {
        // Renders the list as an image and shares it with the current toolbar title and the
        // content id.
        ShareHelper.getInstance().shareLayoutAsImage(context, recyclerView, toolBarTitle.text.toString(), contentId)
    }

    private class AudioPlayDetachListener : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {

        }

        /**
         * Releases playback only for children that are themselves AudioPlayView instances once
         * they scroll off or are removed.
         */
        override fun onChildViewDetachedFromWindow(view: View) {
            (view as? AudioPlayView)?.apply {
                releasePlayer()
            }
        }
    }
}
