/*
 * Copies the routed "pma" flag and "id" argument into ArticlViewPagerFragment when ARouter injects
 * it.
 */
package com.galdaria.xcx.view.article;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticlViewPagerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticlViewPagerFragment substitute = (ArticlViewPagerFragment)target;
    substitute.isFromPageManager = substitute.getArguments().getBoolean("pma");
    // The "id" key lands in classId. A missing "pma" key gives false.
    substitute.classId = substitute.getArguments().getString("id");
  }
}
