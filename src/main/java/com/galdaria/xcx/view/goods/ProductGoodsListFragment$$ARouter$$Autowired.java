/*
 * Copies the boolean argument "pma" into ProductGoodsListFragment.showTitleBar when ARouter
 * injects that fragment.
 */
package com.galdaria.xcx.view.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductGoodsListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("ConstantConditions")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductGoodsListFragment substitute = (ProductGoodsListFragment)target;
    // Calls getArguments() without a null check, so the target must already have arguments when
    // inject runs.
    substitute.showTitleBar = substitute.getArguments().getBoolean("pma");
  }
}
