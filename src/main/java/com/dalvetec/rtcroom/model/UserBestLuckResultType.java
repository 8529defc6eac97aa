/*
 * Holds a selectable option: an int id, a name and a selected flag, all set at once by the
 * constructor and changeable afterwards through setters.
 */
package com.dalvetec.rtcroom.model;

public class UserBestLuckResultType {
    private int id;
    private String name;
    private boolean selected;

    /**
     * There is no no-argument constructor, so every instance must be built with all three values.
     */
    public UserBestLuckResultType(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
