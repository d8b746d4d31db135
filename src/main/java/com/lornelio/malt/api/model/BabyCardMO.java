/*
 * One baby in the pick-up card list, with names, avatar, birthday text and the bound card numbers.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class BabyCardMO extends BaseReqModel {
    public long id;
    public String name;
    public String nickName;
    public String avatar;
    public String babyBirthdayStr;
    public List<BindPickUpCardMO> bindCard;
}
