/*
 * Copies the routed "id" and "pma" arguments into ArticlDetailFragment when ARouter injects it.
 */
package com.galdaria.xcx.view.article;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticlDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticlDetailFragment substitute = (ArticlDetailFragment)target;
    substitute.articleId = substitute.getArguments().getString("id");
    // A missing "pma" key reads as false, since Bundle.getBoolean defaults to false.
    substitute.isFromPageManager = substitute.getArguments().getBoolean("pma");
  }
}
