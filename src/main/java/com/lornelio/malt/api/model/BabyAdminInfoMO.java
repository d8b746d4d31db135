/*
 * Summary of a baby as seen by a family member: id, avatar, names, sex, counts of likes,
 * relatives, posts and album items, relation, gold and role. All of it is kept in private fields
 * behind getters and setters. hasFollow treats any non-empty relation as a link to the baby.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class BabyAdminInfoMO extends BaseReqModel {

    /**
     * Boxed, so it stays null when no id is given, unlike the primitive ids in the other baby
     * models.
     */
    private Long babyId;
    private String avatar;
    private String name;
    private String nickName;
    /**
     * Stored as a byte here, while BabyMO and BabyAdminDetailMO keep an int named gender.
     */
    private byte sex;
    private int likeds;
    private int relatives;
    private String birthYearDay;
    private int dynamics;
    private String relation;
    /**
     * A double here, whereas the other baby models read the key gold as an int.
     */
    private double gold;
    private String role;
    private int album;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getBabyId() {
        return babyId;
    }

    public void setBabyId(Long babyId) {
        this.babyId = babyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public byte getSex() {
        return sex;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    public int getLikeds() {
        return likeds;
    }

    public void setLikeds(int likeds) {
        this.likeds = likeds;
    }

    public int getRelatives() {
        return relatives;
    }

    public void setRelatives(int relatives) {
        this.relatives = relatives;
    }

    public String getBirthYearDay() {
        return birthYearDay;
    }

    public void setBirthYearDay(String birthYearDay) {
        this.birthYearDay = birthYearDay;
    }

    public int getDynamics() {
        return dynamics;
    }

    public void setDynamics(int dynamics) {
        this.dynamics = dynamics;
    }

    public int getAlbum() {
        return album;
    }

    public void setAlbum(int album) {
        this.album = album;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Role is not considered here, not even admin; only a non-empty relation counts.
     */
    public boolean hasFollow() {
        return !TextUtils.isEmpty(relation);
    }
}
