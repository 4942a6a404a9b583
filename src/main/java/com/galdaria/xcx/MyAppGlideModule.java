package com.galdaria.xcx;

import com.bumptech.glide.q.a_2;

/**
 * 应用 Glide
 */
public final class MyAppGlideModule extends a_2 {
}
