/*
 * Reads the `"content"` string from the fragment's arguments into `htmlContent` on the
 * `GoodsDetailWebFragment` passed in as target.
 */
package com.galdaria.xcx.view.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailWebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsDetailWebFragment substitute = (GoodsDetailWebFragment)target;
    substitute.htmlContent = substitute.getArguments().getString("content");
  }
}
