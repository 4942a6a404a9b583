/*
 * Copies the "cateId" string from the fragment's arguments bundle into its cateId field when
 * ARouter.getInstance().inject is called on a BargainGoodsListFragment.
 */
package com.galdaria.xcx.view.bargain;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BargainGoodsListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BargainGoodsListFragment substitute = (BargainGoodsListFragment)target;
    // getArguments() must not be null here, so the fragment needs an arguments bundle; if the
    // bundle has no "cateId" key, cateId becomes null.
    substitute.cateId = substitute.getArguments().getString("cateId");
  }
}
