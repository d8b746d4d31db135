/*
 * Groups pick-up board log entries into separate send and take lists.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class PickUpBoardMO extends BaseReqModel {

    public List<PickUpBoardLogMO> sendList;
    public List<PickUpBoardLogMO> takeList;
}
