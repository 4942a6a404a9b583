/*
 * Collects a consignee, phone, area and street, and saves them either as a new address or as an
 * update of the address passed in. refresh loads the area tree, and showAreas builds the
 * three-level picker from it. When editing, showAreas also asks the presenter for the current
 * district's positions; these arrive in showIds and preselect it. Every pick goes through
 * selectArea, which fills areaNames and areaCodes from the presenter. save checks the fields in
 * order and sends them, and on code 0 the create or update answer closes the page with RESULT_OK.
 */
package com.galdaria.xcx.view.goods;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galdaria.xcx.AppConfig;
import com.galdaria.xcx.base.BaseActivity;
import com.galdaria.xcx.base.CreatePresenter;
import com.galdaria.xcx.contract.AreaView;
import com.galdaria.xcx.model.ares.AreasBean;
import com.galdaria.xcx.model.ares.ProvinceModel;
import com.galdaria.xcx.model.goods.AddressModel;
import com.galdaria.xcx.presenter.AddressPresenter;

import dlzh.jinyu151582020.jy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an address, or edits the one passed as "data"; the area is picked province, city,
 * district from area_GetArea.
 */
@CreatePresenter(AddressPresenter.class)
@Route(path = "/activity/AddressAddActivity")
public class AddressAddActivity extends BaseActivity<AreaView, AddressPresenter> implements AreaView {
    /**
     * Filled by the ARouter injector. Null means a new address; non-null means that address is
     * being edited.
     */
    @Autowired
    AddressModel data;

    private EditText nameEt, phoneEt, streetEt;
    private TextView areTv;
    /**
     * Null until showAreas runs, so taps on the area row before then do nothing.
     */
    private OptionsPickerView<Object> areaPicker;
    /**
     * province, city, district names, then the district's id and code; null until an area is known.
     */
    private String[] areaNames, areaCodes;

    @Override
    public int getPageIndex() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initView() {
        setToolbarConfig(true, AppConfig.getInstance().count, data == null ? "新增收货地址" : "编辑收货地址", AppConfig.getInstance().enabled);
        nameEt = findViewById(R.id.nameEt);
        phoneEt = findViewById(R.id.phoneEt);
        streetEt = findViewById(R.id.streetEt);
        areTv = findViewById(R.id.areTv);
        findViewById(R.id.areLayout).setOnClickListener(v -> {
            if (areaPicker != null) areaPicker.show();
        });
        findViewById(R.id.submit).setOnClickListener(v -> save());
        if (data != null) {
            nameEt.setText(data.getConsigner());
            phoneEt.setText(data.getPhone());
            streetEt.setText(data.getAddress());
            // Only the label is filled here. areaNames stays null until showIds resolves the
            // stored area, so saving before that asks the user to choose an area.
            areTv.setText(data.getProvince() + " " + data.getCity() + " " + data.getDistrict());
        }
    }

    @Override
    public void refresh() {
        getPresenter().loadAreas();
    }

    @Override
    public void showAreas(AreasBean areasBean) {
        List<Object> provinces = new ArrayList<>();
        for (ProvinceModel province : areasBean.getProvinceModelList()) {
            provinces.add(province.getName());
        }
        areaPicker = new OptionsPickerBuilder(this, (p, c, d, v) -> selectArea(p, c, d)).build();
        // Raw List casts let the city and district string lists fit the picker's Object-typed
        // levels.
        areaPicker.setPicker(provinces, (List) areasBean.getCityStrs(), (List) areasBean.getAreasStrs());
        if (data != null) {
            // The stored area value is looked up to find the three positions that showIds
            // receives.
            getPresenter().findAreaPosition(data.getArea());
        }
    }

    /**
     * Positions of the edited address's district, used to open the picker on it.
     */
    @Override
    public void showIds(List<Integer> ids) {
        // With fewer than three positions, both the picker and areaNames are left unchanged.
        if (ids.size() >= 3) {
            areaPicker.setSelectOptions(ids.get(0), ids.get(1), ids.get(2));
            // Going through selectArea also fills areaNames and areaCodes, so an address can be
            // saved without picking its area again.
            selectArea(ids.get(0), ids.get(1), ids.get(2));
        }
    }

    private void selectArea(int p, int c, int d) {
        areaNames = getPresenter().getAreaNames(p, c, d);
        areaCodes = getPresenter().getAreaCodes(p, c, d);
        areTv.setText(areaNames[0] + " " + areaNames[1] + " " + areaNames[2]);
    }

    private void save() {
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String street = streetEt.getText().toString().trim();
        // The checks run in order and only the first missing field is reported. The area counts as
        // chosen when areaNames is set, not when the label has text.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (areaNames == null) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(street)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
        } else if (data == null) {
            // Without data a new address is created, and the answer comes back in showCityOne.
            getPresenter().createAddress(name, phone, areaNames[0], areaNames[1], areaNames[2], street, areaCodes[0], areaCodes[1]);
        } else {
            // With data the stored id is sent as an update, and the answer comes back in
            // showAreaOne.
            getPresenter().updateAddress(data.getId() + "", name, phone, areaNames[0], areaNames[1], areaNames[2], street, areaCodes[0], areaCodes[1]);
        }
    }

    /**
     * Answer to creating an address.
     */
    @Override
    public void showCityOne(int code, String msg) {
        showSaveResult(code);
    }

    /**
     * Answer to updating an address.
     */
    @Override
    public void showAreaOne(int code, String msg) {
        showSaveResult(code);
    }

    private void showSaveResult(int code) {
        // RESULT_OK is what AddressListActivity checks before reloading its list.
        if (code == 0) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The set-default and delete answers are not used on this page.
     */
    @Override
    public void showAreaTwo(int code, String msg, int position) {
    }

    @Override
    public void showCityTwo(int code, String msg, int position) {
    }

    @Override
    public void showAddresses(List<AddressModel> list) {
    }
}
