/*
 * Row model for a pinyin-indexed friend list, building on BaseIndexPinyinBean. The nickname is the
 * index target and also what the city accessors read and write. Rows marked top report no pinyin
 * conversion and no suspension header, so they stay out of alphabetical grouping. isDivider and
 * isChoose flag divider rows and selection state, and setCity and setTop return this for chaining.
 */
package com.netease.nim.uikit.common.model;

/**
 * Must extends  {@link BaseIndexPinyinBean}
 *
 */

public class FriendsBean extends BaseIndexPinyinBean {

    public boolean isDivider() {
        return isDivider;
    }

    public void setDivider(boolean divider) {
        isDivider = divider;
    }

    private boolean isDivider;
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    private boolean isChoose;

    private int groupCount;

    /**
     * Shared by getTarget, getCity and setCity, so changing the city changes the indexed text.
     */
    private String nikeName;
    private int id;
    private String avatar;
    private String phoneNumber;
    /**
     * No setter exists; only the six- and seven-argument constructors assign type.
     */
    private int type;
    private boolean isTop;
    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * All fields keep their defaults: flags false, numbers 0, strings null.
     */
    public FriendsBean(){}

    public int getType() {
        return type;
    }

    public FriendsBean(String nikeName){
        this.nikeName = nikeName;
    }

    public FriendsBean(String nikeName, int groupCount){
        this.nikeName = nikeName;
        this.groupCount = groupCount;
    }

    public FriendsBean(int id, String nikeName, String avatar, String phoneNumber, int groupCount, int type) {
        this.id = id;
        this.type = type;
        this.nikeName = nikeName;
        this.avatar = avatar;
        this.phoneNumber = phoneNumber;
        this.groupCount = groupCount;
    }

    public FriendsBean(int id, String nikeName, String avatar, String phoneNumber, int groupCount, int type, boolean isDivider) {
        this.id = id;
        this.type = type;
        this.nikeName = nikeName;
        this.avatar = avatar;
        this.phoneNumber = phoneNumber;
        this.groupCount = groupCount;
        this.isDivider = isDivider;
    }

    /**
     * For example, setCity("Beijing") makes both getCity() and getTarget() return "Beijing".
     */
    public String getCity() {
        return nikeName;
    }

    public FriendsBean setCity(String city) {
        this.nikeName = city;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    public FriendsBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    /**
     * The nickname is the text this bean is indexed by.
     */
    @Override
    public String getTarget() {
        return nikeName;
    }

    /**
     * Top rows return false and regular rows return true, so only non-top rows are marked for
     * pinyin conversion.
     */
    @Override
    public boolean isNeedToPinyin() {

        return !isTop;

    }

    /**
     * Follows the same rule as isNeedToPinyin: top rows show no suspension header.
     */
    @Override
    public boolean isShowSuspension() {

        return !isTop;

    }

}
