/*
 * Holds shared values: gender and pregnancy codes, family relation strings, member transfer
 * directions, an image-processing query key, and tunables for photo paging, selection steps,
 * bitrate, loading delay and toolbar alpha.
 */
package com.lornelio.malt.api.constants;

public class Enums {
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_BOY = 1;
    public static final int GENDER_GIRL = 2;
    public static final int BABY_PREGNANT = 1;//孕期宝宝

    /**
     * These relation strings equal the code fields of the matching RelationEnum constants.
     */
    public static final String MOM = "MOM";
    public static final String DAD = "DAD";
    public static final String GRANDPA = "GRANDPA"; //爷爷
    public static final String GRANDMA = "GRANDMA"; //奶奶
    public static final String WAIGONG = "WAIGONG"; //外公
    public static final String WAIPO = "WAIPO"; // 外婆
    public static final String OTHER = "OTHER"; // 其他

    /**
     * Compare against the values, not the constant names: TRANSFER_ENTER holds SEND and
     * TRANSFER_EXIT holds TAKE.
     */
    public static final String TRANSFER_ENTER = "SEND"; // 家庭成员输入流转
    public static final String TRANSFER_EXIT = "TAKE"; // 家庭成员输出流转

    public static final String X_OSS_PROCESS = "x-oss-process";

    /**
     * From here on the fields are not final, so any code can reassign them at run time and every
     * reader sees the change.
     */
    public static int PHOTO_PAGE_SIZE = 12;

    //图片选择步数 Step
    public static int SELECT_STEP_KEEP = 666;

    /**
     * 2 * 1000 is 2000, stored as a float.
     */
    public static float MAX_BITRATEINKBPS = 2 * 1000; //最大码率
    public static int SHOW_LOADING_DELAY = 500;

    //Image Select
    public static float TOOLBAR_MAX_ALPHA = 0.80F;
}
