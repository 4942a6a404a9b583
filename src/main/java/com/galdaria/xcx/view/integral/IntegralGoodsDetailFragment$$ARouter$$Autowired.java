package com.galdaria.xcx.view.integral;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "id" route argument into id. It needs getArguments() to be non-null when inject
 * runs.
 */
public class IntegralGoodsDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject, although only a plain string
    // argument is read here.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not an IntegralGoodsDetailFragment.
    IntegralGoodsDetailFragment substitute = (IntegralGoodsDetailFragment)target;
    // A missing "id" key sets id to null and overwrites any earlier value.
    substitute.id = substitute.getArguments().getString("id");
  }
}
