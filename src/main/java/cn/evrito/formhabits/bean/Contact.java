/*
 * Serializable pair of a contact's name and phone number, with a getter and setter for each and no
 * checks on either value.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

public class Contact implements Serializable{

	private String contact_name;
	private String user_phone;

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

}
