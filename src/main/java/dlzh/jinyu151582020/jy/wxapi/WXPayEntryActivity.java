/*
 * Passes payment results from the SDK back into the app. handleIntent delivers the response, and a
 * pay-type response's error code is wrapped in a ValueHolder. The activity then finishes, so
 * onDestroy can post the holder on the default EventBus.
 */
package dlzh.jinyu151582020.jy.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.galdaria.xcx.utils.sdk.ValueHolder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dlzh.jinyu151582020.jy.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页：支付结果的 errCode 以 ValueHolder 发出，在本页销毁时发出（此时发起支付的页面已回到前台）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private ValueHolder answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent cannot be handled, the page closes at once with no answer.
        if (!WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A response of any other type finishes the page without setting an answer, so nothing is
        // posted for it.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            answer = new ValueHolder(resp.errCode);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (answer != null) EventBus.getDefault().post(answer);
    }
}
