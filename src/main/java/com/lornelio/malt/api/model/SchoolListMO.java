package com.lornelio.malt.api.model;

/**
 * Used by ITeacherService.
 * Nothing in this project reads its fields, so it declares none.
 */
public class SchoolListMO extends BaseReqModel {
}
