/*
 * Plain holder for a named point; latitude and longitude are 0 when unset.
 */
package com.lornelio.malt.api.model;

public class LocationMO extends BaseReqModel {

    public String name;

    public double latitude;

    public double longitude;

}
