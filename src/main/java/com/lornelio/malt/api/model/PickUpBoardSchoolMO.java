/*
 * Holds a school's pick-up board display data and the viewer's role.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.constants.RoleEnum;

public class PickUpBoardSchoolMO extends BaseReqModel{

    // 学校id
    public Long schoolId;
    // 名称
    public String name;
    // 手机端码
    public String appQrCode;
    // 学校头像
    public String avatar;
    // 背景图
    public String backgroundPicture;
    // 背景色
    public int backgroundColor;

    public String role;


    public boolean isAdmin(){
        // The RoleEnum constant is the receiver, so a null role gives false.
        return RoleEnum.ADMIN.name.equals(role);
    }
}
