/*
 * Lowest level of the province, city and area models, holding id, pid and codel strings, with the
 * inherited name as its picker label.
 */
package com.galdaria.xcx.model.ares;

public class AreaModel extends AreaBaseModel{
        private String pid;
        private String id;
        private String codel;

        public String getCodel() {
                return codel;
        }

        public String getId() {
                return id;
        }

        public String getPid() {
                return pid;
        }

        public void setCodel(String codel) {
                this.codel = codel;
        }

        public void setId(String id) {
                this.id = id;
        }

        public void setPid(String pid) {
                this.pid = pid;
        }

        /**
         * The picker shows only getName() from AreaBaseModel, with no id or code added.
         */
        @Override
        public String getPickerViewText() {
                return  getName();
        }
}
