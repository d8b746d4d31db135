/*
 * Common Serializable base for the model classes. The fixed serialVersionUID pins the
 * serialization version id instead of letting Java compute one from the class shape.
 */
package com.lornelio.malt.biz.model;

import java.io.Serializable;

public class BaseEnjoyModel implements Serializable {
    private static final long serialVersionUID = -987505164009109592L;
}
