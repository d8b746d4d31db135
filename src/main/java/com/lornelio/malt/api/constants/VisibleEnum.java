/*
 * Post visibility scopes, each with an int code from 0 to 10 and a lowercase scope string. Codes
 * follow declaration order, so ordinal() currently equals code. Reading code keeps callers correct
 * if constants are reordered.
 */
package com.lornelio.malt.api.constants;

public enum VisibleEnum {
    VISIBLE_HOME(0, "home"),
    VISIBLE_PRIVATE(1, "private"),
    VISIBLE_FRIENDS(2, "friends"),
    VISIBLE_CLASSES(3, "classes"),
    VISIBLE_STUDENTS(4, "students"),
    VISIBLE_SCHOOL(5, "school"),
    VISIBLE_SCHOOL_TEACHER(6, "school-teacher"),
    VISIBLE_SCHOOL_PARENT(7, "school-parent"),
    VISIBLE_INSTITUTION(8, "institution"),
    VISIBLE_INSTITUTION_TEACHER(9, "institution-teacher"),
    VISIBLE_INSTITUTION_PARENT(10, "institution-parent");

    // 0 : 广场可见,home
    // 1 : 个人可见,private
    // 2 : 好友可见,friends
    // 3 : 班级可见,classes
    // 4 : 学生可见,students
    // 5 : 园区可见,school
    // 6 : 园区-老师,school-teacher
    // 7 : 园区-家长,school-parent
    // 8 : 机构可见,institution
    // 9 : 机构-老师,institution-teacher
    // 10: 机构-家长,institution-parent
    public int code;
    /**
     * Holds the scope string such as school-teacher, not the identifier that name() returns.
     */
    public String name;

    VisibleEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
