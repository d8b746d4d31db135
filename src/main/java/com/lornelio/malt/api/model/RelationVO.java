/*
 * Pairs a relation code with its display name.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 关系列表vo
 */
public class RelationVO extends BaseReqModel {

    /**
     * code : PARENTS
     * name : 父母
     */

    public String code;
    public String name;

    public RelationVO(String code, String name) {
        this.code = code;
        this.name = name;
    }


    public static List<RelationVO> getRelationList() {
        // Returns a new, empty, mutable list on each call, so callers can add to it without
        // affecting later calls.
        List<RelationVO> relationList = new ArrayList<>();
        return relationList;
    }
}
