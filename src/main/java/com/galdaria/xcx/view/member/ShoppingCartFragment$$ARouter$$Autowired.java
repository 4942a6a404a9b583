/*
 * When ARouter injects a ShoppingCartFragment, this fills fromPageManager from the boolean under
 * "pma" and title from the string under "title". A missing key gives false or null, and the
 * fragment must have an arguments Bundle.
 */
package com.galdaria.xcx.view.member;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShoppingCartFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShoppingCartFragment substitute = (ShoppingCartFragment)target;
    substitute.fromPageManager = substitute.getArguments().getBoolean("pma");
    substitute.title = substitute.getArguments().getString("title");
  }
}
