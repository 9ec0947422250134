/*
 * Holds one Bajaj station's details as plain fields with a getter and setter for each, so callers
 * fill it field by field and read it back; nothing is checked or derived.
 */
package com.synovex.grabbajaj.model;

import java.io.Serializable;

/**
 * Serializable so an instance can be put into an Intent extra or Bundle as one object.
 */
public class AndroidBajajInfo implements Serializable {

    private String StationName;
    private String Id;
    private String Mobile1;
    private String Mobile2;
    private double Distance;

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMobile1() {
        return Mobile1;
    }

    public void setMobile1(String mobile1) {
        Mobile1 = mobile1;
    }

    public String getMobile2() {
        return Mobile2;
    }

    public void setMobile2(String mobile2) {
        Mobile2 = mobile2;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

}
