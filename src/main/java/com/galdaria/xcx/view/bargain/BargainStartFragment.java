/*
 * Shows one bargain activity. initData asks the presenter to make a cut for bargainId.
 * showBargainState shows the outcome and then reloads the detail through loadBargainInfo, and
 * showBargainDetail fills the banner, prices and progress bar and starts the end-of-activity
 * countdown. bargainState, worked out from AppContext.getActivityStatus, decides whether the main
 * button opens the buy confirmation or shares the activity. The countdown subscription is disposed
 * in onPause and started again from countDownMillis in onResume.
 */
package com.galdaria.xcx.view.bargain;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.api.ResponseParser;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.bargain.BargainDetailModel;
import com.galdaria.xcx.presenter.bargain.BargainPresenter;
import com.galdaria.xcx.bargain.view.BargainDetailListView;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.DateUtils;
import com.galdaria.xcx.utils.LogUtils;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.utils.sdk.ShareHelper;
import com.galdaria.xcx.widget.BargainProgerssView;
import com.galdaria.xcx.widget.banner.GlideImageLoader;
import com.galdaria.xcx.widget.dialog.BargainDialog;
import com.galdaria.xcx.widget.dialog.MessageDialog;
import com.youth.banner.Banner;

import dlzh.jinyu151582020.jy.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@CreatePresenter(BargainPresenter.class)
@Route(path = "/fragment/BargainStartFragment")
public class BargainStartFragment extends BaseFragment<BargainDetailListView, BargainPresenter>
        implements BargainDetailListView {

    /**
     * The views below are assigned by BargainStartFragment_ViewBinding and set back to null in its
     * unbind.
     */
    MultipleStatusView statusView;
    LinearLayout shareLayout;
    Banner banner;
    TextView name;
    CommonTextView inventoryView;
    SuperTextView progrssMsg;
    BargainProgerssView progerssView;
    TextView originalPrice;
    TextView lowestPrice;
    LinearLayout countDownLayout;
    TextView countDownView;
    TextView friendHelp;
    TextView memberRecord;
    TextView consumptionCountDownView;
    LinearLayout buyCountDownLayout;

    /**
     * Filled by the ARouter injector from the "id" argument; it is package-private so the injector
     * class in the same package can assign it.
     */
    @Autowired
    String bargainId;

    /**
     * End time in milliseconds given to the last startCountDown call. It does not change per tick,
     * so onResume restarts from this same end time; the end branch sets it to 0.
     */
    private long countDownMillis;

    /**
     * A non-null handle that is already disposed means the countdown was stopped, by onPause or by
     * reaching the end, and onResume treats that as the signal to restart.
     */
    private Disposable countDownDisposable;

    private String userId;
    private BargainDialog cutPriceDialog;
    private MessageDialog tipDialog;
    private MessageDialog endDialog;
    /**
     * Copied from the bargain info only in state 3; the click handler multiplies it by 1000 before
     * comparing, the same scaling used for end_time.
     */
    private long consumptionTime;


    /**
     * Value taken from AppContext.getActivityStatus; 3 is the only value this class acts on,
     * switching the page into buy mode.
     */
    int bargainState = 0; //当前活动状态
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs in onAttach, before the fragment's view exists, so bargainId is already set when
        // initData passes it to the presenter.
        ARouter.getInstance().inject(this);
    }
    @Override
    protected boolean isRefreshLayout() {
        return false;
    }
    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_bargain_start;
    }
    @Override
    public void initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "", AppConfig.getInstance().enabled);
        banner.setImageLoader(new GlideImageLoader());

        // The dialogs are built once and reused: cutPriceDialog for a successful cut, tipDialog
        // for a server message, endDialog when the activity is over.
        cutPriceDialog = new BargainDialog(getContext());
        tipDialog = new MessageDialog(getContext());
        tipDialog.setStyle(MessageDialog.DialogStyle.TYPE_TWO);
        tipDialog.setSingleButton(true);
        tipDialog.setContentGravity(Gravity.CENTER);
        tipDialog.setConfirmText("确定");
        tipDialog.setTitle("提示");
        tipDialog.setConfirmListener(v -> {
            tipDialog.dismiss();
        });

        // The confirm listener dismisses through the endDialog field, which is assigned at the end
        // of this block, before the dialog can be shown.
        MessageDialog dialog = MessageDialog.create(getContext());
        dialog.setStyle(MessageDialog.DialogStyle.TYPE_TWO);
        dialog.setSingleButton(true);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setConfirmText("确定");
        dialog.setTitle("提示");
        dialog.setMessage("该活动已经结束");
        dialog.setConfirmListener(v -> {
            endDialog.dismiss();
        });
        endDialog = dialog;
    }

    @Override
    public void initData() {
        // the progress is loaded once the cut has answered (showBargainState), so it includes that cut
        getPresenter().createBargain(bargainId);
    }

    /**
     * Counts down toward finalExpire, an end time in milliseconds. If formatElapsedSince returns a
     * negative value, the countdown row is hidden and the end dialog is shown without subscribing.
     * Otherwise, once per second, it emits finalExpire minus the tick index, so ticks 0, 1 and 2
     * give finalExpire, finalExpire-1 and finalExpire-2, and take caps the stream at finalExpire
     * items.
     */
    private void startCountDown(long finalExpire){
        if(DateUtils.formatElapsedSince(finalExpire, 1) < 0){
            countDownLayout.setVisibility(View.GONE);
            endDialog.show();
            return;
        }
        countDownMillis = finalExpire;
        Observable.interval(1, TimeUnit.SECONDS)
                .take(finalExpire)
                .map(l -> finalExpire - l)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        // Keeping the handle lets onPause, onResume and the end branch below stop
                        // the stream or detect that it was stopped.
                        countDownDisposable = disposable;
                    }

                    @Override public void onNext(Long time) {
                        // A positive result keeps counting: the label is made visible and
                        // refreshed with the remaining duration. Otherwise the row is hidden,
                        // countDownMillis is cleared, the end dialog is shown and the stream is
                        // disposed so no more ticks arrive.
                        if(DateUtils.formatElapsedSince(time, 1000) > 0){
                            if(countDownView.getVisibility() == View.GONE){
                                countDownView.setVisibility(View.VISIBLE);
                            }
                            countDownView.setText(DateUtils.formatDuration(time, DateUtils.now(), 4));
                        }else{
                            countDownLayout.setVisibility(View.GONE);
                            countDownMillis = 0;
                            countDownView.setText("");
                            endDialog.show();
                            countDownDisposable.dispose();
                        }
                    }

                    @Override public void onError(Throwable throwable) {
                        LogUtils.log(throwable.toString()+"");
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * Bound by the ViewBinding to the friendHelp and memberRecord views. friendHelp opens the buy
     * confirmation only when bargainState is 3 and formatElapsedSince on consumptionTime*1000 is
     * positive; in every other case it shares the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.friendHelp:
                if(bargainState == 3 && DateUtils.formatElapsedSince(consumptionTime * 1000, 1) > 0){
                    RouteNavigator.openBargainConfirm(1, bargainId);
                }else {
                    // The title used here is the bargain name that showBargainDetail put in the
                    // toolbar.
                    ShareHelper.getInstance().shareBargain(this.getContext(), "我正在参加:" + toolBarTitle.getText().toString(),
                            getPresenter().getPicUrl(), bargainId);
                }
                break;
            case R.id.memberRecord:
                // userId stays null until showBargainDetail has run at least once.
                RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("kanjia/record", userId));
                break;
        }
    }
    /**
     * Works out bargainState from the map returned by AppContext.getActivityStatus. If the map has
     * several entries, the last one iterated wins; an empty map leaves the previous state
     * unchanged.
     */
    private void updateBargainState(BargainDetailModel detailModel){
        BargainDetailModel.UserInfo userInfo = detailModel.getUserInfo();
        BargainDetailModel.BargainInfo bargainInfo = detailModel.getBargainInfo();
        for (Map.Entry<String, Integer> entry : AppContext.getActivityStatus(
                bargainInfo.getConsumption_time(), bargainInfo.getEnd_time(),
                userInfo.getCurrent_price(), userInfo.getLowest_price()).entrySet()){
            bargainState = entry.getValue();
        }

        // In state 3 the page shows the buy countdown row, relabels friendHelp as the buy button
        // and gives it a weight of 1; nothing here undoes these changes for other states.
        if(bargainState == 3){
            consumptionTime = bargainInfo.getConsumption_time();
            // consumption_time is multiplied by 1000L, so the millisecond value is computed as a
            // long.
            consumptionCountDownView.setText(DateUtils.formatDuration(bargainInfo.getConsumption_time() * 1000L, DateUtils.now(), 4));
            buyCountDownLayout.setVisibility(View.VISIBLE);
            friendHelp.setText("立即购买");
            ((LinearLayout.LayoutParams)friendHelp.getLayoutParams()).weight = 1.0f;
        }
    }

    /**
     * Called with a loaded detail. Images are set only when pic_arr is non-empty, so an empty list
     * leaves the banner as it was. bargainState is updated before the countdown starts and before
     * the texts are filled.
     */
    @Override
    public void showBargainDetail(BargainDetailModel detailModel) {
        if (!detailModel.getBargainInfo().getPic_arr().isEmpty()){
            banner.setImages(detailModel.getBargainInfo().getPic_arr());
            banner.start();
        }

        BargainDetailModel.BargainInfo bargainInfo = detailModel.getBargainInfo();
        BargainDetailModel.UserInfo userInfo = detailModel.getUserInfo();
        updateBargainState(detailModel);
        // end_time is in seconds; multiplying by 1000L gives milliseconds as a long, e.g.
        // 1,700,000,000 becomes 1,700,000,000,000.
        startCountDown(bargainInfo.getEnd_time() * 1000L);

        toolBarTitle.setText(bargainInfo.getBargain_name());
        name.setText(bargainInfo.getBargain_name());
        inventoryView.setLeftTextString("当前库存: " + bargainInfo.getBargain_inventory());
        progrssMsg.setLeftString("砍价进度: 原价" +
                bargainInfo.getOriginal_price() + "元, 已砍至" + userInfo.getCurrent_price());
        // The progress icon loads the avatar URL stored under "headimgurl" in SpUtils, not a value
        // taken from the model.
        GlideApp.with(this).load(SpUtils.getInstance().getString("headimgurl")).into(progrssMsg.getLeftIconIV());
        progerssView.setTextStr("¥ " + userInfo.getCurrent_price());
        // The bar's full range is original minus lowest price and its filled part is original
        // minus current price; e.g. original 100, lowest 20 and current 60 give a range of 80 with
        // 40 filled, so the bar is half full.
        progerssView.setOriginalPrice(userInfo.getOriginal_price() - userInfo.getLowest_price());
        progerssView.setCurrentPrice(userInfo.getOriginal_price() - userInfo.getCurrent_price());
        originalPrice.setText("¥ " + userInfo.getOriginal_price());
        lowestPrice.setText("¥ " + userInfo.getLowest_price());

        // Kept for the memberRecord click, which opens this user's record list.
        userId = userInfo.getId();
    }

    /**
     * Code 0 shows the amount cut, taken from info; code 1 shows msg in the tip dialog; any other
     * code shows nothing. In every case the detail is then reloaded with statusView, so the page
     * reflects the latest cut.
     */
    @Override
    public void showBargainState(ResponseParser.ParsedResponse parsedResponse) {
        switch (parsedResponse.code){
            case 0://砍价
                cutPriceDialog.setMoney("砍掉" + parsedResponse.info + "元");
                cutPriceDialog.show();
                break;
            case 1:
                tipDialog.setMessage(parsedResponse.msg);
                tipDialog.show();
                break;
        }
        getPresenter().loadBargainInfo(getContext(), statusView, bargainId);
    }

    /**
     * Before the first detail arrives the handle is null and nothing restarts; after onPause or
     * after the end branch it is disposed and the countdown restarts from countDownMillis.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
        if(countDownDisposable != null && countDownDisposable.isDisposed()){
            //重启计时器
            startCountDown(countDownMillis);
        }
    }

    /**
     * Stops the ticking while the page is paused; the handle stays non-null, so onResume knows to
     * restart it.
     */
    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
        if(countDownDisposable != null && !countDownDisposable.isDisposed()){
            countDownDisposable.dispose();
        }
    }

    /**
     * Part of BargainDetailListView; this page shows a single bargain and leaves list results
     * unused.
     */
    @Override
    public void showBargainInfoList(List<BargainDetailModel.BargainInfo> data) {

    }
}
