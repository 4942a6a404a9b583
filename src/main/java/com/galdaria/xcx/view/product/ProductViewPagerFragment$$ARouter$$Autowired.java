/*
 * Copies route arguments into a ProductViewPagerFragment when ARouter injection runs: "pma"
 * becomes fromPageManager and "id" becomes itemId, with false and null when the keys are absent.
 */
package com.galdaria.xcx.view.product;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductViewPagerFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast assumes ARouter passed a ProductViewPagerFragment; any other target throws
        // ClassCastException.
        ProductViewPagerFragment substitute = (ProductViewPagerFragment)target;
        substitute.fromPageManager = substitute.getArguments().getBoolean("pma");
        substitute.itemId = substitute.getArguments().getString("id");
    }
}
