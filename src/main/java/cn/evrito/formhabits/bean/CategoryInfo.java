/*
 * Serializable category record holding an id, an image id and a name, plus the list of HabitInfo
 * entries that belong to it.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryInfo implements Serializable {
	/**
	 * The setter stores the caller's list itself rather than a copy, so a change made on either
	 * side shows on both.
	 */
	private ArrayList<HabitInfo> habitList;
	private String hcId;
	private String hcImageId;
	private String hcName;

	public String getHcId() {
		return hcId;
	}

	public void setHcId(String hcId) {
		this.hcId = hcId;
	}

	public String getHcImageId() {
		return hcImageId;
	}

	public void setHcImageId(String hcImageId) {
		this.hcImageId = hcImageId;
	}

	public String getHcName() {
		return hcName;
	}

	public void setHcName(String hcName) {
		this.hcName = hcName;
	}

	public ArrayList<HabitInfo> getHabitList() {
		return habitList;
	}

	public void setHabitList(ArrayList<HabitInfo> habitList) {
		this.habitList = habitList;
	}

}
