/*
 * Holds one int, set at construction and readable but not changeable.
 */
package com.galdaria.xcx.utils.sdk;

public class ValueHolder {
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
