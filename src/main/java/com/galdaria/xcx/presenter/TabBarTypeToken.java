/*
 * Keeps the generic type BaseModel<TabBarInfo> so that Gson can deserialize tab bar responses.
 */
package com.galdaria.xcx.presenter;

import com.google.gson.reflect.TypeToken;
import com.galdaria.xcx.model.BaseModel;
import com.galdaria.xcx.model.TabBarInfo;

 class TabBarTypeToken extends TypeToken<BaseModel<TabBarInfo>> {
}
