/*
 * Serializable base type with a fixed serialVersionUID for subclasses to inherit.
 */
package com.solnorio.android.tabbar;

import java.io.Serializable;

/**
 * 类描述：包括更丰富的Model，如：阻断原型Serializable...
 */
public class BaseModel implements Serializable {
    private static final long serialVersionUID = -987505134009109592L;

}
