/*
 * Base activity that runs shared setup in a fixed order in onCreate, each step gated by an
 * overridable flag: ARouter injection, the layout from getPageIndex, presenter creation through a
 * PresenterProxy, ButterKnife binding, EventBus registration, status bar and toolbar. It then
 * calls initView, loadMore and refresh. onDestroy releases the disposables, the view bindings and
 * EventBus.
 */
package com.galdaria.xcx.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import butterknife.Unbinder
import com.alibaba.android.arouter.launcher.ARouter
import com.jaeger.library.StatusBarUtil
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.base.factory.IPresenterFactory
import com.galdaria.xcx.base.factory.PresenterFactory
import com.galdaria.xcx.base.proxy.IPresenterProxy
import com.galdaria.xcx.base.proxy.PresenterProxy
import com.galdaria.xcx.component.LogonShareUtils
import com.galdaria.xcx.contract.Refreshable
import com.galdaria.xcx.utils.DrawableUtils
import com.galdaria.xcx.utils.QrScanHelper
import com.galdaria.xcx.utils.SpUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import dlzh.jinyu151582020.jy.R
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<V: BaseView, P: BasePrestener<V>> : AppCompatActivity(), Refreshable,
        IPresenterProxy<V, P> {
    protected var rxPermissions: RxPermissions = RxPermissions(this)
    private var unbinder: Unbinder? = null
    protected var toolbar: Toolbar? = null
    protected var toolBarTitle: TextView? = null
    protected var toolBarBack: ImageView? = null
    /**
     * javaClass is the concrete subclass here, so the factory is built for that subclass.
     */
    private val mProxy = PresenterProxy<V, P>(PresenterFactory.createFactory(javaClass))
    @JvmField
    protected var mDisposables: CompositeDisposable = CompositeDisposable()
    protected var emptyView: View? = null
    protected open fun isInject(): Boolean = true
    protected open fun isEventBus(): Boolean = false
    protected open fun isToolBar(): Boolean = true
    protected open fun isAppStateBar(): Boolean = true

    /**
     * This has to run after setContentView, because findViewById searches the current layout. Ids
     * missing from the layout leave the fields null, and the safe calls elsewhere then do nothing.
     */
    private fun initToolBar() {
        toolbar = findViewById(R.id.toolBar)
        toolBarTitle = findViewById(R.id.toolBarTitle)
        toolBarBack = findViewById(R.id.toolBarBack)
        toolBarBack?.setOnClickListener {
            onToolBarBackClick()
        }
    }

    /**
     * 点击了标题栏的返回按钮，默认会关闭当前Activity
     */
    protected open fun onToolBarBackClick() {
        finish()
    }

    /**
      * 设置标题栏的属性
      * @param showBack 是否显示回退按钮
      * @param titleBarBackgroundColor 标题栏的背景颜色
      * @param title 标题栏的文字
      * @param setTitleColorBlack ture：标题栏的文字颜色为黑色,false：标题栏的文字颜色为白色
      */
    protected fun setToolbarConfig(showBack: Boolean, titleBarBackgroundColor: Int, title: String, setTitleColorBlack: Boolean) {
        toolbar?.setBackgroundColor(titleBarBackgroundColor)
        // The back button is only ever made visible here, never hidden, so its default state comes
        // from the layout.
        if (showBack) {
            toolBarBack?.visibility = View.VISIBLE
        }
        toolBarTitle?.text = title
        if (!setTitleColorBlack) {
            toolBarTitle?.setTextColor(Color.WHITE);
        }

        // The back icon is tinted black only when it is shown with a black title. Otherwise it
        // keeps the drawable from the layout.
        if (setTitleColorBlack && showBack) {
            //设置返回键黑色
            toolBarBack?.let { back ->
                var drawable = back.getDrawable();
                drawable = DrawableUtils.tint(drawable
                    ,
                    androidx.core.content.ContextCompat.getColor(
                        back.context,
                        R.color.color_000000
                    )
                );
                back.setImageDrawable(drawable);
            }
        }
    }

    /**
     * 获取空布局
     */
    protected fun initEmptyView(): View? {
        return null
    }

    protected fun getFooterView(viewGroup: ViewGroup): View {
        return layoutInflater.inflate(R.layout.footer_no_normal_layout, viewGroup.parent as ViewGroup, false)
    }

    override fun getPresenterFactory(): IPresenterFactory<V, P> = mProxy.presenterFactory

    override fun setPresenterFactory(presenterfactory: IPresenterFactory<V, P>) {
        mProxy.presenterFactory = presenterfactory
    }

    override fun getPresenter(): P = mProxy.presenter

    open fun initView() {}

    override fun loadMore() {}

    protected open fun getUid():String{
        return SpUtils.getInstance().getString( "uid")
    }
    protected fun initBind() {
        unbinder = ButterKnife.bind(this)
    }
    protected fun initStateBar(colorId: Int, isWhite: Boolean) {
        StatusBarUtil.setColor(this, colorId, 0)
        if (isWhite) {
            StatusBarUtil.setLightMode(this)
        } else {
            StatusBarUtil.setDarkMode(this)
        }
    }
    /**
     * An empty or missing uid in SpUtils counts as logged out.
     */
    protected open val isLogon: Boolean
        get() = !TextUtils.isEmpty(SpUtils.getInstance().getString("uid"))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to both helpers, whatever its request code.
        LogonShareUtils.onLogonActivityResult(requestCode, resultCode, data)
        QrScanHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is called before super.onCreate and setContentView, so it is already in place when
        // the layout is inflated.
        com.noober.background.BackgroundLibrary.inject(this)
        super.onCreate(savedInstanceState)
        if (isInject()) {
            ARouter.getInstance().inject(this)
        }
        // A page index of 0 skips setContentView, leaving the content view to the subclass.
        if (getPageIndex() != 0) {
            setContentView(getPageIndex())
        }
        // The cast assumes the subclass implements V. The presenter is created after the layout
        // and before initView and refresh, so those can use it.
        mProxy.onCreate(this as V)
        initBind()
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (isEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (isAppStateBar()) {
            initStateBar(AppConfig.getInstance().count, AppConfig.getInstance().enabled)
        }
        if (isToolBar()) {
            initToolBar()
        }
        initView()
        // initEmptyView is not open and returns null, so emptyView stays null unless a subclass
        // assigns it.
        emptyView = initEmptyView()
        loadMore()
        refresh()
    }

    override fun onDestroy() {
        // After dispose, the CompositeDisposable disposes anything added to it immediately.
        mDisposables.dispose()
        unbinder!!.unbind()
        // Unregistering uses the same flag as registration, so isEventBus must return the same
        // value for the whole lifetime of the activity.
        if (isEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
