package com.icesoft.faces.facelets.component.progress;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import javax.faces.event.ActionEvent;
import javax.servlet.http.Part;

/**
 * Takes one uploaded file and keeps its name, size and how much of it was read, in percent.
 */
public class ProgressInputFileBean implements Serializable {
    private transient Part file;
    private String fileName;
    private long size;
    private int percent;
    private String message;

    public Part getFile() {
        return file;
    }

    public void setFile(Part file) {
        this.file = file;
    }

    public void upload(ActionEvent evt) throws IOException {
        if (file == null || file.getSubmittedFileName() == null || file.getSubmittedFileName().isEmpty()) {
            message = "No file chosen";
            return;
        }
        fileName = file.getSubmittedFileName();
        size = file.getSize();
        long read = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = file.getInputStream()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                read += n;
            }
        }
        percent = size == 0 ? 100 : (int) (read * 100 / size);
        message = "Upload complete";
        file = null;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public int getPercent() {
        return percent;
    }

    public String getMessage() {
        return message;
    }
}
