/*
 * Copies the "id" string from the fragment's arguments bundle into BargainStartFragment.bargainId;
 * ARouter runs this inject method when the fragment calls ARouter.getInstance().inject(this).
 */
package com.galdaria.xcx.view.bargain;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BargainStartFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BargainStartFragment substitute = (BargainStartFragment)target;
    // getArguments() must be non-null here, so a fragment created without an arguments bundle
    // fails with a NullPointerException at injection.
    substitute.bargainId = substitute.getArguments().getString("id");
  }
}
