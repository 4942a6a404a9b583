/*
 * Copies launch data into a BargainConfirmActivity. The "id" string extra becomes bargainId, and
 * the "orderType" int extra becomes orderType. The serialization service is only looked up here.
 */
package com.galdaria.xcx.view.bargain;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BargainConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BargainConfirmActivity substitute = (BargainConfirmActivity)target;
    substitute.bargainId = substitute.getIntent().getStringExtra("id");
    // Passing the field as the default keeps its current value when the intent has no orderType.
    // For a field never set elsewhere, that value is 0.
    substitute.orderType = substitute.getIntent().getIntExtra("orderType", substitute.orderType);
  }
}
