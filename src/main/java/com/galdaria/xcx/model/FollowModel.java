/*
 * Holds one record's fav_id, log_id and uid together with a GoodsDetailModel typed with
 * GoodsPicModel and GoodsAttrModel and a separate GoodsPicModel; getters and setters pass them
 * through unchanged.
 */
package com.galdaria.xcx.model;

import com.galdaria.xcx.model.goods.GoodsAttrModel;
import com.galdaria.xcx.model.goods.GoodsDetailModel;
import com.galdaria.xcx.model.goods.GoodsPicModel;

public class FollowModel {

    private int fav_id;
    /**
     * The type arguments fix which picture and attribute models the nested goods detail carries.
     */
    private GoodsDetailModel<GoodsPicModel, GoodsAttrModel> goods;
    private int log_id;
    /**
     * Separate reference from any picture inside goods; setting one does not change the other.
     */
    private GoodsPicModel pic;
    private int uid;

    public int getFav_id() {
        return fav_id;
    }

    public GoodsDetailModel<GoodsPicModel, GoodsAttrModel> getGoods() {
        return goods;
    }

    public int getLog_id() {
        return log_id;
    }

    public GoodsPicModel getPic() {
        return pic;
    }

    public int getUid() {
        return uid;
    }

    public void setFav_id(int fav_id) {
        this.fav_id = fav_id;
    }

    public void setGoods(GoodsDetailModel<GoodsPicModel, GoodsAttrModel> goods) {
        this.goods = goods;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public void setPic(GoodsPicModel pic) {
        this.pic = pic;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public FollowModel() {
        super();
    }

}
