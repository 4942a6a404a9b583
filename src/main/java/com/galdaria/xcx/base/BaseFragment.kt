/*
 * Provides a base for MVP fragments. It inflates a subclass layout, binds views, attaches a
 * presenter through a PresenterProxy, and sets up an optional pull-to-refresh layout, status bar
 * and toolbar. Loading is lazy: initView runs once the view exists, but initData runs through
 * onFragmentFirstVisible only when the fragment first becomes visible. For a fragment shown
 * directly that happens in onActivityCreated, and for one inside a pager it happens in
 * setUserVisibleHint. Three flags shared by those callbacks decide when the first-visible and
 * visibility-change hooks fire, and onDestroyView resets them so a recreated view loads again.
 */
package com.galdaria.xcx.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

import com.jaeger.library.StatusBarUtil
import com.galdaria.xcx.base.factory.IPresenterFactory
import com.galdaria.xcx.base.factory.PresenterFactory
import com.galdaria.xcx.base.proxy.IPresenterProxy
import com.galdaria.xcx.base.proxy.PresenterProxy
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.utils.DrawableUtils
import com.galdaria.xcx.utils.SpUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions2.RxPermissions

import dlzh.jinyu151582020.jy.R

import org.greenrobot.eventbus.EventBus

/**
 * Subclasses must implement V themselves, because onCreateView casts this to V when attaching the
 * presenter.
 */
abstract class BaseFragment<V : BaseView, P : BasePrestener<V>> : Fragment(), IPresenterProxy<V, P>, OnRefreshListener {

    /**
     * Created in onAttach, so it is usable from onAttach onward and is tied to this fragment.
     */
    protected lateinit var rxPermissions: RxPermissions
    protected lateinit var toolbar: Toolbar
    protected lateinit var toolBarTitle: TextView
    protected lateinit var toolBarBack: ImageView
    @JvmField
    protected var titleStr: String? = null
    /**
     * Assigned only in onCreateView when isRefreshLayout() returns true; reading it when that is
     * false throws because it is lateinit.
     */
    protected lateinit var refreshLayout: SmartRefreshLayout

    /**
     * The factory is given the concrete subclass's class, not this base class.
     */
    private val mProxy: PresenterProxy<V, P> = PresenterProxy<V, P>(PresenterFactory.createFactory(javaClass))

    private var unbinder: Unbinder? = null

    /**
     * 加载失败布局，可复写initErrorView方法自定义错误布局
     */
    @JvmField
    protected var errorView: View? = null

    /**
     * 暂无数据布局，可复写initEmptyView方法自定义为空状态布局
     */
    @JvmField
    protected var emptyView: View? = null

    /** 保存View. */
    @JvmField
    protected var mRootView: View? = null

    /**
     * Fragment当前状态是否可见
     */
    private var isFragmentVisible: Boolean = false
    /**
     * Set once onFragmentFirstVisible has run for the current view, so initData is not repeated on
     * later visibility changes.
     */
    private var isFristVisible: Boolean = false
    /**
     * 是否是第一次加载
     */
    private var hasCreateView: Boolean = false

    /**
     * 加载fragment , 重要！！！
     */
    abstract fun getViewLayoutId(): Int

    override fun getPresenter(): P {
        return mProxy.presenter
    }

    override fun getPresenterFactory(): IPresenterFactory<V, P> {
        return mProxy.presenterFactory
    }

    override fun setPresenterFactory(presenterfactory: IPresenterFactory<V, P>) {
        mProxy.setPresenterFactory(presenterfactory)
    }

    /**
     * Returns the stored uid; isLogon treats an empty value as logged out.
     */
    protected fun getUid(): String {
        return SpUtils.getInstance().getString("uid")
    }

    /**
     * Colors the host activity's status bar with color i at alpha 0, then chooses light or dark
     * mode from AppConfig's enabled flag.
     */
    protected fun initStateBar(i: Int, z: Boolean) {
        StatusBarUtil.setColor(activity, i, 0)
        if (AppConfig.getInstance().enabled) {
            StatusBarUtil.setLightMode(activity)
        } else {
            StatusBarUtil.setDarkMode(activity)
        }
    }

    protected open fun isAppStateBar(): Boolean {
        return false
    }

    protected open fun isButterKnife(): Boolean {
        return true
    }

    protected open fun isRefreshLayout(): Boolean {
        return true
    }

    protected fun isLogon(): Boolean {
        return !TextUtils.isEmpty(SpUtils.getInstance().getString("uid"))
    }

    /**
     * Compares the stored old_uid with uid, so an old_uid of "a" and a uid of "b" gives true, and
     * equal values give false.
     */
    protected fun memberUiState(): Boolean {
        val instance = SpUtils.getInstance()
        return instance.getString("old_uid") != instance.getString("uid")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //当前Fragment可见的时候，不是第一次创建View的时候，跳过懒加载
        if (!hasCreateView && userVisibleHint) {
            onFragmentFirstVisible()
            onFragmentVisibleChange(true)
            isFristVisible = true
            isFragmentVisible = true
        }
    }

    /**
     * Fragment第一次可见（setUserVisibleHint和onActivityCreated都会回调）
     */
    protected open fun onFragmentFirstVisible() {
        initData()
    }

