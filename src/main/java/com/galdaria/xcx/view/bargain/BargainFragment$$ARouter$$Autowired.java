/*
 * Sets BargainFragment's pma field from the boolean "pma" argument when ARouter injects into it,
 * so the fragment must already have an arguments bundle.
 */
package com.galdaria.xcx.view.bargain;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BargainFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BargainFragment substitute = (BargainFragment) target;
        substitute.pma = substitute.getArguments().getBoolean("pma");
    }
}
