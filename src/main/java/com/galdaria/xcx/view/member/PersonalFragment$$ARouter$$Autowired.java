/*
 * When ARouter injects a PersonalFragment, this fetches the SerializationService and then sets
 * isMemberCenter from the boolean argument stored under "pma". An absent key yields false, and the
 * fragment must carry an arguments Bundle.
 */
package com.galdaria.xcx.view.member;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalFragment substitute = (PersonalFragment)target;
    substitute.isMemberCenter = substitute.getArguments().getBoolean("pma");
  }
}
