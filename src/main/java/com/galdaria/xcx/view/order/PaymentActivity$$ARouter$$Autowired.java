/*
 * Fills PaymentActivity's routed fields from its launching Intent whenever ARouter injects it.
 */
package com.galdaria.xcx.view.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaymentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaymentActivity substitute = (PaymentActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // The key is "order_type", not the field name. When that extra is absent, orderType keeps its
    // current value, which is 0 by default.
    substitute.orderType = substitute.getIntent().getIntExtra("order_type", substitute.orderType);
  }
}
