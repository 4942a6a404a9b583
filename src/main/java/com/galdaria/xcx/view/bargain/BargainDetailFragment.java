/*
 * Bargain product detail page. The bargain id comes from route injection when the host is
 * PageManagerActivity, or from a TabItem argument otherwise, and the presenter is asked to load
 * the detail. showBargainDetail fills the banner, prices, counters, rules HTML, store info and
 * recommended items, then starts a one-second countdown. The countdown's disposable and
 * endTimeMillis are shared with the pause, resume and visibility hooks that stop and restart it.
 * endTimeMillis is 0 once the activity is over, which makes goBuy and startBargain show the end
 * dialog instead of navigating. The store phone row places a call, and the address row offers the
 * installed map apps.
 */
package com.galdaria.xcx.view.bargain;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.CommonTextView;
import com.classic.common.MultipleStatusView;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.rx.RxSchedulers;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.bargain.BargainDetailModel;
import com.galdaria.xcx.model.bargain.BargainInfoModel;
import com.galdaria.xcx.presenter.bargain.BargainGoodsPresenter;
import com.galdaria.xcx.bargain.view.BargainDetailView;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.DateUtils;
import com.galdaria.xcx.utils.LogUtils;
import com.galdaria.xcx.utils.MapNavigationUtils;
import com.galdaria.xcx.utils.MenuItem;
import com.galdaria.xcx.widget.DividerLinearLayout;
import com.galdaria.xcx.widget.banner.GlideImageLoader;
import com.galdaria.xcx.widget.browser.Browser;
import com.galdaria.xcx.widget.dialog.ItemSelectPopup;
import com.galdaria.xcx.widget.dialog.MessageDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import dlzh.jinyu151582020.jy.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

@CreatePresenter(BargainGoodsPresenter.class)
@Route(path = "/fragment/BargainDetailFragment")
public class BargainDetailFragment extends BaseFragment<BargainDetailView, BargainGoodsPresenter> implements BargainDetailView, ItemSelectPopup.OnItemSelectListener {
    /**
     * Set by injection from the "pma" argument and passed to setToolbarConfig in initView.
     */
    @Autowired(name = "pma")
    boolean fromPageManager;

    /**
     * Set either by injection from "id" or from TabItem.getParam in onAttach. Both loads use it.
     */
    @Autowired(name = "id")
    String bargainId;

    TextView countDownView;
    Banner banner;
    TextView name;
    TextView miniPrice;
    TextView originalPrice;
    TextView surplus;
    CommonTextView addressInfo;
    CommonTextView mobel;
    CommonTextView time;
    Browser webview;
    CommonTextView checkNumber;
    CommonTextView participantsNumber;
    CommonTextView helpNumber;
    DividerLinearLayout recommendContont;
    Toolbar toolBar;
    ImageView toolBarBack;
    TextView toolBarTitle;
    LinearLayout bottomLayout;
    MultipleStatusView statusView;
    TextView activeTipView;

