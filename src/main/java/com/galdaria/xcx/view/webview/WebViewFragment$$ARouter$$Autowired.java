/*
 * Fills a WebViewFragment's pma, title and url fields from its arguments bundle, under the keys
 * "pma", "titleName" and "url". inject therefore needs a fragment whose arguments are already set.
 * A missing key gives false or null.
 */
package com.galdaria.xcx.view.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewFragment substitute = (WebViewFragment)target;
    substitute.pma = substitute.getArguments().getBoolean("pma");
    substitute.title = substitute.getArguments().getString("titleName");
    substitute.url = substitute.getArguments().getString("url");
  }
}
