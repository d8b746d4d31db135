/*
 * Family relations, each pairing a code equal to the matching relation string in Enums with a
 * Chinese label.
 */
package com.lornelio.malt.api.constants;

public enum RelationEnum {
    DAD("DAD", "爸爸"),
    MOM("MOM", "妈妈"),
    GRANDPA("GRANDPA", "爷爷"),
    GRANDMA("GRANDMA", "奶奶"),
    WAIGONG("WAIGONG", "外公"),
    WAIPO("WAIPO", "外婆"),
    OTHER("OTHER", "其他");
    public String code;
    public String name;

    RelationEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
