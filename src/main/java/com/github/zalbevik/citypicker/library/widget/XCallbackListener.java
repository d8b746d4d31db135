/*
 * Base callback whose public call forwards its varargs to the subclass's callback.
 */
package com.github.zalbevik.citypicker.library.widget;

public abstract class XCallbackListener {
    public void call(Object... objs) {
        callback(objs);
    }

    protected abstract void callback(Object... objs);

}
