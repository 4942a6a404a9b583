/*
 * Top level of the hierarchy: a named province holding its CityModel list, with its name as picker
 * label.
 */
package com.galdaria.xcx.model.ares;

import java.util.List;

public class ProvinceModel extends AreaBaseModel {
        private List<CityModel> city;

        public List<CityModel> getCity() {
                return city;
        }

        public void setCity(List<CityModel> city) {
                this.city = city;
        }

        @Override
        public String getPickerViewText() {
                return getName();
        }
}
