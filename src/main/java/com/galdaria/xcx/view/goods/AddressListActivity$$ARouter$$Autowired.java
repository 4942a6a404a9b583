/*
 * Sets an AddressListActivity's type from the "type" int extra, keeping the field's current value
 * when the extra is absent. Since the field has no initializer, that value is 0, which the list
 * treats as pick mode.
 */
package com.galdaria.xcx.view.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills AddressListActivity fields from its launch Intent for ARouter's Autowired injection.
 */
public class AddressListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressListActivity substitute = (AddressListActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