    /**
     * Built once in initView and shown by startCountDown, goBuy and startBargain.
     */
    private MessageDialog endDialog;
    /**
     * End time last given to startCountDown, which is end_time times 1000. It is reset to 0 when
     * the activity is over, and goBuy and startBargain test for that 0.
     */
    private long endTimeMillis;
    /**
     * Subscription of the current countdown. onResume and onFragmentVisibleChange treat a disposed
     * one as the cue to restart from endTimeMillis.
     */
    private Disposable disposable;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            banner.startAutoPlay();
            // The countdown restarts only if one existed and is now disposed, so a timer that is
            // still running is not duplicated.
            if (disposable != null && disposable.isDisposed()) {
                //倒计时
                startCountDown(endTimeMillis);
            }
        } else {
            banner.stopAutoPlay();
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void initView() {
        // Reads fromPageManager and titleStr, which onAttach set.
        setToolbarConfig(fromPageManager,
                AppConfig.getInstance().count,
                titleStr,
                AppConfig.getInstance().enabled);
        mobel.setOnCommonTextViewClickListener(new CommonTextView.OnCommonTextViewClickListener() {
            @Override
            public void onCommonTextViewClick() {
                // Dials whatever the phone row shows at tap time; showBargainDetail sets it from
                // the store info.
                callPhone(mobel.getLeftTextString().toString());
            }
        });
        this.banner.setImageLoader(new GlideImageLoader());

        endDialog = new MessageDialog(getContext());
        // A single-button notice whose confirm button only dismisses it.
        endDialog.setStyle(MessageDialog.DialogStyle.TYPE_TWO).setSingleButton(true).setContentGravity(Gravity.CENTER).setConfirmText("确定").setTitle("提示").setMessage("该活动已经结束").setConfirmListener(v -> endDialog.dismiss());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh passes a null context and status view, unlike initData.
        // showBargainDetail then finishes the refresh.
        getPresenter().loadGoodsDetail(null, null, bargainId);
    }

    @Override
    public void initData() {
        getPresenter().loadGoodsDetail(getContext(), statusView, bargainId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Under PageManagerActivity, the fields are filled by ARouter injection from the "pma" and
        // "id" arguments.
        if (context instanceof PageManagerActivity) {
            //从PageManager来的
            ARouter.getInstance().inject(BargainDetailFragment.this);
        } else {
            // Otherwise the arguments must hold a TabItem under "data". Its param is the bargain
            // id, and its name is the title, or its alias when the name is empty.
            TabItem tabItem = getArguments().getParcelable("data");
            bargainId  = tabItem.getParam();
            titleStr = TextUtils.isEmpty(tabItem.getName()) ? tabItem.getAlias() : tabItem.getName();
        }
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_bargain_detail;
    }

    @Override
    public void showBargainDetail(BargainDetailModel bargainDetailModel) {
        // Any running countdown is disposed first, so repeated loads do not leave an older timer
        // updating the views.
        if (disposable != null) {
            disposable.dispose();
        }
        if (isRefreshLayout()) {
            refreshLayout.finishRefresh(true);
        }

        // The banner is replaced and restarted only for a non-empty image list. An empty list
        // keeps the previous images.
        if (!bargainDetailModel.getBargainInfo().getPic_arr().isEmpty()) {
            banner.setImages(bargainDetailModel.getBargainInfo().getPic_arr());
            banner.start();
        }
        BargainDetailModel.BargainInfo bargainInfo = bargainDetailModel.getBargainInfo();

        // The 1000L literal makes the product long. Example: an end_time of 1,700,000,000 becomes
        // 1,700,000,000,000.
        startCountDown(bargainInfo.getEnd_time() * 1000L);

        name.setText(bargainInfo.getBargain_name());

        toolBarTitle.setText(bargainInfo.getBargain_name());

        SpannableString string = new SpannableString("最低¥ " + bargainInfo.getLowest_price());
        // Index 3 is the space after 最低¥, so the space and the price are drawn 1.5 times larger.
        string.setSpan(new RelativeSizeSpan(1.5f), 3, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        miniPrice.setText(string);

        originalPrice.setText("原价: ¥" + bargainInfo.getOriginal_price());
        // setFlags sets the paint's flags to strike-through alone, replacing any it had.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        surplus.setText("剩余" + bargainInfo.getBargain_inventory() + "件");

        // Appending "" turns each count into the string the view expects.
        checkNumber.setCenterTopTextString(bargainInfo.getCheck_number() + "");
        participantsNumber.setCenterTopTextString(bargainInfo.getParticipants_number() + "");
        helpNumber.setCenterTopTextString(bargainInfo.getHelp_number() + "");

        // The rules HTML is rendered with a null base URL, the text/html MIME type and UTF-8
        // encoding.
        webview.loadDataWithBaseURL(null, bargainInfo.getActivity_rules(), "text/html", "utf-8", null);

        BargainDetailModel.AboutInfo aboutInfo = bargainDetailModel.getAboutInfo();
        // The store rows change only when about info is present; otherwise they keep their
        // previous content and listener.
        if (aboutInfo != null) {
            addressInfo.setLeftTopTextString(aboutInfo.getName())
                .setLeftBottomTextString(aboutInfo.getAddress())
                .setOnCommonTextViewClickListener(new CommonTextView.OnCommonTextViewClickListener() {
                    @Override
                    public void onCommonTextViewClick() {
                        // The map choices are the installed map apps. An empty list shows a toast
                        // instead of the popup.
                        List<MenuItem> list = MapNavigationUtils.getAvailableMapApps();
                        if (!list.isEmpty()) {
                            // A new popup is built on each tap with the store coordinates.
                            // Choosing an item calls onItemSelect on this fragment.
                            mapPopup = new ItemSelectPopup(getContext(), list, aboutInfo.getLat(), aboutInfo.getLng());
                            //创建并且配置PopupWindow
                            mapPopup.setDimView(statusView);
                            mapPopup.apply();
                            mapPopup.setOnItemSelectListener(BargainDetailFragment.this);
                            //显示PopupWindow
                            mapPopup.showAsDropDown(addressInfo);
                        } else {
                            Toast.makeText(getContext(), "您没有安装地图软件!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            time.setLeftTextString(aboutInfo.getJob_time());
            mobel.setLeftTextString(aboutInfo.getPhone());
        }
        //显示推荐
        showRecommendItems(bargainDetailModel.getBargainInfoModels());
    }

    /**
     * Replaced on every tap on the address row.
     */
    private ItemSelectPopup mapPopup;

    private void callPhone(String phone) {
        // An empty phone string returns before any permission request.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // The call starts only when CALL_PHONE is granted; a denial does nothing.
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(permission -> {
            if (permission.granted) {
                // 用户已经同意该权限
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
            }
        });
    }

    @Override
    public void onItemSelect(String name, String lat, String lng) {
        // Passes the chosen app name and the store coordinates to MapNavigationUtils.
        MapNavigationUtils.navigateToMap(getContext(), name, lat, lng);
    }

    private void startCountDown(long endTime) {
        // A negative result means the activity is over. The end dialog shows, the countdown text
        // clears, and endTimeMillis becomes 0 so purchase actions are blocked.
        long l = DateUtils.formatElapsedSince(endTime, 1);
        if (l < 0) {
            activeTipView.setText("活动已经结束");
            endDialog.show();
            countDownView.setText("");
            endTimeMillis = 0;
            return;
        }

        // Stored so a paused or hidden fragment can restart from the same end time.
        endTimeMillis = endTime;

        // interval emits 0, 1, 2 and so on once a second, map turns tick n into endTime minus n,
        // and take(endTime) caps the count of ticks. Example: an endTime of 5000 emits 5000, then
        // 4999, then 4998.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(endTime)
                .map(aLong -> endTime - aLong)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Capturing the disposable here lets onNext and the lifecycle hooks stop
                        // this timer.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // At zero or below, the tip shows the end text, endTimeMillis becomes 0
                        // and the timer stops. Otherwise the value is formatted against the
                        // current time with argument 4.
                        if (DateUtils.formatElapsedSince(aLong, 1000) <= 0) {
                            activeTipView.setText("活动已经结束");
                            endTimeMillis = 0;
                            countDownView.setText("");
                            disposable.dispose();
                        } else {
                            countDownView.setText(DateUtils.formatDuration(aLong, DateUtils.now(), 4));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the countdown text keeps its last value.
                        LogUtils.log("" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
        // Same restart rule as onFragmentVisibleChange, applied on resume.
        if (disposable != null && disposable.isDisposed()) {
            //倒计时
            startCountDown(endTimeMillis);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
        // Pausing disposes the countdown, and onResume restarts it because it is then disposed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void showRecommendItems(List<BargainInfoModel> bargainInfoModels) {
        // Old items are removed so each load shows only the latest recommendations.
        if (recommendContont.getChildCount() > 0) {
            recommendContont.removeAllViews();
        }

        for (BargainInfoModel bargainInfoModel : bargainInfoModels) {
            // Inflated with attachToRoot false, so the parent's layout params apply and addView
            // attaches it below.
            View view = getLayoutInflater().inflate(R.layout.bargain_recommend_item, recommendContont, false);
            ImageView goodsImg = view.findViewById(R.id.goodsImg);
            TextView completed_number = view.findViewById(R.id.completed_number);
            TextView name = view.findViewById(R.id.name);
            TextView miniPrice = view.findViewById(R.id.miniPrice);
            TextView originalPrice = view.findViewById(R.id.originalPrice);

            GlideApp.with(this)
                    .load(bargainInfoModel.getPic().getImg_cover())
                    .into(goodsImg);

            completed_number.setText("剩余" + bargainInfoModel.getCompleted_number() + "件");
            name.setText(bargainInfoModel.getBargain_name());
            miniPrice.setText("最低 ¥" + bargainInfoModel.getLowest_price());
            originalPrice.setText("¥" + bargainInfoModel.getOriginal_price());
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // A tap opens another detail page through the page manager, with the item id converted
            // to a string.
            view.setOnClickListener(v -> RouteNavigator.openPageManager("/fragment/BargainDetailFragment", bargainInfoModel.getId()+""));

            recommendContont.addView(view);
        }
    }

    /**
     * Blocks purchase once the activity is over; otherwise opens order confirmation for this
     * bargain with 0 as the first argument.
     */
    void goBuy() {
        //活动结束后 endTimeMillis 为 0
        if (endTimeMillis == 0) {
            endDialog.show();
            return;
        }
        RouteNavigator.openBargainConfirm(0, bargainId);
    }

    /**
     * Uses the same end check as goBuy, then routes to a list item model for "kanjia/start" and
     * this bargain id.
     */
    void startBargain() {
        if (endTimeMillis == 0) {
            endDialog.show();
            return;
        }
        RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("kanjia/start", bargainId));
    }
}
