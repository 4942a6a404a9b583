/*
 * Receives SDK callbacks through handleIntent. A login authorization response becomes a logon_flag
 * event carrying a LogonShareInfo, and any other response becomes a web_share_event_flag event
 * with the error code. The event is stored and the activity finishes, and onDestroy then posts the
 * event on the default EventBus.
 */
package dlzh.jinyu151582020.jy.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.galdaria.xcx.utils.event.FlagEvent;
import com.galdaria.xcx.utils.logon.LogonShareInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dlzh.jinyu151582020.jy.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权登录的结果发 logon_flag，分享的结果发 web_share_event_flag，在本页销毁时发出（此时发起请求的页面已回到前台）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private FlagEvent answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent holds nothing the SDK can handle, the page closes without posting
        // anything.
        if (!WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from the other app close the page without producing an event.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        FlagEvent event;
        if (resp instanceof SendAuth.Resp) {
            LogonShareInfo info = new LogonShareInfo(LogonShareInfo.SharePlatform.WX);
            info.setErrCode(resp.errCode);
            // The authorization code is copied only on success. A failure or cancellation carries
            // just the error code.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) info.setWxToken(((SendAuth.Resp) resp).code);
            event = new FlagEvent("logon_flag");
            event.data = info;
        } else {
            event = new FlagEvent("web_share_event_flag");
            event.code = resp.errCode;
        }
        answer = event;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (answer != null) EventBus.getDefault().post(answer);
    }
}
