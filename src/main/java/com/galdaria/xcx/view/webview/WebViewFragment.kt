/*
 * Hosts a Browser web page inside a fragment opened through the "/fragment/WebViewFragment" route,
 * and serves as the browser's UI callback. The page address comes from the injected or
 * argument-supplied url, and initData loads it. Actions arriving through onAction are passed to
 * JsInjector as a call into the page. The header back button first walks back through the browser
 * history and only then finishes the activity. The fragment also forwards pause and resume to the
 * browser. An event handler is registered on first visibility and unregistered in onDestroy.
 */
package com.galdaria.xcx.view.webview

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaeger.library.StatusBarUtil
import com.galdaria.xcx.MainActivity
import dlzh.jinyu151582020.jy.R
import com.galdaria.xcx.base.BaseNomvpFragment
import com.galdaria.xcx.utils.event.FlagEvent
import com.galdaria.xcx.view.PageStateListener
import com.galdaria.xcx.widget.browser.BarController
import com.galdaria.xcx.widget.browser.Browser
import com.galdaria.xcx.widget.browser.JsInjector
import com.galdaria.xcx.widget.browser.WebViewFragmentEventHandler
import org.greenrobot.eventbus.EventBus

@Route(path = "/fragment/WebViewFragment")
class WebViewFragment : BaseNomvpFragment(),PageStateListener,WebViewActionListener,BarController {
    @JvmField
    @Autowired
      var pma: Boolean = false;
    @JvmField
    @Autowired
      var url: String ? = null;
    @JvmField
    @Autowired
    var title: String ? = null;

    /**
     * Bottom tab bar visibility events are posted only while this equals 1.
     */
    private var tabState : Int = 0

    override fun getViewLayoutId(): Int {
        return dlzh.jinyu151582020.jy.R.layout.fragment_webview2;
    }

    /**
     * The call into the page happens only when both action and data are non-empty, so a null or ""
     * value from either side is silently dropped.
     */
    override fun onAction(action: String?, data: String?) {
        if (!action.isNullOrEmpty() && !data.isNullOrEmpty()){
            JsInjector.callFunction(context,view?.findViewById<Browser>(R.id.webview)!!,action,data)
        }
    }

    override fun isToolBar(): Boolean {
        return  false;
    }

    /**
     * A FlagEvent carrying the requested visibility goes out on the default EventBus, but only
     * inside MainActivity and only in tab state 1; in every other case nothing happens.
     */
    override fun setVisible(isVisible: Boolean) {
        if (activity is MainActivity && tabState == 1) {
            val flagEvent = FlagEvent("show_bottom_tabbar");
            flagEvent.data = isVisible;
            EventBus.getDefault().post(flagEvent);
        }
    }

    /**
     * Returns true when there was page history to go back to and one step was taken. Otherwise it
     * returns false and leaves the caller to close the screen.
     */
    override fun isShown(): Boolean {
        var store = view?.findViewById<Browser>(R.id.webview);
        if (store != null && store.canGoBack()){
            store.goBack();
            return true;
        }
        return false;
    }

    /**
     * The !! assumes the view already exists, so initData must run after the layout has been
     * created.
     */
    override fun initData() {
       view?.findViewById<Browser>(R.id.webview)!!.loadUrl(url)
    }
    /**
     * The handler is built lazily on first access and takes activity!!, so that first access must
     * happen while the fragment is attached.
     */
    private val webviewFragmentEventHandler: WebViewFragmentEventHandler by lazy {
        WebViewFragmentEventHandler(activity!!,this);
    }

    override fun initView() {
        StatusBarUtil.setColor(activity, Color.WHITE, 0)
        StatusBarUtil.setLightMode(activity);
        // The bridge context and UI callback are set here on the browser, before any page can call
        // back into it.
        val browser = view?.findViewById<Browser>(R.id.webview)!!
        browser.setBridgetContext(activity);
        browser.setBridgeControlUICallback(this)
        // The share button injects a description script into the current page.
        view?.findViewById<ImageView>(R.id.shareView)!!.setOnClickListener {
            JsInjector.injectDescriptionScript(requireView().findViewById<Browser>(R.id.webview));
        }
        // With no history left to go back to, the back button closes the whole activity.
        view?.findViewById<ImageView>(R.id.backView)!!.setOnClickListener {
            if (!isShown()){
                activity?.finish();
            }
        }
    }

    override fun isAppStateBar(): Boolean {
        return true
    }

    /**
     * Arguments are read at attach time, so "url" in the bundle replaces any injected value before
     * initData loads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val bundle = arguments;
        if (bundle != null){
            titleStr = bundle.getString("titleName");
            bundle.getBoolean("pma");
            url = bundle.getString("url");
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The view is already gone here, so the browser is looked up in the root view kept since
        // onCreateView.
        mRootView?.findViewById<Browser>(R.id.webview)?.destroy();

        // If the fragment never became visible, this first access creates the handler only to
        // unregister it.
        webviewFragmentEventHandler.unregister();
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun isRefreshLayout(): Boolean {
        return false
    }

    /**
     * Registration is tied to the first time the fragment is shown, not to its creation.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

        webviewFragmentEventHandler.register();
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<Browser>(R.id.webview)?.onPause();
    }
    override fun onResume() {
        super.onResume()
        view?.findViewById<Browser>(R.id.webview)?.onResume();
    }

    override fun onConfirm() {

    }

    companion object
}
