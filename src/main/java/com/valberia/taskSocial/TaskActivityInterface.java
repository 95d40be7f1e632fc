/*
 * Callbacks for a task screen that report filtered and loaded task lists, filter changes and list
 * updates. Each call carries the current platform, role and location choices beside the tasks, so
 * the receiver can tell which selection a list belongs to.
 */
package com.valberia.taskSocial;

import com.valberia.responseModels.TaskListResponse;

import java.util.List;

public interface TaskActivityInterface {

    void onTasksFiltered(int statusCode, String platform, String role,
                       String state, String district, List<TaskListResponse.Datum.Task> tasks);

    void onTasksLoaded(int statusCode, String platform, String role, String state,  String district,
                         String block, List<TaskListResponse.Datum.Task> filteredList);

    void onFilterChanged(int filterType, String newFilter, int selectedPlatformId,
                         String platform, int selectedRoleId);

    void onTaskListUpdated(List<TaskListResponse.Datum.Task> taskList, int filterType,
                           String platform, String role, int selectedQuery, String state);

}
