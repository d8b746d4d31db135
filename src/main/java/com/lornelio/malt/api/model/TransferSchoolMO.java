package com.lornelio.malt.api.model;

public class TransferSchoolMO extends BaseReqModel {
    public long schoolId;
    public String name;
    public String avatar;

    /**
     * ADMIN 管理员     RELEASE 发布者    VIEW 查看者
     */
    public String userRole;
}
