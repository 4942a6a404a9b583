/*
 * Middle level of the hierarchy: a named city holding its AreaModel list, with its name as picker
 * label.
 */
package com.galdaria.xcx.model.ares;

import java.util.List;

public class CityModel extends AreaBaseModel{

        private List<AreaModel> area;

        public List<AreaModel> getArea() {
                return area;
        }

        public void setArea(List<AreaModel> area) {
                this.area = area;
        }

        @Override
        public String getPickerViewText() {
                return getName();
        }
}
