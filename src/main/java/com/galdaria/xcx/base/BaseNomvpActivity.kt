/*
 * Provides a base activity without a presenter that runs a fixed setup in onCreate. The steps are
 * background inflation support, ARouter injection, content layout, ButterKnife binding, optional
 * EventBus registration, status bar and toolbar, then initView and initData. Subclasses switch
 * steps on or off with the isX hooks and fill in the open callbacks. The toolbar fields stay null
 * when the layout lacks those views, and the toolbar methods reach them only through null checks.
 * onDestroy undoes the binding and the EventBus registration.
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
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.Unbinder

import com.alibaba.android.arouter.launcher.ARouter
import com.jaeger.library.StatusBarUtil
import com.galdaria.xcx.component.LogonShareUtils
import com.galdaria.xcx.AppConfig
import com.galdaria.xcx.contract.Refreshable
import com.galdaria.xcx.utils.DrawableUtils
import com.galdaria.xcx.utils.QrScanHelper
import com.galdaria.xcx.utils.SpUtils
import com.noober.background.BackgroundLibrary
import com.tbruyelle.rxpermissions2.RxPermissions

import dlzh.jinyu151582020.jy.R

import org.greenrobot.eventbus.EventBus

abstract class BaseNomvpActivity : AppCompatActivity(), Refreshable {

    private var unbinder: Unbinder? = null

    protected var toolbar: Toolbar? = null
    protected var toolBarTitle: TextView? = null
    protected var toolBarBack: ImageView? = null
    protected var rxPermissions = RxPermissions(this)

    /**
     * Read from SpUtils on every access; open so a subclass can supply the id differently.
     */
    protected open val uid: String get() = SpUtils.getInstance().getString("uid")

    private fun initToolBar() {
        // findViewById returns null when an id is absent, leaving that field null.
        toolbar = findViewById(R.id.toolBar)
        toolBarTitle = findViewById(R.id.toolBarTitle)
        toolBarBack = findViewById(R.id.toolBarBack)
        toolBarBack?.setOnClickListener { onToolBarBackClick() }
    }

    /**
     * Subclasses give the layout as getPageIndex or getLayoutId, set views up in initView or
     * loadMore, and load in initData or loadPage; onCreate calls them in that order.
     */
    open fun getLayoutId(): Int = 0

    /**
     * Delegates to getLayoutId, so a subclass can override either one; 0 means onCreate sets no
     * content view.
     */
    override fun getPageIndex(): Int = getLayoutId()

    open fun initView() = loadMore()

    override fun loadMore() {}

    open fun initData() = loadPage()

    open fun loadPage() {}

    override fun refresh() {}

    protected open fun onToolBarBackClick() {
        finish()
    }

    protected open fun isToolBar(): Boolean {
        return true
    }

    protected fun getFooterView(viewGroup: ViewGroup): View {
        return layoutInflater.inflate(R.layout.footer_no_normal_layout, viewGroup, false)
    }

    protected open fun isEventBus(): Boolean {
        return false
    }

    protected open fun isAppStateBar(): Boolean {
        return true
    }

    protected open fun isInject(): Boolean {
        return true
    }

    /**
     * Runs even when no content view was set; the Unbinder is released in onDestroy.
     */
    protected fun initBind() {
        unbinder = ButterKnife.bind(this)
    }

    /**
     * Colors the status bar with i at alpha 0; z true selects light mode and false selects dark
     * mode.
     */
    protected fun initStateBar(i: Int, z: Boolean) {
        StatusBarUtil.setColor(this, i, 0)
        if (z) {
            StatusBarUtil.setLightMode(this)
        } else {
            StatusBarUtil.setDarkMode(this)
        }
    }

    protected open fun isLogon(): Boolean {
        return !TextUtils.isEmpty(SpUtils.getInstance().getString("uid"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also handed to LogonShareUtils and QrScanHelper after the normal
        // handling.
        LogonShareUtils.onLogonActivityResult(requestCode, resultCode, data)
        QrScanHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the library is in place when the
        // layout is inflated.
        BackgroundLibrary.inject(this)
        super.onCreate(savedInstanceState)
        if (isInject()) {
            // Fills ARouter-injected fields from the launching intent before initView and initData
            // read them.
            ARouter.getInstance().inject(this)
        }
        // A page index of 0 skips setContentView, and the later findViewById lookups then find
        // nothing.
        if (getPageIndex() != 0) {
            setContentView(getPageIndex())
        }
        initBind()
        if (isEventBus()) {
            if (isEventBus() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        if (isAppStateBar()) {
            // Passes AppConfig's count as the status bar color and its enabled flag as the
            // light-mode switch.
            initStateBar(AppConfig.getInstance().count, AppConfig.getInstance().enabled)
        }
        if (isToolBar()) {
            initToolBar()
        }
        // initView runs before initData, and both run after the toolbar fields have been looked
        // up.
        initView()
        initData()
    }

    override fun onDestroy() {
        unbinder?.unbind()
        if (isEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    protected open fun setToolbarConfig(showBack: Boolean, color: Int, title: String, tintBack: Boolean) {
        toolbar?.setBackgroundColor(color)
        if (showBack) {
            toolBarBack?.visibility = View.VISIBLE
        }
        toolBarTitle?.let {
            it.text = title
            if (!tintBack) {
                it.setTextColor(Color.WHITE)
            }
        }
        toolBarBack?.let {
            // The back icon is tinted color_000000 only when tintBack and showBack are both true;
            // the title turns white only when tintBack is false.
            if (tintBack && showBack) {
                it.setImageDrawable(DrawableUtils.tint(it.getDrawable(), ContextCompat.getColor(it.context, R.color.color_000000)))
            }
        }

    }
}
