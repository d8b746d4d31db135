package com.lornelio.malt.api.constants;

/**
 * Roles a user holds in a grade, school or institution. name is the role string the server sends
 * and the models compare against.
 */
public enum RoleEnum {
    ADMIN("ADMIN"), //管理员
    RELEASE("RELEASE"), //发布者
    VIEW("VIEW"); //查看者
    public String name;

    RoleEnum(String name) {
        this.name = name;
    }
}
