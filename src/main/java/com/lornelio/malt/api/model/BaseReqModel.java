/*
 * Common base that makes the models Serializable with one fixed serialVersionUID.
 */
package com.lornelio.malt.api.model;

import java.io.Serializable;

/**
 * 请求解析的基础类，方便统一管理
 */
public class BaseReqModel implements Serializable {
    private static final long serialVersionUID = -987505134009109592L;
}
