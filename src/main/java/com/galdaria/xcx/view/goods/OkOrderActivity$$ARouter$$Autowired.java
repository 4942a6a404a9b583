/*
 * Copies the order-confirmation launch extras from the activity's intent into its fields. These
 * are the cart ids, the order type, goods id, SKU id, and the `"total"` extra, which is stored as
 * `totalPrice`.
 */
package com.galdaria.xcx.view.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OkOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OkOrderActivity substitute = (OkOrderActivity)target;
    substitute.cartIds = substitute.getIntent().getStringExtra("cartIds");
    // The field's current value is the default, so a launch without `"type"` leaves `type`
    // unchanged (0 unless set earlier). The string extras become null when absent.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.goodsId = substitute.getIntent().getStringExtra("goodsId");
    substitute.skuId = substitute.getIntent().getStringExtra("skuId");
    substitute.totalPrice = substitute.getIntent().getStringExtra("total");
  }
}
