/*
 * Drag and fling flags, with a maximum scroll duration defaulting to 300.
 */
package com.galdaria.expand;

public class ScrollState {
    boolean isDragging = false;
    boolean isFlinging;
    int maxScrollDuration = 300;
}