    /**
     * Fragment可见性改变时调用
     *
     * @param isVisible 是否可见
     */
    protected open fun onFragmentVisibleChange(isVisible: Boolean) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        rxPermissions = RxPermissions(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVariable()
    }

    /**
     * 初始化变量
     */
    private fun initVariable() {
        // Called from onCreate and onDestroyView, so each new view starts with no first-visible
        // load done.
        hasCreateView = false
        isFragmentVisible = false
        isFristVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false; the fragment manager adds the returned view to the container.
        mRootView = inflater.inflate(getViewLayoutId(), container, false)
        if (isButterKnife()) {
            // Binding first makes annotated views available to the later steps and to initView;
            // the Unbinder is released in onDestroy.
            unbinder = ButterKnife.bind(this, mRootView!!)
        }
        // Attaches the presenter with this fragment as its view; the cast to V is unchecked here.
        mProxy.onCreate(this as V)
        emptyView = initEmptyView()
        errorView = initErrorView()
        if (isRefreshLayout()) {
            // While isRefreshLayout() is true, the layout must contain a SmartRefreshLayout with
            // id swipeRefreshLayout, or this cast throws. Refresh gestures are routed to this
            // fragment's onRefresh.
            refreshLayout = mRootView!!.findViewById<View>(R.id.swipeRefreshLayout) as SmartRefreshLayout
            refreshLayout.setOnRefreshListener(this)
        }
        if (isAppStateBar()) {
            initStateBar(AppConfig.getInstance().count, AppConfig.getInstance().enabled)
        }
        if (isToolBar()) {
            // While isToolBar() is true, the layout must contain views with ids toolBar,
            // toolBarTitle and toolBarBack, since the casts in initToolBar do not accept null.
            initToolBar()
        }
        return mRootView
    }

    open fun initEmptyView(): View? {
        return null
    }

    protected open fun initErrorView(): View? {
        return null
    }

    protected open fun isToolBar(): Boolean {
        return true
    }

    protected fun getFooterView(viewGroup: ViewGroup): View {
        return layoutInflater.inflate(R.layout.footer_no_normal_layout, viewGroup, false)
    }

    private fun initToolBar() {
        mRootView?.let { rootView ->
            toolbar = rootView.findViewById<View>(R.id.toolBar) as Toolbar
            toolBarTitle = rootView.findViewById<View>(R.id.toolBarTitle) as TextView
            toolBarBack = rootView.findViewById<View>(R.id.toolBarBack) as ImageView
        }
        toolBarBack.setOnClickListener { onToolBarBackClick() }
    }

    protected fun onToolBarBackClick() {
        // Finishes the whole host activity instead of popping this fragment; activity!! throws if
        // the fragment is detached.
        activity!!.finish()
    }

    /**
     * 初始化控件
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time a view is created and before onActivityCreated, so views are set up
        // before initData can run.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter lives until the fragment itself is destroyed, not just its view.
        mProxy.onDestroy()
        unbinder?.unbind()
    }

    override fun onDestroyView() {
        // Runs while the presenter is still attached; mProxy.onDestroy comes later, in onDestroy.
        presenter.unDisposable()
        // A pager that only detaches its page creates the view again later, new and empty: it
        // loads on its first visible again.
        mRootView = null
        initVariable()
        super.onDestroyView()
    }

    protected fun setToolbarConfig(showBack: Boolean, color: Int, title: String?, tintBack: Boolean) {
        toolbar.setBackgroundColor(color)
        // showBack can only make the back icon visible, never hide it. With tintBack true the icon
        // is tinted color_000000 and the title keeps its color; with false the title turns white
        // and the icon is left as is.
        if (showBack) {
            toolBarBack.visibility = View.VISIBLE
        }
        toolBarTitle.text = title
        if (!tintBack) {
            toolBarTitle.setTextColor(Color.WHITE)
        }
        if (tintBack) {
            toolBarBack.setImageDrawable(DrawableUtils.tint(toolBarBack.drawable, ContextCompat.getColor(context!!, R.color.color_000000)))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hint sent before onCreateView, as pagers do, is dropped here; onActivityCreated reads
        // userVisibleHint instead.
        if (mRootView == null) {
            return
        }
        // Records that a hint arrived with a view in place, so onActivityCreated does not fire
        // first-visible a second time for this view.
        hasCreateView = true
        // In a pager, hints of true, false, true give initData once and visibility changes of
        // true, false, true.
        if (!isFristVisible && isVisibleToUser) {
            onFragmentFirstVisible()
            isFristVisible = true
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true)
            isFragmentVisible = true
            return
        }
        // A false hint notifies only if the fragment was shown, so a page that was never visible
        // gets no change call.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false)
            isFragmentVisible = false
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {}

    protected fun refreshing(): Boolean {
        // The short-circuit avoids reading the lateinit refreshLayout when no refresh layout was
        // set up.
        return isRefreshLayout() && refreshLayout.state == RefreshState.Refreshing
    }

    protected fun registerEventBus() {
        // EventBus throws when a subscriber registers twice, so the check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    protected fun unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
