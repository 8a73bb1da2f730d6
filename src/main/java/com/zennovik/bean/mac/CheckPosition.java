/*
 * Bean describing one position by an id, a name, a URL string and a boolean status flag, each
 * reached through a getter and setter. Implementing Serializable lets instances be written and
 * read with standard Java serialization.
 */
package com.zennovik.bean.mac;

import java.io.Serializable;

public class CheckPosition implements Serializable {
    private int id;

    private String posName;

    private String posUrl;

    private boolean status;

    public int getId() {
        return id;
    }

    public String getPosName() {
        return posName;
    }

    public String getPosUrl() {
        return posUrl;
    }

    public boolean isStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public void setPosUrl(String posUrl) {
        this.posUrl = posUrl;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
