/*
 * Reads OrderViewPagerFragment's routed fields from its arguments Bundle whenever ARouter injects
 * the fragment.
 */
package com.galdaria.xcx.view.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderViewPagerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderViewPagerFragment substitute = (OrderViewPagerFragment)target;
    // showToolbar is read from the "pma" key and tabIndex from "select". Missing keys give false
    // and 0. The arguments Bundle must be set before injection.
    substitute.showToolbar = substitute.getArguments().getBoolean("pma");
    substitute.tabIndex = substitute.getArguments().getInt("select");
  }
}
