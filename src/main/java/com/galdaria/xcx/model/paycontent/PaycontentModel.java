/*
 * Holds one paid-content item: ids and parent and group links, title, name, text content, image,
 * video and audio addresses, price, counters for buys, likes and views, and display flags such as
 * liked and showLock. A nested Group class carries the group's own name, image, info and counters,
 * and each item can hold one Group object alongside a separate group_id string. Everything is
 * stored in fields behind getters and setters with no logic, so values such as the counters or
 * flags change only when a caller sets them.
 */
package com.galdaria.xcx.model.paycontent;

/**
 * @name 课程 付费内容
 * */
public class PaycontentModel {

    /**
     * buy_count_init and buy_count_real are two separate counters; nothing here adds them
     * together.
     */
    private int buy_count_init;
    private int buy_count_real;
    private String class_id;
    private String content;
    private int create_time;
    private int free;
    /**
     * group and group_id are set independently, so nothing keeps group_id equal to the id inside
     * group; group_id is a String while Group.id is an int.
     */
    private Group group;
    private String group_id;
    private String id;
    private String image;
    private String img;
    /**
     * Stored as a String rather than a boolean; its accessors are isBuy and setBuy, not named
     * after the field.
     */
    private String isbuy;//是否已购买
    private boolean liked;
    private int likes;
    private String name;
    private int paycontent_type;
    private String pid;
    /**
     * A float, unlike the string prices in the order models; float holds about seven significant
     * digits, so 19.9f widened to double reads 19.899999618530273.
     */
    private float price;
    private int sort;
    private String status;
    private String title;
    private String video_url;
    private int view;
    /**
     * showLock is a separate stored flag; it is not derived from free, price or isbuy.
     */
    private boolean showLock; //是否展示锁图标

    /**
     * audio_url is declared near the end of the class; Java lets methods use a field declared
     * after them.
     */
    public String getAudio_url() {
        return audio_url;
    }

    public int getBuy_count_init() {
        return buy_count_init;
    }

    public int getBuy_count_real() {
        return buy_count_real;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getFree() {
        return free;
    }

    public Group getGroup() {
        return group;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImg() {
        return img;
    }

    public int getLikes() {
        return likes;
    }

    public String getName() {
        return name;
    }

    public int getPaycontent_type() {
        return paycontent_type;
    }

    public String getPid() {
        return pid;
    }

    public float getPrice() {
        return price;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getView() {
        return view;
    }

    /**
     * Returns a String despite the is prefix; JavaBeans introspection only treats isX methods
     * returning boolean as getters, so tools that follow that rule will not see a buy property
     * here.
     */
    public String isBuy() {
        return isbuy;
    }

    /**
     * liked defaults to false and likes to 0; setLiked does not change likes, so a caller toggling
     * a like has to update both.
     */
    public boolean isLiked() {
        return liked;
    }

    public boolean isShowLock() {
        return showLock;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    /**
     * Writes the isbuy field; pairs with isBuy rather than a setIsbuy method.
     */
    public void setBuy(String isbuy) {
        this.isbuy = isbuy;
    }

    public void setBuy_count_init(int buy_count_init) {
        this.buy_count_init = buy_count_init;
    }

    public void setBuy_count_real(int buy_count_real) {
        this.buy_count_real = buy_count_real;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaycontent_type(int paycontent_type) {
        this.paycontent_type = paycontent_type;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setShowLock(boolean showLock) {
        this.showLock = showLock;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setView(int view) {
        this.view = view;
    }

    /*
    * 音频地址
    * */
    private String audio_url;

    /**
     * An inner (non-static) class, so new Group() in Java needs an enclosing PaycontentModel
     * instance.
     */
    public class Group {

        /**
         * buy_count, like_count and view_count are strings while same_count is an int; parse the
         * string counts before comparing or adding them.
         */
        private String buy_count;
        private int create_time;
        private int id;
        private String img;
        private String info;
        private int level;
        private String like_count;
        private int mch_id;
        private String name;
        /**
         * pid is an int here but a String on PaycontentModel, so compare them only after
         * converting one.
         */
        private int pid;
        private int same_count;
        private int sort;
        private int status;
        private String view_count;

        public String getBuy_count() {
            return buy_count;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getInfo() {
            return info;
        }

        public int getLevel() {
            return level;
        }

        public String getLike_count() {
            return like_count;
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

        public int getSame_count() {
            return same_count;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getView_count() {
            return view_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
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

        public void setSame_count(int same_count) {
            this.same_count = same_count;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }
    }
}
