/*
 * Holds a baby's details as seen by a family member: ids, avatar and names, gender, relation and
 * role, birth data, and counts of likes, relatives, posts, photos and videos. The role checks
 * compare role against RoleEnum names, and admin also counts as able to publish. The follow and
 * invite checks build on isAdmin together with the relation fields. BabyMO has a constructor that
 * copies id, avatar, nickname, gender, birthYearDay and relationName from this class, so changing
 * those members affects it.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.utils.StringBuilderUtil;
import com.google.gson.annotations.SerializedName;

public class BabyAdminDetailMO extends BaseReqModel {

    private String userId;
    public long id;
    private String avatar;
    private String name;
    private String nickName;
    /**
     * Mapped from the JSON key sex; getSex and setSex read and write this same field.
     */
    @SerializedName("sex")
    public int gender;
    /**
     * "DAD":"爸爸",
     * "MOM":"妈妈",
     * "GRANDPA":"爷爷",
     * "GRANDMA":"奶奶",
     * "WAIGONG":"外公",
     * "WAIPO":"外婆"
     */
    public String relation;
    /**
     * Display text for the relation; a non-empty value marks the viewer as linked in hasFollowed.
     */
    public String relationName;
    public String role;
    private int birth;
    private String birthday;
    private String dueDate;
    private int likeds;
    private int relatives;
    private String birthYearDay;
    /**
     * Mapped from the JSON key gold.
     */
    @SerializedName("gold")
    public int goldCoins;

    private int dynamics;
    private int photoes;
    private int videoes;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return gender;
    }

    public void setSex(int gender) {
        this.gender = gender;
    }

    public int getBirth() {
        return birth;
    }

    public void setBirth(int birth) {
        this.birth = birth;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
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

    public int getPhotoes() {
        return photoes;
    }

    public void setPhotoes(int photoes) {
        this.photoes = photoes;
    }

    public int getVideoes() {
        return videoes;
    }

    public void setVideoes(int videoes) {
        this.videoes = videoes;
    }

    /**
     * Comparing against the constant means a null role does not throw; a null role is neither
     * admin, publisher nor viewer.
     */
    public boolean isAdmin() {
        return RoleEnum.ADMIN.name.equals(role);
    }

    public boolean isPublish() {
        return RoleEnum.RELEASE.name.equals(role) || isAdmin();
    }

    public boolean isView() {
        return RoleEnum.VIEW.name.equals(role);
    }

    /**
     * 是否关联了
     * @return
     */
    public boolean hasFollowed() {
        // This checks relationName, while hasInviteRole, like BabyMO.hasFollowed, checks relation.
        return isAdmin() || !TextUtils.isEmpty(relationName);
    }

    /**
     * Returns false whatever the role or relation.
     */
    public boolean hasFaceRole() {
        return false;
    }

    /**
     * Admins may always invite. Otherwise relation must be one of the six family codes listed on
     * the relation field, so an empty or unknown code gives false. Example: relation "DAD" with a
     * VIEW role returns true.
     */
    public boolean hasInviteRole() {
        if(isAdmin()) {
            return true;
        }else if(!TextUtils.isEmpty(relation)) {
            return "DAD".equals(relation) ||
                    "MOM".equals(relation) ||
                    "GRANDPA".equals(relation) ||
                    "GRANDMA".equals(relation) ||
                    "WAIGONG".equals(relation) ||
                    "WAIPO".equals(relation);
        }
        return false;
    }

    /** 显示名称*/
    public String getShowName() {
        // Combines nickname and formal name through StringBuilderUtil.formatShowName;
        // getBabyNickname returns only the nickname, through getStringNotNull.
        return StringBuilderUtil.formatShowName(nickName, name);
    }

    /** 昵称*/
    public String getBabyNickname() {
        return StringBuilderUtil.getStringNotNull(nickName);
    }

}
