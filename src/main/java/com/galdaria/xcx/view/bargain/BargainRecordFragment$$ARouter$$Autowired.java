/*
 * Copies the "id" argument into the fragment's bargainId field when ARouter.getInstance().inject
 * is called on a BargainRecordFragment.
 */
package com.galdaria.xcx.view.bargain;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BargainRecordFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BargainRecordFragment substitute = (BargainRecordFragment)target;
    // The bundle key is "id", not the field name; getArguments() must not be null.
    substitute.bargainId = substitute.getArguments().getString("id");
  }
}
