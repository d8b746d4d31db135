/*
 * Describes an organization from the current user's side, with role, relation and type. Role and
 * type checks compare these fields with RoleEnum names and Consts type codes. The object can be
 * rebuilt from JSON through the String constructor and turned back into JSON with getJson.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.Consts;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.utils.GsonUtils;
import com.google.gson.Gson;

public class OrgInfoMO extends BaseReqModel {

  public String role;
  public String relationName;
  public String relation;
  public long id;
  public int orgType;
  public String avatar;
  public String name;

  public OrgInfoMO() {
  }

  public OrgInfoMO(long id) {
    this.id = id;
  }

  /**
   * Fields keep their defaults when the text is null, empty or the literal "null", or when
   * GsonUtils.fromJson returns null. Otherwise all seven fields are copied from the parsed object.
   */
  public OrgInfoMO(String json) {
    if (!TextUtils.isEmpty(json) && !"null".equals(json)) {
      OrgInfoMO mo = GsonUtils.fromJson(json, OrgInfoMO.class);
      if (mo != null) {
        this.role = mo.role;
        this.orgType = mo.orgType;
        this.id = mo.id;
        this.avatar = mo.avatar;
        this.name = mo.name;
        this.relation = mo.relation;
        this.relationName = mo.relationName;
      }
    }
  }

  public boolean isSchool() {
    return this.orgType == Consts.SCHOOL_TYPE;
  }

  public boolean isInstitution() {
    return this.orgType == Consts.INSTITUTION_TYPE;
  }

  public boolean isAdmin() {
    // The constant's name is the receiver of equals, so a null role gives false instead of
    // throwing.
    return RoleEnum.ADMIN.name.equals(role);
  }

  public boolean isShowGraduation(boolean isGraduation) {
    return isAdmin() && isGraduation;
  }

  public boolean isPublish() {
    return RoleEnum.RELEASE.name.equals(role);
  }

  public boolean isInGrade() {
    return !TextUtils.isEmpty(relation);
  }

  public boolean isView() {
    return RoleEnum.VIEW.name.equals(role);
  }

  //已关注
  public boolean hasFollowed() {
    // An admin counts as followed even without a relation; any non-empty relation also counts.
    return isAdmin() || !TextUtils.isEmpty(relation);
  }

  //转换为对应的json
  public String getJson() {
    // Builds a new Gson on each call and serializes this object's fields, which the String
    // constructor can read back.
    return new Gson().toJson(this);
  }

}
