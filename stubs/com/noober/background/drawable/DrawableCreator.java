// Stand-in for noober BackgroundLibrary's DrawableCreator: builds GradientDrawables and text ColorStateLists in code.
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

public class DrawableCreator {
    public static class Builder {
        private Integer solidColor, strokeColor, pressedSolid, unPressedSolid, selectedSolid, unSelectedSolid, selectedStroke, unSelectedStroke;
        private Integer pressedText, unPressedText, selectedText, unSelectedText;
        private float cornersRadius = -1, strokeWidth = -1;
        private float[] corners;

        public Builder setSolidColor(int color) { solidColor = color; return this; }

        public Builder setStrokeColor(int color) { strokeColor = color; return this; }

        public Builder setStrokeWidth(float width) { strokeWidth = width; return this; }

        public Builder setCornersRadius(float radius) { cornersRadius = radius; return this; }

        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            corners = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setPressedSolidColor(int pressed, int unPressed) { pressedSolid = pressed; unPressedSolid = unPressed; return this; }

        public Builder setSelectedSolidColor(int selected, int unSelected) { selectedSolid = selected; unSelectedSolid = unSelected; return this; }

        public Builder setSelectedStrokeColor(int selected, int unSelected) { selectedStroke = selected; unSelectedStroke = unSelected; return this; }

        public Builder setPressedTextColor(int color) { pressedText = color; return this; }

        public Builder setUnPressedTextColor(int color) { unPressedText = color; return this; }

        public Builder setSelectedTextColor(int color) { selectedText = color; return this; }

        public Builder setUnSelectedTextColor(int color) { unSelectedText = color; return this; }

        public Drawable build() {
            GradientDrawable d = new GradientDrawable();
            if (corners != null) d.setCornerRadii(corners);
            else if (cornersRadius >= 0) d.setCornerRadius(cornersRadius);
            ColorStateList solid = states(pressedSolid, unPressedSolid, selectedSolid, unSelectedSolid, solidColor);
            if (solid != null) d.setColor(solid);
            ColorStateList stroke = states(null, null, selectedStroke, unSelectedStroke, strokeColor);
            if (strokeWidth >= 0 && stroke != null) d.setStroke((int) strokeWidth, stroke);
            return d;
        }

        public ColorStateList buildTextColor() { return states(pressedText, unPressedText, selectedText, unSelectedText, null); }

        private static ColorStateList states(Integer pressed, Integer unPressed, Integer selected, Integer unSelected, Integer normal) {
            List<int[]> specs = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            Integer[] values = {pressed, unPressed, selected, unSelected, normal};
            int[] attrs = {android.R.attr.state_pressed, -android.R.attr.state_pressed, android.R.attr.state_selected, -android.R.attr.state_selected};
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) continue;
                specs.add(i < attrs.length ? new int[]{attrs[i]} : new int[0]);
                colors.add(values[i]);
            }
            if (colors.isEmpty()) return null;
            int[] c = new int[colors.size()];
            for (int i = 0; i < c.length; i++) c[i] = colors.get(i);
            return new ColorStateList(specs.toArray(new int[0][]), c);
        }
    }
}
