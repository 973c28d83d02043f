/*
 * Exposes one ProgressInputFileBean through a getter with no setter; it is created with this bean
 * and kept for the view's lifetime by the view-scoped managed-bean annotations.
 */
package com.icesoft.faces.facelets.example.progress;

import com.icesoft.faces.facelets.component.progress.ProgressInputFileBean;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ViewScoped
@ManagedBean
public class ProgressInputFileExampleBean implements Serializable {
	private ProgressInputFileBean progressInputFile = new ProgressInputFileBean();

	public ProgressInputFileBean getProgressInputFile() {
		return progressInputFile;
	}
}
