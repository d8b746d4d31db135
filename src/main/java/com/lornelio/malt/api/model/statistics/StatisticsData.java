/*
 * Wraps a list of statistics records in one request body; the list is stored by reference.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class StatisticsData extends BaseReqModel {
    public List<StatisticsInfo> statisticsList;

    public StatisticsData(List<StatisticsInfo> data) {
        statisticsList = data;
    }
}
