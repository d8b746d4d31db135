package com.lornelio.malt.api.model;

/**
 * 透传消息内容中的extra字段：推送的多媒体信息
 */
public class PushExpansionInfo extends BaseReqModel {

    /**
     * action : 1                      动作
     * actionType : FEED            消息列表类型,NORMAL-普通消息列表, TASK-任务列表, TASK_ITEM-任务详情, INTERACTIVE-互动消息, FEED-关注动态, MESSAGE-互动消息
     * objectIdStr :                 通知对象id
     * objectIdId : 0                        通知对象id(长整型)
     */

    public int action;
    /**
     * The values listed above match the string constants in PushMsgInfo.
     */
    public String actionType;
    public String objectIdStr;
    public long objectIdId;


}
