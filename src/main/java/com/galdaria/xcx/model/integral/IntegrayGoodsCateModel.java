/*
 * Holds an integral value as a string together with a list of GoodsCateModel entries, each with an
 * id, name, img and several int fields. It is a plain data holder with no logic. Its instances are
 * what IntegrayCateGoodsModel pairs with a goods list.
 */
package com.galdaria.xcx.model.integral;

import java.util.List;

public class IntegrayGoodsCateModel {

    /**
     * Kept as a String here, while IntegrayGoodsModel stores its integral as an int.
     */
    private String integral;
    private List<GoodsCateModel> list;

    public String getIntegral() {
        return integral;
    }

    /**
     * Returns the stored list itself, so the result is null when the list was never set.
     */
    public List<GoodsCateModel> getList() {
        return list;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setList(List<GoodsCateModel> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so code elsewhere needs an enclosing instance and must write
     * outer.new GoodsCateModel() to create one.
     */
    public class GoodsCateModel {

        private int mch_id;
        private String id;
        private String name;
        private String img;
        private int pid;
        private int level;
        private int status;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getLevel() {
            return level;
        }

        public int getMch_id() {
            return mch_id;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        public int getStatus() {
            return status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMch_id(int mch_id) {
            this.mch_id = mch_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
