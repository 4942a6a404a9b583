/*
 * Read-only holder for one appointment item: id, name, image, content text and form_id, all
 * strings with getters and no setters.
 */
package com.galdaria.xcx.model;

/**
 * An appointment (booking) item as the server lists it.
 */
public class AppointmentModel {
    private String id;
    private String name;
    private String img;
    private String content;
    private String form_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getForm_id() {
        return form_id;
    }
}
