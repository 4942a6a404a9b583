/*
 * Shows the user's addresses and, depending on type, either manages them or returns the tapped one
 * to the caller. refresh loads the list through AddressPresenter into showAddresses. A set-default
 * answer reloads the whole list, a delete answer removes the row locally, and an add or edit
 * reloads through onActivityResult. The presenter calls back through the shared AreaView
 * interface, so several of its methods are empty here.
 */
package com.galdaria.xcx.view.goods;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.adapter.AddressAdapter;
import com.galdaria.xcx.base.BaseActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.AreaView;
import com.galdaria.xcx.model.ares.AreasBean;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.mvp.dispatch.RouteNavigator;
import com.galdaria.xcx.presenter.AddressPresenter;
import com.galdaria.xcx.widget.ConfirmDialog;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

/**
 * 收货地址列表. Type 1 manages the addresses (default, edit, delete); type 2 picks one and hands it
 * back as "addressData" with result 200.
 */
@CreatePresenter(AddressPresenter.class)
@Route(path = "/activity/AddressActivity")
public class AddressListActivity extends BaseActivity<AreaView, AddressPresenter> implements AreaView {
    /**
     * Only 1 means manage; any other value, including the default 0, means pick.
     */
    @Autowired
    int type;

    private AddressAdapter addressAdapter;
    private View noAddressTipsView;

    @Override
    public int getPageIndex() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, "收货地址", AppConfig.getInstance().enabled);
        noAddressTipsView = findViewById(R.id.noAddressTipsView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // type chooses the row layout and is also passed to the adapter.
        addressAdapter = new AddressAdapter(type == 1 ? R.layout.item_address_edit : R.layout.item_address_select, type, null);
        recyclerView.setAdapter(addressAdapter);
        // Tapping a row and tapping its radio button both go through pick, which does nothing in
        // manage mode.
        addressAdapter.setOnItemClickListener((adapter, view, position) -> pick(position));
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressModel model = addressAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.radioButton:
                    pick(position);
                    break;
                case R.id.defaultCheck:
                    // An address already marked default (is_default 1) sends no request.
                    if (model.getIs_default() != 1) {
                        getPresenter().setDefaultAddress(model.getId() + "", "1", position);
                    }
                    break;
                case R.id.editAddress:
                    RouteNavigator.openEditAddress(this, model);
                    break;
                case R.id.deleAddress:
                    // The delete is sent only from the dialog's confirm button, and position
                    // travels with it so the answer can remove that row.
                    new ConfirmDialog(this, null, "确认删除该地址吗？", "确认", "取消",
                            (dialog, which) -> getPresenter().deleteAddress(model.getId() + "", position), null);
                    break;
            }
        });
        findViewById(R.id.addAddressTv).setOnClickListener(v -> RouteNavigator.openAddAddress(this));
    }

    private void pick(int position) {
        if (type == 1) return;
        // 200 is not RESULT_OK, so callers must test for 200 to read the address.
        setResult(200, new Intent().putExtra("addressData", addressAdapter.getData().get(position)));
        finish();
    }

    @Override
    public void refresh() {
        getPresenter().loadAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 with RESULT_OK reloads. AddressAddActivity sets RESULT_OK only after a
        // successful save, so backing out does not reload.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void showAddresses(List<AddressModel> list) {
        addressAdapter.setNewData(list);
        // The empty-state tip shows for both a null and an empty list.
        noAddressTipsView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Answer to setting the default address: the list is reloaded so only one row shows it.
     */
    @Override
    public void showAreaTwo(int code, String msg, int position) {
        if (code == 0) {
            refresh();
        } else {
            Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Answer to deleting an address.
     */
    @Override
    public void showCityTwo(int code, String msg, int position) {
        if (code == 0) {
            // The row is removed without a reload, and the tip is checked again because the last
            // row may now be gone.
            addressAdapter.remove(position);
            noAddressTipsView.setVisibility(addressAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showAreaOne(int code, String msg) {
    }

    @Override
    public void showCityOne(int code, String msg) {
    }

    @Override
    public void showIds(List<Integer> list) {
    }

    @Override
    public void showAreas(AreasBean areasBean) {
    }
}
