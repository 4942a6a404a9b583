/*
 * Copies three intent extras into the fields of a PageManagerActivity passed to inject:
 * "routerPath" into routePath, "data" into routeData as a Parcelable, and "id" into routeParam.
 * The target must be that activity, or the cast throws ClassCastException.
 */
package com.galdaria.xcx.mvp.dispatch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PageManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PageManagerActivity substitute = (PageManagerActivity)target;
    substitute.routePath = substitute.getIntent().getStringExtra("routerPath");
    substitute.routeData = substitute.getIntent().getParcelableExtra("data");
    substitute.routeParam = substitute.getIntent().getStringExtra("id");
  }
}
