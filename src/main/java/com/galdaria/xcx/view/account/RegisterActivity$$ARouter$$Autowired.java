/*
 * Fills RegisterActivity.accountFlag from the "flag" int extra of its launching intent. When the
 * extra is absent, the field keeps its current value, which is 0 (REGISTER) unless it was already
 * set.
 */
package com.galdaria.xcx.view.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    substitute.accountFlag = substitute.getIntent().getIntExtra("flag", substitute.accountFlag);
  }
}
