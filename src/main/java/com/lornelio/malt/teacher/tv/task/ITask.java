/*
 * Contract for a unit of work that reports success from run and can be cancelled.
 */
package com.lornelio.malt.teacher.tv.task;

public interface ITask {

    boolean run();

    void cancel();

    boolean isCancelled();

}
