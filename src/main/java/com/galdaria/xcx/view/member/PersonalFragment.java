/*
 * Builds a member-center screen from a widget list that UserCenterPresenter loads and
 * HomeWidgetController renders. The fragment is that controller's convert callback and binds three
 * row view types: avatar header (25), menu entry (26) and order-status badges (27). Taps on menu
 * rows are routed by their flag, and child clicks on order-status rows open the order pager at a
 * status tab. Login state drives the menu: most entries demand a login, a sticky FlagEvent appends
 * the rebind-phone and logout rows, and logout clears stored user keys and removes those rows
 * again. EventBus registration follows the fragment's visibility.
 */
package com.galdaria.xcx.view.member;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.bumptech.glide.load.MultiTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.adapter.RecyclerMultiAdapter;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.presenter.UserCenterPresenter;
import com.galdaria.xcx.contract.HomeView;
import com.galdaria.xcx.model.PersonalInfo;
import com.galdaria.xcx.model.RecyclerMultiData;
import com.galdaria.xcx.model.TabItem;
import com.galdaria.xcx.model.WidgetInfo;
import com.galdaria.xcx.model.widget.MemberInfoModel;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.SpUtils;
import com.galdaria.xcx.utils.event.FlagEvent;
import com.galdaria.xcx.utils.event.LogonEvents;
import com.galdaria.xcx.view.PrivacyProtocolActivity;
import com.galdaria.xcx.view.home.HomeWidgetController;
import com.galdaria.xcx.widget.dialog.LoadingDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员中心
 */
