/*
 * Base fragment that inflates a layout and, depending on overridable flags checked in
 * onCreateView, binds ButterKnife, finds the refresh layout and toolbar views, and colours the
 * status bar. Once the view exists, onViewCreated calls initView. Data loading through initData
 * waits until the fragment first becomes visible, which either onActivityCreated or
 * setUserVisibleHint detects. Those two callbacks share hasCreateView, isFristVisible and
 * isFragmentVisible, so the first-visible hook runs once and a hide is reported only after a show.
 */
package com.galdaria.xcx.base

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
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.utils.DrawableUtils
import com.galdaria.xcx.utils.SpUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dlzh.jinyu151582020.jy.R
import org.greenrobot.eventbus.EventBus

abstract class BaseNomvpFragment : Fragment() {
    /**
     * Set to true in setUserVisibleHint once a root view exists. While it stays false,
     * onActivityCreated takes the first-visible path itself.
     */
    private var hasCreateView = false
    private var isFragmentVisible = false
    /**
     * Guards onFragmentFirstVisible, so the default initData runs at most once between onCreate
     * resets.
     */
    private var isFristVisible = false
    protected var titleStr: String? = null

    protected lateinit var toolBarTitle: TextView
    protected lateinit var toolBarBack: ImageView
    protected lateinit var refreshLayout: SmartRefreshLayout
    protected lateinit var toolbar: Toolbar

    protected var mRootView: View? = null


    protected fun getFooterView(viewGroup: ViewGroup): View {
        return layoutInflater.inflate(R.layout.footer_no_normal_layout, viewGroup, false)
    }

    /**
     * Read from SpUtils on every access, so it always reflects the currently stored "uid".
     */
    protected val uid:String get() = SpUtils.getInstance().getString("uid")

    private fun initToolBar() {
        // The !! calls mean any layout used while isToolBar is true must contain toolBar,
        // toolBarTitle and toolBarBack, or onCreateView throws.
        toolbar = mRootView!!.findViewById<Toolbar>(R.id.toolBar)!!
        toolBarTitle = mRootView!!.findViewById<TextView>(R.id.toolBarTitle)!!
        toolBarBack = mRootView!!.findViewById<ImageView>(R.id.toolBarBack)!!
        toolBarBack.setOnClickListener { onToolBarBackClick(); }
    }

    private var unbinder: Unbinder? = null

    /**
     * Called from onCreate, so a recreated instance goes through the first-visible logic again.
     */
    private fun initVariable() {
        hasCreateView = false
        isFragmentVisible = false
        isFristVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVariable()
    }

    abstract fun getViewLayoutId(): Int

    protected open fun isToolBar(): Boolean {
        return true
    }

    protected open fun isAppStateBar(): Boolean {
        return false
    }

    //获取刷新实例
    protected open fun isRefreshLayout(): Boolean {
        return true
    }


    /**
     * 判断是否使用黄油刀
     */
    protected open fun isButterKnife(): Boolean {
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container.
        mRootView = inflater.inflate(getViewLayoutId(), container, false)
        if (isButterKnife()) {
            unbinder = ButterKnife.bind(this, mRootView!!)
        }

        // Both initializers here return null, so emptyView and errorView start out null.
        emptyView = initEmptyView();
        errorView = initErrorView();

        // The lateinit refreshLayout is assigned only here. A subclass returning false must never
        // read it, or an UninitializedPropertyAccessException follows.
        if (isRefreshLayout()) {
            refreshLayout = mRootView!!.findViewById(R.id.swipeRefreshLayout)!!;
        }
        if (isAppStateBar()) {
            // AppConfig's count is passed as the status bar colour.
            initStateBar(AppConfig.getInstance().count, AppConfig.getInstance().enabled);
        }

        if (isToolBar()) {
            initToolBar()
        }
        return mRootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected open fun onToolBarBackClick() {
        // By default, back closes the host activity. The !! throws if the fragment is detached.
        activity!!.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding happens in onDestroy, not onDestroyView, so bindings last until the fragment
        // itself is destroyed.
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * 查找控件
     */
    abstract fun initView()

    /**
     * 数据加载
     */
    abstract fun initData()


    protected var emptyView: View? = null
    fun initEmptyView(): View? {
        return null
    }

    protected var errorView: View? = null
    protected fun initErrorView(): View? {
        return null
    }

    protected fun registerEventBus() {
        // The isRegistered check makes repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Covers a fragment that is already visible when its activity is created. An earlier
        // setUserVisibleHint call may have returned before mRootView existed, so this path fires
        // onFragmentFirstVisible and a visible change itself.
        if (!hasCreateView && userVisibleHint) {
            onFragmentFirstVisible()
            onFragmentVisibleChange(true)
            isFristVisible = true
            isFragmentVisible = true
        }
    }

    //isVisibleToUser为true 说明对用户可见 可见的时候才加载数据
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints that arrive before onCreateView are dropped here and left to onActivityCreated.
        if (mRootView == null) {
            return
        }
        hasCreateView = true
        if (!isFristVisible && isVisibleToUser) {
            onFragmentFirstVisible()
            isFristVisible = true
        }

        // Every visible hint reports true, even a repeated one. A false is reported only when
        // isFragmentVisible was true, i.e. on a real transition.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true)
            isFragmentVisible = true
            return
        }

        if (isFragmentVisible) {
            isFragmentVisible = false
            onFragmentVisibleChange(false)
        }
    }

    protected open fun onFragmentFirstVisible() {
        initData()
    }

    protected open fun onFragmentVisibleChange(isVisible: Boolean) {

    }

    protected fun initStateBar(color: Int, isDark: Boolean) {
        StatusBarUtil.setColor(
            activity,
            color,
            0
        )
        // Light or dark status bar mode follows AppConfig.enabled, with true giving light mode.
        if (AppConfig.getInstance().enabled) {
            StatusBarUtil.setLightMode(activity!!)
        } else {
            StatusBarUtil.setDarkMode(activity!!)
        }
    }

    /**
     * Needs initToolBar to have run. showBack can only make the back icon visible, never hide it.
     * With isDark false the title turns white; with isDark true the back icon is tinted
     * color_000000.
     */
    protected fun setToolbarConfig(showBack: Boolean, color: Int, title: String, isDark: Boolean) {
        toolbar.setBackgroundColor(color)
        if (showBack) {
            toolBarBack.visibility = View.VISIBLE
        }
        toolBarTitle.text = title
        if (!isDark) {
            toolBarTitle.setTextColor(Color.WHITE)
        }

        if (isDark) {
            var backDrawable = toolBarBack.getDrawable()
            backDrawable =
                DrawableUtils.tint(backDrawable, ContextCompat.getColor(context!!, R.color.color_000000))
            toolBarBack.setImageDrawable(backDrawable)
        }
    }

    protected fun unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Logged in means a non-empty "uid" in SpUtils; an empty or missing value counts as logged
     * out.
     */
    protected fun isLogon(): Boolean {
        val uid = SpUtils.getInstance().getString("uid")
        if (!TextUtils.isEmpty(uid)) {
            return true
        }
        return false
    }
}
