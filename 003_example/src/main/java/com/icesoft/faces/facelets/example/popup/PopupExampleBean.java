/*
 * Holds a popup's view state: a visibility flag that action listeners flip or clear, ignoring
 * their event argument, and a modal flag read and written as a plain property.
 */
package com.icesoft.faces.facelets.example.popup;

import java.io.Serializable;

import javax.faces.event.ActionEvent;

public class PopupExampleBean implements Serializable {
	
	private boolean showPopup;
	private boolean popupModal;
	
	public PopupExampleBean() {
		super();
	}
	
	public boolean isShowPopup() {
		return showPopup;
	}
	
	public void toggleShowPopup(ActionEvent evt) {
		showPopup = !showPopup;
	}
	
	public void closePopup(ActionEvent evt) {
		showPopup = false;
	}

	public boolean isPopupModal() {
		return popupModal;
	}

	public void setPopupModal(boolean popupModal) {
		this.popupModal = popupModal;
	}
}
