/*
 * Holds one drawer menu row whose id, name, icon string and count are set once by the constructor
 * and only read back through getters.
 */
package com.synovex.grabbajaj.model;

/**
 * A row of the side drawer's menu.
 */
public class AndroidBajajHomeMenu {

    private int Id;
    private String Name;
    private String Icon;
    private int Count;

    public AndroidBajajHomeMenu(int id, String name, String icon, int count) {
        Id = id;
        Name = name;
        Icon = icon;
        Count = count;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }

    public int getCount() {
        return Count;
    }

}
