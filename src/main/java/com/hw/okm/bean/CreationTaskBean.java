/*
 * Names one task group and lists its CreationTaskData items; both fields are null when absent from
 * the JSON.
 */
package com.hw.okm.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CreationTaskBean {

   @Expose
    private List<CreationTaskData> creationTask;
   @Expose
    private String taskName;


    public List<CreationTaskData> getCreationTask() {
        return creationTask;
    }

    public String getTaskName() {
        return taskName;
    }
}