@CreatePresenter(UserCenterPresenter.class)
@Route(path = "/fragment/PersonalFragment")
public class PersonalFragment extends BaseFragment<HomeView, UserCenterPresenter> implements HomeView, RecyclerMultiAdapter.ConvertCallback, HomeWidgetController.WidgetChildClickListener {
    /**
     * Filled by ARouter's inject call in onAttach; when true it overrides whatever title came from
     * the arguments.
     */
    @Autowired
    boolean isMemberCenter;
    HomeWidgetController menuHelper;

    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_all_widget;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before isMemberCenter is read below, otherwise the field still holds its
        // default false.
        ARouter.getInstance().inject(this);
        if(getArguments()!=null){
            // The title comes from the TabItem parcel stored under "data"; the member-center check
            // comes after, so it wins when both apply.
            TabItem tabItem=getArguments().getParcelable("data");
            if(tabItem!=null){
                titleStr=tabItem.getName();
            }
        }
        if(isMemberCenter){
            titleStr="会员中心";
        }
    }

    @Override
    public void initView() {
        setToolbarConfig(isMemberCenter, AppConfig.getInstance().count, titleStr, AppConfig.getInstance().enabled);
        new LoadingDialog(getContext());
        // menuHelper exists only from here on, which is why onEventBus checks it for null before
        // adding rows.
        menuHelper = new HomeWidgetController(getContext(), this, mRootView);
        menuHelper.setListener(this);
        // Only menu rows (a MemberInfoModel whose type is "caidan") dispatch a tap; taps on other
        // rows are ignored here.
        menuHelper.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            RecyclerMultiData data = (RecyclerMultiData) adapter.getData().get(position);
            if (data.getModel() instanceof MemberInfoModel) {
                if (TextUtils.equals(data.getModel().getType(), "caidan")) {
                    String flag = ((MemberInfoModel) data.getModel()).getFlag();
                    handleMenuFlag(flag);
                }
            }
        });
    }

    /**
     * A logged-out user is sent to login for every flag except "privacy" and "protocol", which
     * stay readable without an account. The flag must be non-null because equals is called on it.
     */
    private void handleMenuFlag(String flag) {
        if (!isLogon() && !flag.equals("privacy") && !flag.equals("protocol")) {
            RouteNavigator.openLogon();
        } else {
            switch (flag) {
                case "logout":
                    if (isLogon()) {
                        showLogoutDialog();
                    }
                    break;
                case "address":
                    RouteNavigator.openAddress(getActivity(), 1);
                    break;
                case "coupon":
                    RouteNavigator.openPageManager("/fragment/MemberCouponFragment", "");
                    break;
                case "order":
                    // The "0" argument opens the order pager at its default tab, while
                    // onItemChildClick passes 1, 2, 3 or 5 for specific states.
                    RouteNavigator.openPageManager("/fragment/OrderViewPagerFragment", "0");
                    break;
                case "follow":
                    RouteNavigator.openPageManager("/fragment/MemberFavoriteFragment", "");
                    break;
                case "fenxiao":
                    //分销
                    RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("fenxiao/pages", ""));
                    break;
                case "kjm":
                    //我的砍价
                    RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("kanjia/my_record", (String) null));
                    break;
                case "kjo":
                    //砍价订单
                    RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("kanjia/order", (String) null));
                    break;
                case "about":
                    //关于
                    RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("member/about", ""));
                    break;
                case "jfshop":
                    //积分商城
                    RouteNavigator.openRouteModel(RouteNavigator.createListItemModel("integray/mall", ""));
                    break;
                case "unbundlePhone":
                    if (isLogon()) {
                        RouteNavigator.openSetPassword(2, "", "", "");
                    }
                    break;
                case "privacy":
                    // Opens only once the presenter holds protocol data with a non-empty URL;
                    // otherwise the tap does nothing.
                    if (getPresenter().privacyProtocol != null && !TextUtils.isEmpty(getPresenter().privacyProtocol.getPrivacyUrl())) {
                        PrivacyProtocolActivity.Companion.start(getActivity(), "隐私政策", getPresenter().privacyProtocol.getPrivacyUrl());
                    }
                    break;
                case "protocol":
                    if (getPresenter().privacyProtocol != null && !TextUtils.isEmpty(getPresenter().privacyProtocol.getProtocolUrl()))
                        PrivacyProtocolActivity.Companion.start(getActivity(), "用户协议", getPresenter().privacyProtocol.getProtocolUrl());
                    break;
            }
        }
    }

    /**
     * Asks for confirmation first; the negative button has no listener, so cancelling only
     * dismisses the dialog.
     */
    private void showLogoutDialog() {
        final AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        builder.setMessage("确认退出登录吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The current uid is kept as "old_uid" when logging out, read before it is removed.
                SpUtils.getInstance().put("old_uid",getUid());
                // Clears the stored profile keys that the avatar row reads ("headimgurl",
                // "nikeName") together with the login id.
                SpUtils.getInstance().remove("uid");
                SpUtils.getInstance().remove("headimgurl");
                SpUtils.getInstance().remove("nikeName");
                SpUtils.getInstance().remove("mobile");
                //通知退出,
                LogonEvents.postLogonFlags();
                // 修改UI
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and above, removes exactly the menu rows flagged "logout" or
                    // "unbundlePhone" and keeps every other row. The cast to MemberInfoModel only
                    // happens once the type is known to be "caidan".
                    menuHelper.getAdapter().getData().removeIf(obj -> {
                        RecyclerMultiData detailModel = (RecyclerMultiData) obj;
                        if (TextUtils.equals("caidan", detailModel.getModel().getType())) {
                            String flag = ((MemberInfoModel) detailModel.getModel()).getFlag();
                            return TextUtils.equals("logout", flag)
                                    || TextUtils.equals("unbundlePhone", flag);
                        }
                        return false;
                    });

                } else {
                    // Below API 24, drops the last two list entries, which are the positions where
                    // onEventBus appends the rebind-phone and logout rows.
                    menuHelper.getAdapter().getData().remove(menuHelper.getAdapter().getData().size() - 1);
                    menuHelper.getAdapter().getData().remove(menuHelper.getAdapter().getData().size() - 1);
                }

                // Clears the presenter's data before refreshing, so the rebound rows reflect the
                // logged-out state.
                getPresenter().clearPersonalInfo();
                menuHelper.refresh();

                updateUserInfo(new PersonalInfo(0, "", 0, 0, 0, 0, 0, ""));
            }
        }).setNegativeButton("取消",null);
        AlertDialog dialog=builder.create();
        dialog.show();
    }

    private void updateUserInfo(PersonalInfo personalInfo){
    }

    @Override
    public void initData() {
        // Results come back through showHomeWidgets on success or showHomeLoading on failure.
        getPresenter().loadUserCenter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void showHomeLoading() {
        // Ends pull-to-refresh with its failure flag so the spinner stops.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showHomeWidgets(List<RecyclerMultiData> list, List<WidgetInfo> foots) {
        menuHelper.setData(list, foots);
        // Registers this fragment as the child-click listener, so the clicks set up in onConvert
        // reach onItemChildClick.
        menuHelper.setMultiItemClickListener(this);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onConvert(BaseViewHolder viewHolder, RecyclerMultiData item) {
        switch (viewHolder.getItemViewType()) {
            case 26: // 菜单项
                // Type 26 rows are also what onEventBus builds with RecyclerMultiData(26, …), so
                // the cast holds for those locally added rows.
                MemberInfoModel detailModel = (MemberInfoModel) item.t;
                ((SuperTextView) viewHolder.itemView).setLeftString(detailModel.getName());
                (TextUtils.equals("unbundlePhone", detailModel.getFlag())
                        ? GlideApp.with(getContext()).load(R.drawable.binding)
                        : TextUtils.equals("logout", detailModel.getFlag())
                        ? GlideApp.with(getContext()).load(R.drawable.logout)
                        : GlideApp.with(getContext()).load(detailModel.getImg()))
                        .override(DensityUtils.dp2px(25f)).centerCrop().into(((SuperTextView) viewHolder.itemView).getLeftIconIV());
                break;
            case 27: // 订单状态
                // The counts stay zero when no personal info is loaded, which hides all four
                // badges.
                int pendingPayment = 0;
                int pendingShipment = 0;
                int pendingReceipt = 0;
                int refund = 0;
                if (getPresenter().getPersonalInfo() != null) {
                    PersonalInfo personalInfo = getPresenter().getPersonalInfo();
                    pendingPayment = personalInfo.getPending_payment();
                    pendingShipment = personalInfo.getPending_shipment();
                    pendingReceipt = personalInfo.getPending_receipt();
                    refund = personalInfo.getRefund();
                }
                setBadgeCount(viewHolder.getView(R.id.badge1), pendingPayment);
                setBadgeCount(viewHolder.getView(R.id.badge2), pendingShipment);
                setBadgeCount(viewHolder.getView(R.id.badge3), pendingReceipt);
                setBadgeCount(viewHolder.getView(R.id.badge4), refund);
                // Tapping the four order-state views reaches onItemChildClick with the tapped
                // view's id.
                viewHolder.addOnClickListener(R.id.dfkCtv);
                viewHolder.addOnClickListener(R.id.dfhCtv);
                viewHolder.addOnClickListener(R.id.dshCtv);
                viewHolder.addOnClickListener(R.id.thhCtv);
                break;
            case 25: // 头像与昵称
                // Reads the profile that is stored locally; when logged out, the placeholder image
                // and "未登录" are shown instead.
                String headimgurl = SpUtils.getInstance().getString("headimgurl");
                String nikeName = SpUtils.getInstance().getString("nikeName");
                ImageView headImage = viewHolder.getView(R.id.headImage);
                if (!isLogon()) {
                    GlideApp.with(getActivity()).load(R.drawable.place).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))).into(headImage);
                    nikeName = "未登录";
                } else {
                    GlideApp.with(getActivity()).load(headimgurl).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))).placeholder(R.drawable.place).into(headImage);
                }
                viewHolder.setText(R.id.userName, nikeName);
                // The avatar click also goes through onItemChildClick, where a logged-out user is
                // sent to login.
                viewHolder.addOnClickListener(R.id.headImage);
                break;
        }
    }

    /**
     * Hides the badge for zero or negative counts and caps the text at "99+": 7 shows "7", and 150
     * shows "99+".
     */
    private void setBadgeCount(TextView textView, int personalInfo) {
        if (personalInfo <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(personalInfo > 99 ? "99+" : ("" + personalInfo));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click requires a login, including taps on the avatar.
        if (!isLogon()) {
            RouteNavigator.openLogon();
            return;
        }
        RecyclerMultiData recyclerMultiData = (RecyclerMultiData) adapter.getData().get(position);
        // After the login check, rows whose model type is not "order_status" do nothing.
        if (TextUtils.equals("order_status", recyclerMultiData.getModel().getType())) {
            int status = 0;
            // Maps the tapped view to an order status: dfkCtv gives 1, dfhCtv 2, dshCtv 3 and
            // thhCtv 5. Any other id leaves 0, the same tab as the "order" menu entry.
            switch (view.getId()) {
                case R.id.dfkCtv:
                    status = 1;
                    break;
                case R.id.dfhCtv:
                    status = 2;
                    break;
                case R.id.dshCtv:
                    status = 3;
                    break;
                case R.id.thhCtv:
                    status = 5;
                    break;
            }
            RouteNavigator.openPageManager("/fragment/OrderViewPagerFragment", status + "");
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Events are received only while visible. On hide, a refresh still running is closed as
        // failed so the spinner does not stay up.
        if (isVisible) {
            registerEventBus();
        } else {
            unRegisterEventBus();
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(false);
            }
        }
    }

    /**
     * Sticky delivery means a login event posted while the fragment was hidden still arrives once
     * it registers on becoming visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBus(FlagEvent flagEvent) {
        String tag = flagEvent.tag;
        if ("logon_personal_flag".equals(tag)) {
            if (menuHelper != null && isLogon()) {
                // Both rows are appended at the end of the list; the pre-API-24 branch of
                // showLogoutDialog relies on that position.
                MemberInfoModel info = new MemberInfoModel();
                info.setType("caidan");
                info.setFlag("unbundlePhone");
                info.setName("改绑手机");
                RecyclerMultiData logoutInfo = new RecyclerMultiData(26, info);
                menuHelper.getAdapter().addData(logoutInfo);

                MemberInfoModel info2 = new MemberInfoModel();
                info2.setFlag("logout");
                info2.setName("退出登录");
                info2.setType("caidan");
                RecyclerMultiData logout = new RecyclerMultiData(26, info2);
                menuHelper.getAdapter().addData(logout);
                menuHelper.refresh();
            }

        } else if ("mian_personal".equals(tag)) {

        }
        // The event is removed whatever its tag, so it is handled only once and is not
        // re-delivered at the next registration.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(flagEvent);
    }
}
