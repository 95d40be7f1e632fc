package com.valberia.models;

/**
 * Holds a name and designation; both stay null until their setters run.
 */
public class LeaderListModel {

    private String name;
    private String designation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    // The leader screens keep a leader's image URL in the designation slot.
    public String getImage() {
        return designation;
    }

}
