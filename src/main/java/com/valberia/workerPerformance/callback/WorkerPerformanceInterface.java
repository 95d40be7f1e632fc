package com.valberia.workerPerformance.callback;

/**
 * Lets ProgressActivityAdapter rows report back to the screen: a tap on a worker row, and the
 * list-wide total and today counts for the header.
 */
public interface WorkerPerformanceInterface {

    void onWorkerClick(int workerId, String mobile);

    void setTotalCount(String totalCount);

    void setTodayCount(String todayCount);
}
