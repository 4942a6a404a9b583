/*
 * Checks the shared ApiRouter route table: buildParams turns a route key and values into a request
 * map holding the route's "do" action and each value under the route's parameter name, and
 * requiresLogin tells which actions need a signed-in user.
 */
package com.galdaria.xcx.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The route table every server call is built from. */
@RunWith(RobolectricTestRunner.class)
public class ApiRouterTest {
    private final ApiRouter router = ApiRouter.getInstance();

    @Test
    public void buildParamsFillsTheRoutesNamesInOrder() {
        Map<String, String> expected = new HashMap<>();
        expected.put("do", "Cart_cart");
        expected.put("uid", "7");
        assertEquals(expected, router.buildParams("cart", "7"));
        assertEquals(Collections.singletonMap("do", "index_power"), router.buildParams("power", ""));
    }

    @Test
    public void buildParamsDropsAllValuesWhenTheirCountIsWrongAndRejectsUnknownRoutes() {
        // One value too many and one value too few both leave only the "do" entry, so no value is
        // ever sent under a guessed name.
        assertEquals(Collections.singletonMap("do", "Cart_cart"), router.buildParams("cart", "7", "8"));
        assertEquals(Collections.singletonMap("do", "Cart_cart"), router.buildParams("cart"));
        // An unknown key gives null, not an empty map.
        assertNull(router.buildParams("no_such_route"));
    }

    @Test
    public void requiresLoginOnlyForTheLoginActions() {
        assertTrue(router.requiresLogin("Cart_AddCart"));
        assertFalse(router.requiresLogin("index_modindex"));
        assertFalse(router.requiresLogin(""));
    }
}
