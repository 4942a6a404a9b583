/*
 * Copies the routed "title" argument into AppointmentListFragment when ARouter injects it.
 */
package com.galdaria.xcx.view.appointment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppointmentListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppointmentListFragment substitute = (AppointmentListFragment)target;
    // Read from the arguments bundle. AppointmentListFragment then uses it as its toolbar title
    // when hosted by PageManagerActivity.
    substitute.title = substitute.getArguments().getString("title");
  }
}
