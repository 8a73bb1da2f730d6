/*
 * A node in a region tree that holds a name, a code and the next level's child regions. Lists of
 * these nodes feed the address picker. children stays null until it is set.
 */
package com.zennovik.utils;

import java.util.List;

public class Region {
    private String name;
    private String code;
    private List<Region> children;

    public List<Region> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setChildren(List<Region> children) {
        this.children = children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
