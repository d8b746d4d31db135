/*
 * Plain bean for one child entry in a transfer list: QR code, avatar, id, nickname, birth text and
 * role, each with a getter and setter and no other logic. babyId is a Long, so it stays null when
 * no id was set, and unboxing it without a check would throw.
 */
package com.lornelio.malt.api.model;

public class TransferBabyListDTO extends BaseReqModel {

    private String appQrCode;
    private String avatar;
    private Long babyId;
    private String nickName;
    private String birthYearDay;
    private String role;

    public String getAppQrCode() {
        return appQrCode;
    }

    public void setAppQrCode(String appQrCode) {
        this.appQrCode = appQrCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getBabyId() {
        return babyId;
    }

    public void setBabyId(Long babyId) {
        this.babyId = babyId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthYearDay() {
        return birthYearDay;
    }

    public void setBirthYearDay(String birthYearDay) {
        this.birthYearDay = birthYearDay;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
