/*
 * Two plain flags, homework and transfer, both false unless set.
 */
package com.lornelio.malt.api.model;

public class ManagerStatusMO extends BaseReqModel {

    public boolean homework;
    public boolean transfer;

}
