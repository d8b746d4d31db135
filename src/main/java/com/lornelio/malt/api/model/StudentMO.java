/*
 * Describes a student in a class, with helpers for the display name and an entrance or graduation
 * label.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.utils.StringBuilderUtil;
import com.solnorio.android.common.WeDateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class StudentMO extends BaseReqModel {

    @SerializedName("babyId")
    public long id;
    public String avatar;
    public String name;
    public String nickName;
    @SerializedName("sex")
    public int gender;
    public Date birthday;
    public String birthYearDay;
    public Date entrance;
    public Date graduation;
    public boolean finish;

    public int dynamics;
    public int likeds;
    public int relatives; //亲友

    /**
     * Only the avatar and names are copied from babyMO; dates, counters and finish keep their
     * defaults until set elsewhere.
     */
    public StudentMO(long id, BabyMO babyMO) {
        this.id = id;
        this.avatar = babyMO.avatar;
        this.name = babyMO.name;
        this.nickName = babyMO.nickName;
    }

    public String getShowName() {
        return StringBuilderUtil.formatShowName(nickName, name);
    }

    public String getEntranceDate() {
        // A finished student shows only the graduation date, so a null graduation gives "" even
        // when an entrance date exists. Both patterns end in a comma and space for further text.
        if (finish) {
            if (graduation != null) {
                return WeDateUtils.formatDate(graduation, "yyyy-MM-dd毕业, ");
            }
        } else if (entrance != null) {
            return WeDateUtils.formatDate(entrance, "yyyy-MM-dd入学, ");
        }
        return "";
    }
}
