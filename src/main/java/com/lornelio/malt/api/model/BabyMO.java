/*
 * Main baby model, filled from JSON or built from a BabyAdminDetailMO, from a stored JSON string,
 * or from an avatar, a name and a birth time. It holds identity, gender, role and relation, birth
 * and due dates, counts, grades and codes, and derives ages, names and permission checks from
 * them. The age and birthday-time methods parse birthday with the pattern yyyy-MM-dd, so birthday
 * must be in that form for them to give a result. The role checks compare against RoleEnum names
 * and let admin also publish and invite.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.Enums;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.utils.AgeUtils;
import com.lornelio.malt.api.utils.GsonUtils;
import com.lornelio.malt.api.utils.StringBuilderUtil;
import com.solnorio.android.common.WeDateUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class BabyMO extends BaseReqModel {

    /**
     * The JSON key is babyId, although the field is named id.
     */
    @SerializedName("babyId")
    public long id;
    public String avatar;
    public String nickName;
    public String name;
    /** 宝宝性别 1: 男; 2: 女*/
    @SerializedName("sex")
    public int gender;
    private boolean canTransfer = false;
    public String role;
    public String source;
    public String sourceId;

    /** 关联关系 DAD：爸爸;MOM:妈妈;GRANDPA:爷爷;GRANDMA:奶奶;WAIGONG:外公;WAIPO:外婆*/
    public String relation;
    public String relationName;

    public int birth;
    @SerializedName("birthday")
    public String birthday;
    public String birthYearDay; // 宝宝建档到今天的时间，比如："6年2月31天"
    public String dueDate;//预产期
    public int likeds;
    public int relatives;
    public int dynamics;
    public int album;

    public int localId;

    /**
     * Private with no setter; in this class only getOtherBaby reads it.
     */
    private List<BabyInfo> myBabyList;
    @SerializedName("babyGradeList")
    public List<GradeInfo> gradeList;
    /** 0: 我的宝宝*/
    public int babyType;
    public Date entrance;
    public String appQrCode;
    /** 注册推荐码*/
    public String inviteRelation;
    @SerializedName("gold")
    public int goldCoins;



    public BabyMO() {}

    public BabyMO(long inId) {
        id = inId;
    }

    /**
     * Copies only id, avatar, nickname, gender, birthYearDay and relationName. Role and relation
     * stay unset, so for such a copy isAdmin and hasInviteRole return false.
     */
    public BabyMO(BabyAdminDetailMO detailMo){
        id = detailMo.id;
        avatar = detailMo.getAvatar();
        nickName = detailMo.getNickName();
        gender = detailMo.gender;
        birthYearDay = detailMo.getBirthYearDay();
        relationName = detailMo.relationName;
    }

    /**
     * Skips empty input and the literal text "null". Only seven fields are copied from the parsed
     * object, so role, relation and birthday stay unset. If parsing gives null, every field keeps
     * its default, for example id 0.
     */
    public BabyMO(String babyJson){
        if (!TextUtils.isEmpty(babyJson) && !"null".equals(babyJson)) {
            BabyMO mo = GsonUtils.fromJson(babyJson, BabyMO.class);
            if (null != mo) {
                id = mo.id;
                avatar = mo.avatar;
                nickName = mo.nickName;
                gender = mo.gender;
                birth = mo.birth;
                birthYearDay = mo.birthYearDay;
                relationName = mo.relationName;
            }
        }
    }




    /**
     * birth is a time in milliseconds, formatted into the birthday text that getShowAge and
     * getBirthdayTime later parse back. The parameter shadows the int field birth, which stays 0.
     */
    public BabyMO(String inAvater, String inName, long birth) {
        avatar = inAvater;
        nickName = inName;
        birthday = WeDateUtils.formatDate(new Date(birth), "yyyy-MM-dd");
    }

    public String getAppQrCode() {
        return appQrCode;
    }

    public void setAppQrCode(String appQrCode) {
        this.appQrCode = appQrCode;
    }

    /**
     * Never returns null: a missing or empty relation name becomes the empty string.
     */
    public String getRelationName() {
        return TextUtils.isEmpty(relationName) ? "" : relationName;
    }

    public String getBirthYearDay() {
        return birthYearDay;
    }

    public void setBirthYearDay(String birthYearDay) {
        this.birthYearDay = birthYearDay;
    }

    public boolean isBoy() {
        return gender == Enums.GENDER_BOY;
    }

    public boolean isGirl() {
        return gender == Enums.GENDER_GIRL;
    }

    public boolean isAdmin() {
        return RoleEnum.ADMIN.name.equals(role);
    }

    public boolean isPublish() {
        return RoleEnum.RELEASE.name.equals(role) || isAdmin();
    }

    public boolean isView() {
        return RoleEnum.VIEW.name.equals(role);
    }

    public boolean hasFollowed() {
        return isAdmin() || !TextUtils.isEmpty(relation);
    }

    /**
     * All three overloads parse birthday the same way and differ only in where today comes from: a
     * Date, a time in milliseconds, or the current time.
     */
    public String getShowAge(Date today){
        Date birthDate = WeDateUtils.parseDate(birthday, "yyyy-MM-dd");
        return AgeUtils.getShowAge(birthDate, today);
    }

    public String getShowAge(long today){
        Date birthDate = WeDateUtils.parseDate(birthday, "yyyy-MM-dd");
        return AgeUtils.getShowAge(birthDate, new Date(today));
    }

    public String getShowAge(){
        Date birthDate = WeDateUtils.parseDate(birthday, "yyyy-MM-dd");
        return AgeUtils.getShowAge(birthDate, new Date());
    }

    /**
     * Gives null when the list is absent or the index is past its end. The index is passed
     * straight to get, so callers must keep it non-negative.
     */
    public BabyInfo getOtherBaby(int index){
        if(myBabyList != null && myBabyList.size() > index) {
            return myBabyList.get(index);
        }
        return null;
    }

    /**
     * Only babyType 0 returns true; any other value returns false.
     */
    public boolean isMyBaby() {
        return babyType == 0;
    }

    /** 宝宝正式名称*/
    public String getGraduateName() {
        // Example: name "Formal" with nickName "Nick" gives "Formal(Nick)". With no name, only the
        // nickname is returned, and that may itself be null.
        if(TextUtils.isEmpty(name)) {
            return nickName;
        }else {
            return name + "(" + nickName + ")";
        }
    }

    /** 获取生日*/
    public long getBirthdayTime(){
        // Returns 0 when birthday is empty or cannot be parsed, so callers cannot tell a missing
        // birthday from one at time 0.
        if(!TextUtils.isEmpty(birthday)){
            Date birthdayTemp = WeDateUtils.parseDate(birthday, "yyyy-MM-dd");
            if(birthdayTemp != null) {
                return birthdayTemp.getTime();
            }
        }
        return 0L;
    }

    /** 显示名称*/
    public String getShowName() {
        return StringBuilderUtil.formatShowName(nickName, name);
    }

    public String getInviteStr() {
        return "邀请";
    }

    /** 是否有邀请权限*/
    public boolean hasInviteRole() {
        // Admins may always invite. Otherwise relation must be one of the six family codes, so an
        // empty or unknown relation returns false.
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

    /**
     * Serializes the whole object with a default Gson, private fields such as myBabyList and
     * canTransfer included. The String constructor can read the result back but keeps only seven
     * fields.
     */
    public String getJson() {
        return new Gson().toJson(this);
    }

}
