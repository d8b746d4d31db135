package com.lornelio.malt.api.constants;

/**
 * The codes of B, SCHOOL and INSTITUTION equal Consts.GRADE_TYPE, SCHOOL_TYPE and INSTITUTION_TYPE.
 */
public enum MaltClientEnum {
    C(0, "BABY"),
    B(1, "GRADE"),
    SCHOOL(2,"SCHOOL"),
    INSTITUTION(3,"INSTITUTION");
    public int code;
    public String name;

    MaltClientEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

}
