/*
 * Copies routed arguments into AppointmentDetailFragment when ARouter injects it, reading the
 * appointment id from the fragment's argument bundle.
 */
package com.galdaria.xcx.view.appointment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppointmentDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppointmentDetailFragment substitute = (AppointmentDetailFragment)target;
    // The key "id" must match the route's extra. With no arguments bundle, getArguments() returns
    // null and this line throws.
    substitute.appointmentId = substitute.getArguments().getString("id");
  }
}
