/*
 * Stores the uploaded Part between setFile and upload. upload then records the file's name and
 * size and a status message, and drops the part.
 */
package com.icesoft.faces.facelets.component.progress;

import java.io.Serializable;

import javax.faces.event.ActionEvent;
import javax.servlet.http.Part;

/**
 * Takes one uploaded file and keeps its name and size.
 */
public class ProgressInputFileBean implements Serializable {
    /**
     * Transient because Part is not Serializable, so it is not kept when the bean is serialized.
     */
    private transient Part file;
    private String fileName;
    private long size;
    private String message;

    public Part getFile() {
        return file;
    }

    public void setFile(Part file) {
        this.file = file;
    }

    public void upload(ActionEvent evt) {
        // With no part or an empty file name, only the message changes. The name and size from the
        // last upload stay as they were.
        if (file == null || file.getSubmittedFileName() == null || file.getSubmittedFileName().isEmpty()) {
            message = "No file chosen";
            return;
        }
        fileName = file.getSubmittedFileName();
        size = file.getSize();
        message = "Upload complete";
        // Drops the part once its name and size are read.
        file = null;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public String getMessage() {
        return message;
    }
}
