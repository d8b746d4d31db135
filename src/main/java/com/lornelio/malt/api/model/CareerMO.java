/*
 * Pairs a career code with its display name and builds the fixed lists of careers for three
 * settings. Each list is a new ArrayList built from CareerEnum constants, and the order of the add
 * calls is the order callers receive.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.constants.CareerEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业
 *
 */
public class CareerMO extends BaseReqModel {
    public String careerCode;
    public String careerName;

    public CareerMO(String careerCode, String careerName) {
        this.careerCode = careerCode;
        this.careerName = careerName;
    }

    /**
     * Copies code and name from the enum constant, so each list entry carries the enum's own
     * values.
     */
    public CareerMO(CareerEnum career) {
        this.careerCode = career.code;
        this.careerName = career.name;
    }

    /**
     * Seven entries, HEADTEACHER first and NURSE last; TEACHER also appears in the other two
     * lists.
     */
    public static List<CareerMO> getGrades(){
        List<CareerMO> careers = new ArrayList<>();
        careers.add(new CareerMO(CareerEnum.HEADTEACHER));
        careers.add(new CareerMO(CareerEnum.SECONDTEACHER));
        careers.add(new CareerMO(CareerEnum.MASTERTEACHER));
        careers.add(new CareerMO(CareerEnum.ASSISTANT));
        careers.add(new CareerMO(CareerEnum.TEACHER));
        careers.add(new CareerMO(CareerEnum.FOREIGNTEACHER));
        careers.add(new CareerMO(CareerEnum.NURSE));
        return careers;
    }

    /**
     * Nine entries starting with SCHOOLMASTER, which also appears in getInstitutions.
     */
    public static List<CareerMO> getSchools(){
        List<CareerMO> careers = new ArrayList<>();
        careers.add(new CareerMO(CareerEnum.SCHOOLMASTER));
        careers.add(new CareerMO(CareerEnum.DIRECTOR_GARDEN));
        careers.add(new CareerMO(CareerEnum.DEPUTY_DIRECTOR_GARDEN));
        careers.add(new CareerMO(CareerEnum.GARDEN_ASSISTANT));
        careers.add(new CareerMO(CareerEnum.RESEARCH_LEADER));
        careers.add(new CareerMO(CareerEnum.HEALTHCARE_TEACHER));
        careers.add(new CareerMO(CareerEnum.TEACHER));
        careers.add(new CareerMO(CareerEnum.FINANCIAL));
        careers.add(new CareerMO(CareerEnum.SECURITY));
        return careers;
    }

    /**
     * Five entries; each call returns a fresh list of new CareerMO objects.
     */
    public static List<CareerMO> getInstitutions(){
        List<CareerMO> careers = new ArrayList<>();
        careers.add(new CareerMO(CareerEnum.INSTITUTION_HEAD));
        careers.add(new CareerMO(CareerEnum.SCHOOL_HEAD));
        careers.add(new CareerMO(CareerEnum.INSTITUTION_ADMIN));
        careers.add(new CareerMO(CareerEnum.SCHOOLMASTER));
        careers.add(new CareerMO(CareerEnum.TEACHER));
        return careers;
    }
}
