/*
 * When ARouter injects a MemberFavoriteFragment, this fetches the SerializationService and then
 * copies the boolean argument under "pma" into fromPageManager. An absent key gives false, and the
 * fragment must have an arguments Bundle.
 */
package com.galdaria.xcx.view.member;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberFavoriteFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberFavoriteFragment substitute = (MemberFavoriteFragment)target;
    substitute.fromPageManager = substitute.getArguments().getBoolean("pma");
  }
}
