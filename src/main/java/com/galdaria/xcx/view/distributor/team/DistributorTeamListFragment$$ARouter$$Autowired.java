/*
 * ARouter's Autowired support for DistributorTeamListFragment. It copies the "data" Parcelable
 * from the fragment's arguments into its data field.
 */
package com.galdaria.xcx.view.distributor.team;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DistributorTeamListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DistributorTeamListFragment substitute = (DistributorTeamListFragment)target;
    // The fragment must have arguments; if "data" is absent, data becomes null.
    substitute.data = substitute.getArguments().getParcelable("data");
  }
}
