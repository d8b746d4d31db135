/*
 * Plain holder for a host name and a port; port is 0 when unset.
 */
package com.lornelio.malt.api.model;

public class HostMO extends BaseReqModel {

    public String host;
    public int port;
}
