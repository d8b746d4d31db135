/*
 * Checks rules held by the API model classes on plain instances, with Robolectric supplying
 * Android's Parcel. Role strings map to permission flags, and JSON constructors copy fields or
 * leave defaults on blank or malformed text. A Parcelable task survives a round trip, and media
 * URLs come from bucket and key. Display names and ages are formatted, and reply flags follow the
 * code field.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;

import com.google.gson.Gson;
import com.lornelio.malt.api.utils.AgeUtils;
import com.lornelio.malt.api.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules the models carry: roles, JSON and parcel copies, media URLs, display names, ages, reply flags. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * GregorianCalendar months count from 0, so m - 1 lets callers pass the usual month number,
     * e.g. m = 3 becomes Calendar month 2.
     */
    private static Date day(int y, int m, int d, int h, int min) {
        return new GregorianCalendar(y, m - 1, d, h, min).getTime();
    }

    @Test
    public void rolesFollowTheServersRoleNames() {
        GradeMO grade = new GradeMO();
        grade.role = "ADMIN";
        // ADMIN also grants publishing and following, RELEASE publishes without admin, and VIEW
        // does neither.
        assertTrue(grade.isAdmin() && grade.isPublish() && grade.hasFollowed() && !grade.isView());
        grade.role = "RELEASE";
        assertTrue(!grade.isAdmin() && grade.isPublish());
        grade.role = "VIEW";
        assertTrue(grade.isView() && !grade.isPublish());

        SchoolVO school = new SchoolVO();
        school.role = "RELEASE";
        // A school RELEASE role cannot invite teachers, while an ADMIN baby role can invite.
        assertTrue(school.isPublish() && !school.isAdmin() && !school.hasInviteTeacher());
        BabyMO baby = new BabyMO();
        baby.role = "ADMIN";
        assertTrue(baby.isAdmin() && baby.hasInviteRole());
    }

    @Test
    public void jsonCopiesTakeTheFieldsAndEmptyTextGivesNone() {
        GradeMO grade = new GradeMO(200);
        grade.name = "大一班";
        grade.role = "ADMIN";
        grade.schoolId = 100;
        // A round trip through GsonUtils.toJson and the String constructor keeps id, name, role
        // and schoolId.
        GradeMO copy = new GradeMO(GsonUtils.toJson(grade));
        assertEquals(200, copy.id);
        assertEquals("大一班", copy.name);
        assertTrue(copy.isAdmin());
        assertEquals(100, copy.schoolId);
        OrgInfoMO org = new OrgInfoMO(100);
        org.role = "ADMIN";
        assertTrue(new OrgInfoMO(org.getJson()).isAdmin());

        // The JSON name babyId fills id, nickName fills nickName, and sex 1 reads as a boy.
        BabyMO baby = new BabyMO("{\"babyId\":300,\"nickName\":\"小明\",\"sex\":1}");
        assertEquals(300, baby.id);
        assertTrue(baby.isBoy());
        // Empty text, the literal null and malformed JSON all leave a default object instead of
        // throwing.
        for (String none : new String[]{"", "null", "{not json"}) {
            assertEquals(0, new GradeMO(none).id);
            assertNull(new BabyMO(none).nickName);
            assertNull(new OrgInfoMO(none).name);
        }
        // fromJson on null text gives null, not an empty object.
        assertNull(AppGuideData.fromJson("null"));
    }

    @Test
    public void parcelCopyOfATaskKeepsEveryField() {
        MineprocessListMO.ShowProcessTemplateBean process = new MineprocessListMO.ShowProcessTemplateBean();
        process.setTaskProcessButton3("去查看");
        process.setTaskProcessJumpurl3("malt://task/3");
        MineprocessListMO.ShowFinishTemplate finish = new MineprocessListMO.ShowFinishTemplate();
        finish.setTaskFinishTitle("已完成");
        MineprocessListMO task = new MineprocessListMO();
        task.setWorkId("w1");
        task.setSubWorkId("s1");
        task.setBabyId("101");
        task.setSchoolPosition("老师");
        task.setSchoolRelationName("班主任");
        task.setSchoolPermissions("ADMIN");
        task.setTaskId(7);
        task.setBabyJoinGrade(true);
        task.setShowProcessTemplate(process);
        task.setShowFinishTemplate(finish);
        // Write, rewind to position 0, then read; without setDataPosition(0) the creator would
        // read from the end of the written data.
        Parcel parcel = Parcel.obtain();
        task.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MineprocessListMO copy = MineprocessListMO.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Comparing two lists checks every field in one assertion and prints both lists on
        // failure.
        assertEquals(Arrays.asList("w1", "s1", "101", "老师", "班主任", "ADMIN", 7, true, "已完成", "去查看", "malt://task/3"),
                Arrays.asList(copy.getWorkId(), copy.getSubWorkId(), copy.getBabyId(), copy.getSchoolPosition(),
                        copy.getSchoolRelationName(), copy.getSchoolPermissions(), copy.getTaskId(), copy.isBabyJoinGrade(),
                        copy.getShowFinishTemplate().getTaskFinishTitle(), copy.getShowProcessTemplate().getTaskProcessButton3(),
                        copy.getShowProcessTemplate().getTaskProcessJumpurl3()));
    }

    @Test
    public void mediaWithoutUrlIsReadFromItsBucketOverHttps() {
        MaltMediaMO media = new MaltMediaMO();
        media.bucketName = "private-prod-media";
        media.objectKey = "2-a.jpg";
        // With no URL set, getUrl builds an https address whose host begins with the bucket name
        // and whose path is the object key.
        assertEquals("https://private-prod-media.oss-cn-hangzhou.aliyuncs.com/2-a.jpg", media.getUrl());
    }

    @Test
    public void displayNamesJoinNameAndNickName() {
        BabyMO baby = new BabyMO();
        // With no name the result is empty; a nickname is shown first with the full name in
        // brackets after it.
        assertEquals("", baby.getShowName());
        baby.name = "李小明";
        assertEquals("李小明", baby.getShowName());
        baby.nickName = "小明";
        assertEquals("小明(李小明)", baby.getShowName());
        PersonMO person = new PersonMO();
        person.name = "王芳";
        assertEquals("王芳", person.getShowName());
        assertEquals("", new BabyAdminDetailMO().getBabyNickname());
    }

    @Test
    public void agesCountWholeYearsMonthsAndDays() {
        BabyMO baby = new BabyMO();
        // Traced from this birthday: exactly three years on shows years only, and three years, two
        // months and fourteen days shows years and months. Under a year, months and days show, and
        // a zero month count is dropped. A day before birth gives empty. The slash form is not
        // parsed, so it gives an empty age and a zero time.
        baby.birthday = "2020-03-01";
        assertEquals("3岁", baby.getShowAge(day(2023, 3, 1, 9, 0)));
        assertEquals("3岁2个月", baby.getShowAge(day(2023, 5, 15, 9, 0)));
        assertEquals("5个月12天", baby.getShowAge(day(2020, 8, 13, 9, 0)));
        assertEquals("12天", baby.getShowAge(day(2020, 3, 13, 9, 0)));
        assertEquals("", baby.getShowAge(day(2020, 2, 1, 9, 0)));
        baby.birthday = "2020/03/01";
        assertEquals("", baby.getShowAge(day(2023, 3, 1, 9, 0)));
        assertEquals(0L, baby.getBirthdayTime());

        // betweenDays counts calendar dates crossed, not 24-hour spans. Two minutes across
        // midnight count 1, nearly a full day within one date counts 0, and an earlier second date
        // gives a negative count, -29 across a 29-day February.
        assertEquals(1, AgeUtils.betweenDays(day(2024, 1, 31, 23, 59), day(2024, 2, 1, 0, 1)));
        assertEquals(0, AgeUtils.betweenDays(day(2024, 2, 1, 0, 1), day(2024, 2, 1, 23, 59)));
        assertEquals(-29, AgeUtils.betweenDays(day(2024, 3, 1, 8, 0), day(2024, 2, 1, 8, 0)));
    }

    @Test
    public void replyFlagsComeFromTheCode() {
        Gson gson = new Gson();
        // Raw CommonResult.class is enough because only the code and the flags derived from it are
        // read, not the generic model.
        CommonResult<?> ok = gson.fromJson("{\"success\":true,\"code\":\"00000000\",\"info\":\"成功\"}", CommonResult.class);
        assertTrue(ok.isSuccess());
        CommonResult<?> empty = gson.fromJson("{\"code\":\"11000071\"}", CommonResult.class);
        assertTrue(empty.isFeedEmpty() && !empty.isSuccess());
        assertTrue(gson.fromJson("{\"code\":\"00010105\"}", CommonResult.class).isWeChatInvalid());
        CommonResponse login = gson.fromJson("{\"success\":false,\"code\":\"88888888\"}", CommonResponse.class);
        assertTrue(login.isNeedLogin() && !login.isSystemMaintain() && !login.isSuccess());
        assertTrue(gson.fromJson("{\"code\":\"12345678\"}", CommonResponse.class).isSystemMaintain());
        // the code decides, not the success field
        assertFalse(gson.fromJson("{\"success\":true,\"code\":\"0\"}", CommonResponse.class).isSuccess());
    }
}
