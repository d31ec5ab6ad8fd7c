/*
 * Holds one task's data: ids, name, start and end dates, type, status and category values, all as
 * strings, plus an image kept as a Bitmap. Each field has a plain getter and setter with no
 * validation, parsing or conversion. Dates and ids therefore stay in whatever text form the caller
 * supplied, and any field not set reads as null. Nothing in the class ties fields together, such
 * as a parent id to a task id or a start date to an end date.
 */
package com.vellanex.arabicandroid;

import android.graphics.Bitmap;

public class TaskBean {
	private String task_id;
	private String task_container_id;
	private String task_name;
	/**
	 * Despite the name, this stores decoded image pixels rather than link text, so every bean kept
	 * in memory holds its whole bitmap.
	 */
	private Bitmap image_link;
	
	private String milestoneId;
	private String end_date;
	private String task_type_id;
	private String task_status_id;
	private String SubMilestoneId;
	private String task_category;
	private String system_task_id;
	private String status;
	private String parent_id;

	private String TaskStatusCategory;
	private String start_date;

	
	
	public String getTask_container_id() {
		return task_container_id;
	}

	public void setTask_container_id(String task_container_id) {
		this.task_container_id = task_container_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTask_name() {
		return task_name;
	}

	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}

	public String getTask_id() {
		return task_id;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public Bitmap getImage_link() {
		return image_link;
	}

	public void setImage_link(Bitmap image_link) {
		this.image_link = image_link;
	}

	public String getMilestoneId() {
		return milestoneId;
	}

	public void setMilestoneId(String milestoneId) {
		this.milestoneId = milestoneId;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getTask_type_id() {
		return task_type_id;
	}

	public void setTask_type_id(String task_type_id) {
		this.task_type_id = task_type_id;
	}



	public String getTask_status_id() {
		return task_status_id;
	}

	public void setTask_status_id(String task_status_id) {
		this.task_status_id = task_status_id;
	}

	public String getSubMilestoneId() {
		return SubMilestoneId;
	}

	/**
	 * The field starts with an upper-case letter, so it is assigned without this; the parameter's
	 * lower-case name keeps the two distinct.
	 */
	public void setSubMilestoneId(String subMilestoneId) {
		SubMilestoneId = subMilestoneId;
	}

	public String getTask_category() {
		return task_category;
	}

	public void setTask_category(String task_category) {
		this.task_category = task_category;
	}

	public String getSystem_task_id() {
		return system_task_id;
	}

	public void setSystem_task_id(String system_task_id) {
		this.system_task_id = system_task_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getTaskStatusCategory() {
		return TaskStatusCategory;
	}

	/**
	 * Same pattern as SubMilestoneId: the capitalised field and the lower-case parameter differ
	 * only in their first letter.
	 */
	public void setTaskStatusCategory(String taskStatusCategory) {
		TaskStatusCategory = taskStatusCategory;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	
	
}
