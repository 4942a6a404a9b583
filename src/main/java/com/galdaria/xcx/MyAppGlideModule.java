package com.galdaria.xcx;

import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用 Glide
 */
public final class MyAppGlideModule extends AppGlideModule {
}
