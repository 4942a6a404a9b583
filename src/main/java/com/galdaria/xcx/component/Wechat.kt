/*
 * Wraps the WeChat open SDK so the app can start a payment from a JSON order, request login
 * authorization, and share links, images, music, video and mini programs. Each action that reaches
 * WeChat fills a request object and hands it to the one lazily created IWXAPI through sendReq.
 * Sharing methods that need a picture from a URL work in stages. They first cache the URL through
 * ImageDownloader, then load it as a Bitmap with Glide on the io scheduler and compress it to a
 * byte budget. Finally they build and send the request on the main thread. A failure anywhere in
 * that stream shows a toast and sends nothing.
 */
package com.galdaria.xcx.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.Toast

import com.bumptech.glide.request.RequestOptions
import com.galdaria.xcx.GlideApp
import com.galdaria.xcx.utils.AppContext
import com.galdaria.xcx.utils.ImageDownloader
import com.galdaria.xcx.utils.toast.showToast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import dlzh.jinyu151582020.jy.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class Wechat(var context: Context) {

    /**
     * Read from string resources on first access; wxapi and wxLogon depend on it, so the context
     * must be usable when either is first touched.
     */
    val appId by lazy { context.resources.getString(R.string.wx_app_id) }
    val appSecretKey by lazy { context.resources.getString(R.string.wx_app_secret) }

    /**
     * Created once, on first use, with the resource app id; the true argument is the SDK's
     * signature-check flag.
     */
    private val wxapi: IWXAPI by lazy { WXAPIFactory.createWXAPI(context, appId, true) }

    /**
     * The id is the type followed by the current time in milliseconds, so "video" gives "video"
     * plus the millis digits and null gives the bare digits; two calls in the same millisecond
     * produce the same id.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    /**
     * A "retcode" key marks the JSON as an error reply, and only its retmsg is shown. Otherwise
     * appid, partnerid, timestamp, package and sign are required, and getString throws
     * JSONException for any that is missing, which ends in the parameter-error toast.
     */
    fun pay(json: String) {
        try {
            val req = PayReq()
            val `object` = JSONObject(json)
            if (!`object`.has("retcode")) {
                req.appId = `object`.getString("appid")
                req.partnerId = `object`.getString("partnerid")
                // Both spellings of the prepay id are accepted; if neither key exists, prepayId
                // stays unset and the request is still sent.
                if (`object`.has("prepayid")) {
                    req.prepayId = `object`.getString("prepayid")
                } else if (`object`.has("prepay_id")) {
                    req.prepayId = `object`.getString("prepay_id")
                }
                // Both nonce key spellings are accepted in the same way, with nonce_str checked
                // first.
                if (`object`.has("nonce_str")) {
                    req.nonceStr = `object`.getString("nonce_str")
                } else if (`object`.has("noncestr")) {
                    req.nonceStr = `object`.getString("noncestr")
                }
                req.timeStamp = `object`.getString("timestamp")
                req.packageValue = `object`.getString("package")
                req.sign = `object`.getString("sign")
                req.extData = "app data"

                // Only hands the request over; the return value is ignored, so nothing about the
                // payment outcome comes back from this method.
                wxapi.sendReq(req)

            } else {
                // If retmsg is also missing, getString throws here and the catch below shows the
                // generic parameter-error toast instead.
                Log.d("pay", "返回错误" + `object`.getString("retmsg"))
                Toast.makeText(context, "返回错误" + `object`.getString("retmsg"), Toast.LENGTH_SHORT).show()
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            Toast.makeText(context, "支付参数错误,请阅读帮助文档。", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * h5 页面发起的微信支付，参数同 pay
     */
    fun webPay(json: String) = pay(json)

    /**
     * 分享链接
     *
     * @param title       标题
     * @param content     内容
     * @param targetUrl   目标url
     * @param imageUrl    图标的url
     * @param scene       目标场景
     */
    fun share(title: String, content: String, targetUrl: String, imageUrl: String, scene: Int = SendMessageToWX.Req.WXSceneSession) {
        // cacheImagesAsObservable takes a list, so the single URL is wrapped in a one-element
        // list.
        val imageList = ArrayList<String>()
        imageList.add(imageUrl)
        ImageDownloader.cacheImagesAsObservable(imageList).
                observeOn(Schedulers.io())
                .map {
                    // submit().get() blocks until Glide finishes decoding, which is why it must
                    // run after the switch to the io scheduler and never on the main thread.
                    val bitmap = GlideApp.with(AppContext.getContext()).asBitmap().load(it).apply(RequestOptions()).submit().get() as Bitmap
                    // The thumbnail budget is 1024 * 32 = 32768 bytes.
                    AppContext.compressBitmapToSize(bitmap, (1024 * 32).toLong(), true)
                }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            val webpage = WXWebpageObject()
                            webpage.webpageUrl = targetUrl
                            val msg = WXMediaMessage(webpage)
                            msg.title = title
                            msg.description = content
                            msg.thumbData = it
                            val req = SendMessageToWX.Req()
                            // The transaction here is the bare millisecond timestamp, the same
                            // result buildTransaction(null) gives.
                            req.transaction = System.currentTimeMillis().toString()
                            req.message = msg
                            req.scene = scene
                            wxapi.sendReq(req)
                        }, {
                    // Download, decode and compression errors all end the stream here, so the user
                    // sees one toast and no share request is made.
                    showToast(context, "图片地址无效!")
                }
                )

    }

    /**
     * @param image       图片数据
     * @param type        图片类型 0 网络地址，其他值 文件地址
     * @param scene       目标场景
     */
    fun shareImage(image: String, type: Int, scene: Int = SendMessageToWX.Req.WXSceneSession) {
        // Type 0 sends the string through the download cache and Glide; every other value treats
        // it as a local file path.
        val rx = if (type == 0) {
            val imageList = ArrayList<String>()
            imageList.add(image)
            ImageDownloader.cacheImagesAsObservable(imageList).observeOn(Schedulers.io())
                    .map { GlideApp.with(AppContext.getContext()).asBitmap().load(it).apply(RequestOptions()).submit().get() as Bitmap }
        } else {
            // If the file holds no decodable image, decodeStream returns null, and RxJava 2
            // rejects a null from map with an error that reaches the toast handler.
            Observable.just(image).map { BitmapFactory.decodeStream(FileInputStream(File(it))) }
        }

        // Downloaded images arrive here already on io, while file images are decoded on the
        // subscribing thread; compression is forced onto io for both paths. A missing file or a
        // failed load is reported with a toast, as in share().
        rx.observeOn(Schedulers.io()).map { AppContext.compressBitmapToSize(it, (100 * 1024).toLong(), false) }
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ thumbData ->
                    val imageObject = WXImageObject(thumbData)
                    // The compressed bytes travel as the image itself, with a 100 * 1024 = 102400
                    // byte budget, and the message carries no title, description or thumbnail.
                    val message = WXMediaMessage()
                    message.mediaObject = imageObject
                    val req = SendMessageToWX.Req()
                    req.transaction = System.currentTimeMillis().toString()
                    req.message = message
                    req.scene = scene
                    wxapi.sendReq(req)
                }, {
                    showToast(context, "图片地址无效!")
                })

    }

    /**
     * 分享音乐
     *
     * @param title       标题
     * @param description 描述
     * @param imageUrl    图片url
     * @param musicUrl    音乐url
     * @param scene       目标场景
     */
    fun shareMusic(title: String, description: String, musicUrl: String, targetUrl: String, imageUrl: String, scene: Int = SendMessageToWX.Req.WXSceneSession) {
        // The thumbnail takes the same 32768-byte download and compress path as share().
        val imageList = ArrayList<String>()
        imageList.add(imageUrl)
        ImageDownloader.cacheImagesAsObservable(imageList)
                .observeOn(Schedulers.io())
                .map {
                    val bitmap = GlideApp.with(AppContext.getContext()).asBitmap().load(it).apply(RequestOptions()).submit().get() as Bitmap
                    AppContext.compressBitmapToSize(bitmap, (1024 * 32).toLong(), true)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                    val music = WXMusicObject()
                    music.musicDataUrl = musicUrl
                    // targetUrl becomes the low-bandwidth music link, while musicUrl is the main
                    // data URL.
                    music.musicLowBandUrl = targetUrl
                    val message = WXMediaMessage()
                    message.mediaObject = music
                    message.title = title
                    message.description = description
                    message.thumbData = it
                    val req = SendMessageToWX.Req()
                    // Produces an id of the form "music" plus the current millis.
                    req.transaction = buildTransaction("music")
                    req.message = message
                    req.scene = scene
                    wxapi.sendReq(req)
                }, {
                    showToast(context, "图片地址无效!")
                })


    }

    /**
     * 分享视频
     *
     * @param title       标题
     * @param description 描述
     * @param imageUrl    图片url
     * @param videoUrl    视频url
     * @param scene       目标场景
     */
    fun shareVideo(title: String, description: String, imageUrl: String, videoUrl: String, scene: Int = SendMessageToWX.Req.WXSceneSession) {
        val imageList = ArrayList<String>()
        imageList.add(imageUrl)
        // The video thumbnail follows the same 32768-byte pipeline as share() and shareMusic().
        ImageDownloader.cacheImagesAsObservable(imageList)
                .observeOn(Schedulers.io())
                .map {
                    val bitmap = GlideApp.with(AppContext.getContext()).asBitmap().load(it).apply(RequestOptions()).submit().get() as Bitmap
                    AppContext.compressBitmapToSize(bitmap, (1024 * 32).toLong(), true)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                    val video = WXVideoObject()
                    video.videoUrl = videoUrl
                    val message = WXMediaMessage(video)
                    message.title = title
                    message.description = description
                    message.thumbData = it
                    val req = SendMessageToWX.Req()
                    req.transaction = buildTransaction("video")
                    req.message = message
                    req.scene = scene
                    wxapi.sendReq(req)
                }, {
                    showToast(context, "图片地址无效!")
                })

    }


    /**
     * Runs synchronously on the caller's thread, with no download step. It uses the launcher icon
     * from the context passed in, not the class's context field.
     */
    fun shareWeb(context: Context, webUlr: String, title: String, description: String, scene: Int = SendMessageToWX.Req.WXSceneSession) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webUlr
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        // The icon is scaled to 100 x 100 pixels before compression.
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
        bitmap.recycle()
        msg.thumbData = AppContext.compressBitmapToSize(thumbBmp, 100, true)

        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = scene
        wxapi.sendReq(req)
    }

    /**
     * 分享小程序
     *
     * @param title       标题
     * @param logoUrl     封面图片url
     * @param path        小程序页面路径
     */
    fun shareMiniProgram(title: String?, logoUrl: String?, path: String?) {
        // logoUrl may be null, so the list is typed to hold nullable strings.
        val imageList = ArrayList<String?>()
        imageList.add(logoUrl)
        ImageDownloader.cacheImagesAsObservable(imageList)
                .observeOn(Schedulers.io())
                .map {
                    val bitmap = GlideApp.with(AppContext.getContext()).asBitmap().load(it).apply(RequestOptions()).submit().get() as Bitmap
                    // WeChat accepts up to 128 KB for a mini program's cover.
                    AppContext.compressBitmapToSize(bitmap, (1024 * 128).toLong(), true)
                }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { sendMiniProgram(title, path, it) }, {
                    showToast(context, "图片地址无效!")
                })
    }

    /**
     * 分享小程序，封面为已有图片
     *
     * @param bitmap      封面图片
     * @param path        小程序页面路径
     * @param name        标题
     */
    fun shareMiniProgram(bitmap: Bitmap, path: String?, name: String?) {
        // Compression runs synchronously on the calling thread, so a large bitmap blocks the
        // caller until it is done.
        sendMiniProgram(name, path, AppContext.compressBitmapToSize(bitmap, (1024 * 128).toLong(), true))
    }

    /**
     * Both shareMiniProgram overloads end here once they have the compressed cover bytes.
     */
    private fun sendMiniProgram(title: String?, path: String?, thumbData: ByteArray) {
        val miniProgram = WXMiniProgramObject()
        // The page shown by WeChat versions that cannot open mini programs.
        miniProgram.webpageUrl = context.getString(R.string.wx_mini_program_page)
        // The target mini program id comes from resources, and path selects the page inside it.
        miniProgram.userName = context.getString(R.string.wx_mini_program_id)
        miniProgram.path = path
        val msg = WXMediaMessage(miniProgram)
        msg.title = title
        msg.thumbData = thumbData
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram")
        req.message = msg
        // Always shares to a chat session, since neither overload takes a scene argument.
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxapi.sendReq(req)
    }

    /**
     * The app id is registered with the SDK before the auth request is sent.
     */
    fun wxLogon() {
        wxapi.registerApp(appId)
        val req = SendAuth.Req()
        // The snsapi_userinfo scope asks for access to the user's profile, and the fixed state
        // string is echoed back in the auth response.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        wxapi.sendReq(req)
    }

}
