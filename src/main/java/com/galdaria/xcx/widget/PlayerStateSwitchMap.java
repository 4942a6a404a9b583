/*
 * Declares a final class with no fields or methods.
 */
package com.galdaria.xcx.widget;

public final class PlayerStateSwitchMap {

}
