/*
 * Sends goods, images, links, web pages, music and mini-program cards to WeChat, QQ, Qzone and
 * Weibo from one shared instance. Each public method maps a type string to a private sender. The
 * WeChat senders load com.galdaria.xcx.component.Wechat by name, build it with a Context and call
 * a method found by its exact parameter types. The QQ and Weibo senders call methods on the
 * objects held by LogonShareUtils. The image, link and music shares first store the caller's
 * handler name in callbackMethod. getShareChannels reports which platforms this build can offer.
 */
package com.galdaria.xcx.utils.sdk

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.galdaria.xcx.api.ApiRepository
import com.galdaria.xcx.component.LogonShareUtils
import com.galdaria.xcx.utils.AppContext
import com.galdaria.xcx.utils.ImageDownloader
import com.galdaria.xcx.utils.logon.LogonShareInfo
import dlzh.jinyu151582020.jy.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class ShareHelper private constructor() {
    /**
     * The holder object is set up on first access, so getInstance builds the single instance
     * lazily and JVM class loading runs that only once.
     */
    private object SingletonHolder {
        val INSTANCE = ShareHelper()
    }

    companion object {
        @JvmStatic
        fun getInstance(): ShareHelper {
            return SingletonHolder.INSTANCE
        }
    }

    /**
     * Only shareImageTo, shareWebLink and shareMusic write this value. Each of them overwrites it
     * before checking the type, even when the type string matches nothing.
     */
    var callbackMethod: String? = null
        private set

    /**
     * 分享商品信息
     *
     * @param context Context
     * @param goodsName  分享名称
     * @param imageUrl   商品图片
     * @param goodsId    商品Id
     */
    fun shareGoods(context: Context, goodsName: String, imageUrl: String, goodsId: String) {
        // For goodsId 42 the card path is /mini_app/pages/goods/detail/index?id=42&reid= followed
        // by the app id, then &pid= and the current user id. No type string is involved, so only
        // WeChat is used.
        val manager = ApiRepository.getInstance()
        //微信分享
        shareWechatMiniProgram(context, goodsName, imageUrl, "/mini_app/pages/goods/detail/index?id=" + goodsId + "&reid=" + manager.getAppId() + "&pid=" + AppContext.getUid())
    }

    /**
     * 获取图文分享信息
     *
     * @param context
     */
    fun getShareChannels(context: Context): List<LogonShareInfo> {
        val shares: MutableList<LogonShareInfo> = ArrayList()
        //微信分享
        try {
            // Loading the WeChat callback class is the test for WeChat support. If the class is
            // absent, both WeChat entries are skipped and the stack trace is printed.
            Class.forName(context.packageName + ".wxapi.WXEntryActivity")
            shares.add(LogonShareInfo(LogonShareInfo.SharePlatform.WX))
            shares.add(LogonShareInfo(LogonShareInfo.SharePlatform.WX_TIMELINE))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        //qq平台
        if (!TextUtils.isEmpty(context.getString(R.string.tencent))) {
            shares.add(LogonShareInfo(LogonShareInfo.SharePlatform.QQ))
            shares.add(LogonShareInfo(LogonShareInfo.SharePlatform.QZONE))
        }
        //新浪微博
        if (!TextUtils.isEmpty(context.getString(R.string.wb_app_key))) {
            shares.add(LogonShareInfo(LogonShareInfo.SharePlatform.WB))
        }
        return shares
    }

    /**
     * 分享图片
     *
     * @param activity
     * @param type
     * @param imageUrl
     * @param identify
     */
    fun shareImageTo(activity: Activity?, type: String?, imageUrl: String, identify: Int, handleMethod: String?) {
        callbackMethod = handleMethod
        // A null or unknown type shares nothing, but callbackMethod has already been set. WEIXIN
        // and QQ pass 0 as the last argument, TIMELINE and QZONE pass 1, and identify is passed on
        // unchanged.
        if (type != null) {
            when (type) {
                "WEIXIN" -> shareWechatImage(activity, imageUrl, identify, 0)
                "TIMELINE" -> shareWechatImage(activity, imageUrl, identify, 1)
                "QQ" -> shareQQImage(activity, imageUrl, identify, 0)
                "SINA" -> shareWeiboImage(activity, imageUrl, identify)
                "QZONE" -> shareQQImage(activity, imageUrl, identify, 1)
            }
        }
    }

    /**
     * 分享html
     */
    fun shareWebUrl(context: Activity, type: String?, webUlr: String, title: String, description: String) {
        // Unlike the image and link shares, this leaves callbackMethod as it was. WEIXIN and QQ
        // send flag 0, TIMELINE and QZONE send 1, and SINA takes no flag.
        if (type != null) {
            when (type) {
                "WEIXIN" -> shareWechatWeb(context, webUlr, title, description, 0)
                "TIMELINE" -> shareWechatWeb(context, webUlr, title, description, 1)
                "QQ" -> shareQQWeb(context, title, description, webUlr, 0)
                "SINA" -> shareWeiboWebSite(context, title, description, webUlr)
                "QZONE" -> shareQQWeb(context, title, description, webUlr, 1)
            }
        }
    }

    /**
     * 分享文字
     *
     * @param activity
     * @param type
     * @param title
     * @param description
     * @param webUrl
     * @param imageUrl
     */
    fun shareWebLink(activity: Activity?, type: String?, title: String?, description: String?, webUrl: String?, imageUrl: String, handlerMethod: String?) {
        // Here the 0 or 1 flag lands in the identify parameter of the WeChat and QQ senders.
        callbackMethod = handlerMethod
        if (type != null) {
            when (type) {
                "WEIXIN" -> shareWechat(activity, title, description, webUrl, imageUrl, 0)
                "TIMELINE" -> shareWechat(activity, title, description, webUrl, imageUrl, 1)
                "QQ" -> shareQQText(activity, imageUrl, webUrl, title, description, 0)
                "SINA" -> shareWeiboText(activity, title, description, webUrl, imageUrl)
                "QZONE" -> shareQQText(activity, imageUrl, webUrl, title, description, 1)
            }
        }
    }

    /**
     * 分享音乐
     *
     * @param context
     * @param type
     * @param title
     * @param description
     * @param musicUrl
     * @param targetUrl
     * @param imageUrl
     */
    fun shareMusic(context: Context, type: String?, title: String, description: String, musicUrl: String, targetUrl: String, imageUrl: String, handlerMethod: String?) {
        callbackMethod = handlerMethod
        if (type != null) {
            // Only WEIXIN and TIMELINE share anything. QQ, SINA and QZONE match empty branches, so
            // they only leave callbackMethod set.
            when (type) {
                "WEIXIN" -> shareWechatMusic(context, title, description, musicUrl, imageUrl, targetUrl, 0)
                "TIMELINE" -> shareWechatMusic(context, title, description, musicUrl, imageUrl, targetUrl, 1)
                "QQ" -> {
                }
                "SINA" -> {
                }
                "QZONE" -> {
                }
            }
        }
    }

    /**
     * 调用微信分享
     */
    private fun shareWechat(context: Context?, title: String?, description: String?, webUrl: String?, logoUrl: String?, identify: Int) {
        // Every WeChat sender follows this pattern: it makes a new Wechat object per call and
        // finds the method by name and exact parameter types, where Int::class.java is the
        // primitive int. Any failure, including a missing class or method, is caught, so the share
        // does nothing. This one prints the stack trace.
        try {
            val weClazz = Class.forName("com.galdaria.xcx.component.Wechat")
            val wechatConstructor = weClazz.getConstructor(Context::class.java)
            val wechat = wechatConstructor.newInstance(context)
            val shareQQ = weClazz.getMethod("share", String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java)
            shareQQ.invoke(wechat, title, description, webUrl, logoUrl, identify)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 调用微信分享图片
     */
    private fun shareWechatImage(context: Context?, image: String?, identify: Int, type: Int) {
        // Failures here are caught without any logging.
        try {
            val weClazz = Class.forName("com.galdaria.xcx.component.Wechat")
            val wechatConstructor = weClazz.getConstructor(Context::class.java)
            val wechat = wechatConstructor.newInstance(context)
            val shareQQ = weClazz.getMethod("shareImage", String::class.java, Int::class.java, Int::class.java)
            shareQQ.invoke(wechat, image, identify, type)
        } catch (e: Exception) {
        }
    }

    /**
     * 调用微信分享音乐
     */
    private fun shareWechatMusic(context: Context?, title: String?, description: String?, musicUrl: String?, logoUrl: String?, targetUrl: String?, identify: Int) {
        try {
            val weClazz = Class.forName("com.galdaria.xcx.component.Wechat")
            val wechatConstructor = weClazz.getConstructor(Context::class.java)
            val wechat = wechatConstructor.newInstance(context)
            val shareQQ = weClazz.getMethod("shareMusic",
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.java)
            // The arguments go in as musicUrl, targetUrl, logoUrl, which differs from this
            // method's own parameter order. So the Wechat method receives targetUrl fourth and
            // logoUrl fifth.
            shareQQ.invoke(wechat, title, description, musicUrl, targetUrl, logoUrl, identify)
        } catch (e: Exception) {
        }
    }

    /**
     * 微信分享HTML
     */
    private fun shareWechatWeb(context: Context?, webUrl: String?, title: String?, description: String?, identify: Int) {
        try {
            val weClazz = Class.forName("com.galdaria.xcx.component.Wechat")
            val wechatConstructor = weClazz.getConstructor(Context::class.java)
            val wechat = wechatConstructor.newInstance(context)
            val shareWeb = weClazz.getMethod("shareWeb",
                    Context::class.java, String::class.java, String::class.java, String::class.java, Int::class.java)
            // The context is passed both to the constructor and as the first argument of shareWeb.
            shareWeb.invoke(wechat, context, webUrl, title, description, identify)
        } catch (e: Exception) {
        }
    }

    /**
     * 微信分享小程序
     */
    private fun shareWechatMiniProgram(context: Context?, title: String?, logoUrl: String?, path: String?) {
        try {
            val weClazz = Class.forName("com.galdaria.xcx.component.Wechat")
            val wechatConstructor = weClazz.getConstructor(Context::class.java)
            val wechat = wechatConstructor.newInstance(context)
            // This picks the overload that takes three Strings; shareMiniProgramWithImage picks
            // the one that takes a Bitmap.
            val shareWeb = weClazz.getMethod("shareMiniProgram",
                    String::class.java, String::class.java, String::class.java)
            shareWeb.invoke(wechat, title, logoUrl, path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * QQ分享文字
     */
    private fun shareQQText(activity: Activity?, logoUrl: String, targetUrl: String?, title: String?, description: String?, identity: Int) {
        // Without a Tencent object from LogonShareUtils nothing is shared, and a null class from
        // loadTencentClass also returns quietly.
        if (LogonShareUtils.tencent == null) {
            return
        }
        try {
            val weiBoClazz = LogonShareUtils.loadTencentClass() ?: return
            val shareQQ = weiBoClazz.getMethod("share", Activity::class.java, String::class.java
                    , String::class.java, String::class.java, String::class.java, Int::class.java)
            shareQQ.invoke(LogonShareUtils.tencent, activity, logoUrl, targetUrl, title, description, identity)
        } catch (e: Exception) {
        }
    }

    /**
     * QQ分享图片
     */
    private fun shareQQImage(activity: Activity?, image: String, identify: Int, type: Int) {
        if (LogonShareUtils.tencent == null) {
            return
        }
        val weiBoClazz = LogonShareUtils.loadTencentClass() ?: return
        // Only the method lookup and the call are inside the try; their failures are printed.
        try {
            val shareQQ = weiBoClazz.getMethod("shareImage", Activity::class.java, String::class.java, Int::class.java, Int::class.java)
            shareQQ.invoke(LogonShareUtils.tencent, activity, image, identify, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * QQ分享HTML
     */
    private fun shareQQWeb(activity: Activity, title: String, description: String, webUrl: String, identity: Int) {
        if (LogonShareUtils.tencent == null) {
            return
        }
        val weiBoClazz = LogonShareUtils.loadTencentClass() ?: return
        try {
            val shareWeb = weiBoClazz.getMethod("shareWeb", Activity::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.java)
            shareWeb.invoke(LogonShareUtils.tencent, activity, title, description, webUrl, identity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 微博分享图片
     */
    private fun shareWeiboImage(activity: Activity?, image: String, type: Int) {
        // The Weibo senders have no try. A missing method, or a failure inside the called method,
        // reaches the caller as an exception: NoSuchMethodException, or InvocationTargetException
        // wrapping the cause.
        if (LogonShareUtils.wbObject == null) {
            return
        }
        val weiBoClazz = LogonShareUtils.loadWeiBoClass() ?: return
        val shareImage = weiBoClazz.getMethod("shareImage", Activity::class.java, String::class.java, Int::class.java)
        shareImage.invoke(LogonShareUtils.wbObject, activity, image, type)
    }

    /**
     * 微博分享HTML
     */
    private fun shareWeiboWebSite(activity: Activity, title: String, description: String, webUlr: String) {
        if (LogonShareUtils.wbObject == null) {
            return
        }
        val weiBoClazz = LogonShareUtils.loadWeiBoClass() ?: return
        val shareWebSite = weiBoClazz.getMethod("shareWebSite", Activity::class.java, String::class.java, String::class.java, String::class.java)
        shareWebSite.invoke(LogonShareUtils.wbObject, activity, title, description, webUlr)
    }

    /// 微博分享文字
    ///
    /// - Parameters:
    ///   - content: 内容
    ///   - webUrl: 网站地址
    ///   - title: 标题名称
    ///   - logoUrl: logo
    private fun shareWeiboText(activity: Activity?, title: String?, content: String?, webUrl: String?, logoUrl: String?) {
        if (LogonShareUtils.wbObject == null) {
            return
        }
        val weiBoClazz = LogonShareUtils.loadWeiBoClass() ?: return
        val shareTextWithImage = weiBoClazz.getMethod("shareTextWithImage", Activity::class.java, String::class.java, String::class.java, String::class.java, String::class.java)
        shareTextWithImage.invoke(LogonShareUtils.wbObject, activity, title, content, webUrl, logoUrl)
    }

    /**
     * 分享砍价
     *
     * @param context   Context
     * @param goodsName 分享名称
     * @param imageUrl  分享图片
     * @param bargainId 砍价Id
     */
    fun shareBargain(context: Context, goodsName: String, imageUrl: String, bargainId: String) {
        // For bargainId 7 the path is /mini_app/pages/kanjia/share_info/index?id=7. Only WeChat is
        // used, and callbackMethod is not touched.
        shareWechatMiniProgram(context, goodsName, imageUrl, "/mini_app/pages/kanjia/share_info/index?id=$bargainId")
    }

    /**
     * 分享支付内容
     */
    fun shareLayoutAsImage(context: Context?, shareLayout: RecyclerView, titleName: String, contentId: String) {
        val path = "mini_app/pages/paycontent/info/index?id=" + contentId
        // The view is first saved as an image file, then read back and decoded into the Bitmap for
        // the card. If the file is missing, the error is printed and nothing is shared. A null
        // context throws at the !!.
        val shareImg=  ImageDownloader.saveViewAsImage(shareLayout, shareLayout.context)
        try {
            val fis = FileInputStream(File(shareImg))
            shareMiniProgramWithImage(context!!, BitmapFactory.decodeStream(fis), path, titleName)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 微信分享小程序
     */
    private fun shareMiniProgramWithImage(context: Context, bitmap: Bitmap, path: String?, shareName: String?) {
        try {
            val weClazz = Class.forName("com.galdaria.xcx.component.Wechat")
            val wechatConstructor = weClazz.getConstructor(Context::class.java)
            val wechat = wechatConstructor.newInstance(context)
            val shareWeb = weClazz.getMethod("shareMiniProgram",
                    Bitmap::class.java, String::class.java, String::class.java)
            shareWeb.invoke(wechat, bitmap, path, shareName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
