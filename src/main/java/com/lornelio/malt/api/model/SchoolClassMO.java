/*
 * Holds one class record as a plain bean, where every field is reached only through its getter and
 * setter with nothing in between. Several fields are typed Object, so they accept any value the
 * caller or deserializer stores, and a reader must check and cast before use. The int fields id,
 * babys and familys default to 0 when never set, so 0 cannot be told apart from absent.
 */
package com.lornelio.malt.api.model;

public class SchoolClassMO extends BaseReqModel {
    private Object userId;
    private Object userRole;
    private Object loginSource;
    private int id;
    private String avatar;
    private String name;
    private String school;
    /**
     * schoolId is an untyped Object, while school is a String name; the two are set separately and
     * nothing keeps them in step.
     */
    private Object schoolId;
    private Object commentView;
    private Object chat;
    /**
     * The setters take any int, negatives included, with no check.
     */
    private int babys;
    private int familys;

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getUserRole() {
        return userRole;
    }

    public void setUserRole(Object userRole) {
        this.userRole = userRole;
    }

    public Object getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(Object loginSource) {
        this.loginSource = loginSource;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public Object getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Object schoolId) {
        this.schoolId = schoolId;
    }

    public Object getCommentView() {
        return commentView;
    }

    public void setCommentView(Object commentView) {
        this.commentView = commentView;
    }

    public Object getChat() {
        return chat;
    }

    public void setChat(Object chat) {
        this.chat = chat;
    }

    public int getBabys() {
        return babys;
    }

    public void setBabys(int babys) {
        this.babys = babys;
    }

    public int getFamilys() {
        return familys;
    }

    public void setFamilys(int familys) {
        this.familys = familys;
    }
}
