/*
 * Shows a paged list of bargain goods, filtered by a state chosen in one picker and a category
 * chosen in a second picker. initView builds the list and both pickers, and initData asks the
 * presenter for the index. The index result, handled in showBargainIndex, fills the category
 * picker and then either prompts for a category or makes the first goods request. requestGoods
 * sends page 1 through the loading-dialog variant and later pages through loadBargainsByKey, and
 * showBargainList adds each page to the list. The stateIndex, cateId and pageNum fields are shared
 * by the pickers, the load-more callback and the result handler.
 */
package com.galdaria.xcx.view.bargain;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.CommonTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.bargain.DragBargainStateAdapter;
import com.galdaria.xcx.rx.LoadingCallback;
import com.galdaria.xcx.base.BaseFragment;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.model.bargain.BargainIndexModel;
import com.galdaria.xcx.model.bargain.BargainInfoModel;
import com.galdaria.xcx.presenter.bargain.BargainIndexPresenter;
import com.galdaria.xcx.bargain.view.BargainIndexView;
import com.galdaria.xcx.mvp.dispatch.PageManagerActivity;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.utils.DensityUtils;
import com.galdaria.xcx.utils.ScreenUtils;
import com.galdaria.xcx.widget.dialog.LoadingDialog;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@CreatePresenter(BargainIndexPresenter.class)
@Route(path = "/fragment/BargainGoodsListFragment")
public class BargainGoodsListFragment extends BaseFragment<BargainIndexView, BargainIndexPresenter>
        implements BargainIndexView, BaseQuickAdapter.RequestLoadMoreListener, LoadingCallback {
    /**
     * Assigned from the layout by BargainGoodsListFragment_ViewBinding and set back to null on
     * unbind; the two pickers are built in initPickers instead.
     */
    RecyclerView recyclerView;
    MultipleStatusView statusView;
    CommonTextView orderStatePicker;
    CommonTextView orderCatePicker;
    OptionsPickerView statePicker;
    OptionsPickerView catePicker;

    /**
     * Filled from the "cateId" argument only when the host is a PageManagerActivity (see
     * onAttach); otherwise it stays null until the user picks a category.
     */
    @Autowired
    String cateId;

    private LoadingDialog loadingDialog;

    /**
     * Labels from the order_status array in picker order; entry i stands for state type i + 1.
     */
    private List<String> stateNames;
    // one-based state type; starts on the first picker entry, the one its label shows
    private int stateIndex = 1;
    /**
     * Next page to request; showBargainList raises it after each non-empty page, and a change of
     * state or category resets it to 1.
     */
    private int pageNum = 1;


    @Override
    public int getViewLayoutId() {
        return R.layout.fragment_bargain_goods_list;
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog if a request is still showing it, so it does not outlast the view;
        // initView must already have created it.
        loadingDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    protected boolean isRefreshLayout() {
        return false;
    }

    @Override
    public void initData() {
        // The index result is handled in showBargainIndex, which uses catePicker and stateNames,
        // so initPickers must have run first.
        getPresenter().loadIndex(getContext(),statusView);
    }

    private DragBargainStateAdapter adapter;
    @Override
    public void initView() {
        setToolbarConfig(getContext() instanceof PageManagerActivity, AppConfig.getInstance().count
                , "活动列表", AppConfig.getInstance().enabled);
        // Shown and hidden through showLoading and setLoading while a first-page request runs.
        loadingDialog = LoadingDialog.create(getContext());
        orderStatePicker.setOnCommonTextViewClickListener(new CommonTextView.OnCommonTextViewClickListener() {
            @Override
            public void onCommonTextViewClick() {
                statePicker.show();
            }
        });
        orderCatePicker.setOnCommonTextViewClickListener(new CommonTextView.OnCommonTextViewClickListener() {
            @Override
            public void onCommonTextViewClick() {
                catePicker.show();
            }
        });
        // Vertical list with 3dp gray dividers between items and none after the last one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DragBargainStateAdapter(R.layout.item_drag_state_bargain);
        recyclerView.setAdapter(adapter);
        RecyclerViewDivider.Builder builder = RecyclerViewDivider.with(getContext());
        builder.size(DensityUtils.dp2px(3.0F));
        builder.color(ContextCompat.getColor(getContext(), R.color.gray));
        builder.hideLastDivider();
        RecyclerViewDivider divider = builder.build();
        divider.addTo(recyclerView);
        // When the list scrolls to its end, the adapter calls onLoadMoreRequested to fetch the
        // page held in pageNum.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item id is turned into a string and passed as the route argument of the
                // detail page.
                RouteNavigator.openPageManager("/fragment/BargainDetailFragment","" + BargainGoodsListFragment.this.adapter.getData().get(position).getId());
            }
        });
        initPickers();

    }

    private void initPickers() {
        stateNames = Arrays.asList(getResources().getStringArray(R.array.order_status));
        // State picker: the label always follows the choice, but a request is made only when the
        // state actually changes.
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                orderStatePicker.setCenterTextString(stateNames.get(options1));
                // For example, choosing the second entry (options1 = 1) sets stateIndex to 2, and
                // choosing it again returns here without a request.
                if (stateIndex == (options1 + 1)) {
                    return;
                }
                stateIndex = options1 + 1;
                // Restarting at page 1 makes showBargainList replace the list instead of appending
                // to it.
                pageNum = 1;
                requestGoods(stateIndex,cateId,pageNum);
            }
        });
        pickerBuilder.setBgColor(getResources().getColor(R.color.text_bg));
        statePicker = pickerBuilder.build();
        statePicker.setPicker(stateNames);

        OptionsPickerBuilder catePickerBuilder = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the presenter's category list, which is in the same order as
                // the names given to the picker in showBargainIndex.
                orderCatePicker.setCenterTextString(getPresenter().getCate(options1).getClass_name());
                // Choosing the category that is already active changes only the label and sends no
                // request.
                if (TextUtils.equals(cateId, getPresenter().getCate(options1).getId())) return;
                cateId = getPresenter().getCate(options1).getId();
                pageNum = 1;
                requestGoods(stateIndex,cateId,pageNum);

            }
        });
        catePickerBuilder.setBgColor(getResources().getColor(R.color.text_bg));
        catePicker = catePickerBuilder.build();

        // On devices with a navigation bar, both picker dialogs get a bottom margin of the bar's
        // height so they sit above it.
        if (ScreenUtils.hasNavigationBar()){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) statePicker.getDialogContainerLayout().getLayoutParams();
            layoutParams.bottomMargin = ScreenUtils.getNavigationBarHeight();
            statePicker.getDialogContainerLayout().setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) catePicker.getDialogContainerLayout().getLayoutParams();
            layoutParams1.bottomMargin = ScreenUtils.getNavigationBarHeight();
            catePicker.getDialogContainerLayout().setLayoutParams(layoutParams1);
        }
    }

    @Override
    public View initEmptyView() {
        // Inflated with statusView's layout params but not attached; the adapter shows it when it
        // has no data.
        return getLayoutInflater().inflate(R.layout.empty_view, statusView, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read only when the host is a PageManagerActivity; in any other host,
        // cateId keeps whatever value it already has.
        if (context instanceof PageManagerActivity) ARouter.getInstance().inject(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum was already raised past the last loaded page by showBargainList, so this asks
        // for the next one.
        requestGoods(stateIndex,cateId,pageNum);
    }
    private void requestGoods(int stateIndex,String cateId,int page){
        // Page 1 passes the context and this fragment as the LoadingCallback, so the loading
        // dialog is shown; later pages rely only on the list's load-more footer. For example,
        // stateIndex 2 with page 3 sends "2" and "3" to loadBargainsByKey.
        if (page > 1){
            getPresenter().loadBargainsByKey(""+stateIndex,cateId,""+page);
        }else{
            getPresenter().loadBargains(getContext(),this,""+stateIndex,cateId,""+page);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void setLoading(boolean pullToRefresh) {

        loadingDialog.dismiss();
    }

    @Override
    public void showBargainIndex(BargainIndexModel data) {
        // Builds the picker names in cate_info order and records the index of the entry whose id
        // equals cateId; if several match, the last one wins, and if none matches, position stays
        // 0.
        List<String> cateNames = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < data.getCate_info().size(); i++){
            cateNames.add(data.getCate_info().get(i).getClass_name());
            if (TextUtils.equals(cateId,data.getCate_info().get(i).getId())) position = i;
        }
        catePicker.setPicker(cateNames);
        orderStatePicker.setCenterTextString(stateNames.get(0));
        // With no category yet, the picker opens on its first entry and the goods request waits
        // for the user's choice; otherwise the known category is preselected and its first page is
        // requested.
        if (TextUtils.isEmpty(cateId)){
            catePicker.setSelectOptions(0);
            catePicker.show();
        }else{
            catePicker.setSelectOptions(position);
            orderCatePicker.setCenterTextString(getPresenter().getCate(position).getClass_name());
            requestGoods(stateIndex,cateId,pageNum);
        }

    }

    @Override
    public void showBargainList(List<BargainInfoModel> list) {
        // A non-empty page replaces the list when pageNum is 1 and is appended otherwise; pageNum
        // then rises by one. For example, pages of 10, 10 and 0 items move pageNum from 1 to 2 to
        // 3, and the empty third page ends loading.
        if (list.size() > 0) {
            if (pageNum == 1)
                adapter.setNewData(list);
            else adapter.addData(list);
            pageNum++;
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list so the empty view shows; loadMoreEnd stops
            // further load-more requests.
            if (pageNum == 1) adapter.setNewData(null);
            adapter.loadMoreEnd();
        }
    }
}
