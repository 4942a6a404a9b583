package com.galdaria.xcx.model.widget;

/**
 * The width and height (px) a widget or one of its children is laid out with; -1 means not fixed.
 */
public class WidgetWidthHeight {
    /**
     * Both fields are final, so an instance never changes and can be shared between widgets.
     */
    private final int width;
    private final int height;

    public WidgetWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
