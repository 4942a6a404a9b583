/*
 * Fills a BargainDetailFragment from its arguments. The "pma" boolean becomes fromPageManager and
 * the "id" string becomes bargainId.
 */
package com.galdaria.xcx.view.bargain;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BargainDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BargainDetailFragment substitute = (BargainDetailFragment)target;
    // The arguments bundle must be non-null here. A missing "pma" key reads as false.
    substitute.fromPageManager = substitute.getArguments().getBoolean("pma");
    substitute.bargainId = substitute.getArguments().getString("id");
  }
}
