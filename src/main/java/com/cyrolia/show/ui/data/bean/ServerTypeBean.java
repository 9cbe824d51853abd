/*
 * Holds a type's name, logo string and id and is Serializable. name and id can be changed, while
 * type_logo has no setter.
 */
package com.cyrolia.show.ui.data.bean;

import java.io.Serializable;

public class ServerTypeBean implements Serializable {
    private String name;
    private String type_logo;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_logo() {
        return type_logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
