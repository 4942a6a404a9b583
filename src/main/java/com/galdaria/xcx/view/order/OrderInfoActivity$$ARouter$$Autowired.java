/*
 * Fills OrderInfoActivity's routed fields from its launching Intent whenever ARouter injects the
 * activity.
 */
package com.galdaria.xcx.view.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderInfoActivity substitute = (OrderInfoActivity)target;
    // If the "orderId" extra is missing, the field is left null.
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // The field's own value is the fallback, so when the "dataType" extra is absent, dataType
    // keeps its current value, which is 0 by default.
    substitute.dataType = substitute.getIntent().getIntExtra("dataType", substitute.dataType);
  }
}
