package com.lornelio.malt.api.model;

import com.google.gson.Gson;
import com.lornelio.malt.api.utils.AgeUtils;
import com.lornelio.malt.api.utils.GsonUtils;

import org.junit.Test;

import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules the models carry: roles, JSON copies, display names, ages, reply flags. */
public class ModelRulesTest {

    private static Date day(int y, int m, int d, int h, int min) {
        return new GregorianCalendar(y, m - 1, d, h, min).getTime();
    }

    @Test
    public void rolesFollowTheServersRoleNames() {
        GradeMO grade = new GradeMO();
        grade.role = "ADMIN";
        assertTrue(grade.isAdmin() && grade.isPublish() && grade.hasFollowed() && !grade.isView());
        grade.role = "RELEASE";
        assertTrue(!grade.isAdmin() && grade.isPublish());
        grade.role = "VIEW";
        assertTrue(grade.isView() && !grade.isPublish());

        SchoolVO school = new SchoolVO();
        school.role = "RELEASE";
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
        GradeMO copy = new GradeMO(GsonUtils.toJson(grade));
        assertEquals(200, copy.id);
        assertEquals("大一班", copy.name);
        assertTrue(copy.isAdmin());
        assertEquals(100, copy.schoolId);

        BabyMO baby = new BabyMO("{\"babyId\":300,\"nickName\":\"小明\",\"sex\":1}");
        assertEquals(300, baby.id);
        assertTrue(baby.isBoy());
        for (String none : new String[]{"", "null", "{not json"}) {
            assertEquals(0, new GradeMO(none).id);
            assertNull(new BabyMO(none).nickName);
            assertNull(new OrgInfoMO(none).name);
        }
        assertNull(AppGuideData.fromJson("null"));
    }

    @Test
    public void displayNamesJoinNameAndNickName() {
        BabyMO baby = new BabyMO();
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
        baby.birthday = "2020-03-01";
        assertEquals("3岁", baby.getShowAge(day(2023, 3, 1, 9, 0)));
        assertEquals("3岁2个月", baby.getShowAge(day(2023, 5, 15, 9, 0)));
        assertEquals("5个月12天", baby.getShowAge(day(2020, 8, 13, 9, 0)));
        assertEquals("12天", baby.getShowAge(day(2020, 3, 13, 9, 0)));
        assertEquals("", baby.getShowAge(day(2020, 2, 1, 9, 0)));
        baby.birthday = "2020/03/01";
        assertEquals("", baby.getShowAge(day(2023, 3, 1, 9, 0)));
        assertEquals(0L, baby.getBirthdayTime());

        assertEquals(1, AgeUtils.betweenDays(day(2024, 1, 31, 23, 59), day(2024, 2, 1, 0, 1)));
        assertEquals(0, AgeUtils.betweenDays(day(2024, 2, 1, 0, 1), day(2024, 2, 1, 23, 59)));
        assertEquals(-29, AgeUtils.betweenDays(day(2024, 3, 1, 8, 0), day(2024, 2, 1, 8, 0)));
    }

    @Test
    public void replyFlagsComeFromTheCode() {
        Gson gson = new Gson();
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
