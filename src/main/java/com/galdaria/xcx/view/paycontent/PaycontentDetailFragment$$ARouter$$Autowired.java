/*
 * Fills a PaycontentDetailFragment's fields from its arguments Bundle when ARouter injection runs
 * on it. inject casts the target and copies the "id" string into contentId.
 */
package com.galdaria.xcx.view.paycontent;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaycontentDetailFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PaycontentDetailFragment substitute = (PaycontentDetailFragment)target;
        substitute.contentId = substitute.getArguments().getString("id");
    }
}
