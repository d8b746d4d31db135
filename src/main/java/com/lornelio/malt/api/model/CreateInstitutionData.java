/*
 * Request data for creating an institution. It carries the same identity, role and chat fields as
 * grade creation, but has no school or teacher list.
 */
package com.lornelio.malt.api.model;

public class CreateInstitutionData extends BaseReqModel {
    public String source;
    public String sourceId;
    public String avatar;
    public String name;
    public String role;
    public String relation;
    public String relationName;
    public boolean chat;
}
