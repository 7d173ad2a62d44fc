package com.baidu.location;

/** Stand-in for the Baidu location SDK: a location result. The stand-in only ever reports "no location". */
public class BDLocation {
    /** Baidu's code for "no fix could be made". */
    public static final int TypeCriteriaException = 62;

    private final String coorType;

    BDLocation(String coorType) {
        this.coorType = coorType;
    }

    public int getLocType() {
        return TypeCriteriaException;
    }

    /** Baidu reports Double.MIN_VALUE (4.9E-324) for both coordinates when there is no fix. */
    public double getLatitude() {
        return Double.MIN_VALUE;
    }

    public double getLongitude() {
        return Double.MIN_VALUE;
    }

    public float getRadius() {
        return 0f;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getCityCode() {
        return null;
    }

    public Address getAddress() {
        return new Address();
    }
}
