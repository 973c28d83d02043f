/*
 * Stand-in for the framework's registrable resource: content, a unique name, and the options
 * (mime type) under which the registry serves it.
 */
package com.icesoft.faces.context;

import java.io.IOException;
import java.io.InputStream;

public interface Resource {

    /** Unique name; the registry serves the resource under it. */
    String getName();

    /** The content, or null when there is none. */
    InputStream open() throws IOException;

    void withOptions(Options options) throws IOException;

    interface Options {
        void setMimeType(String mimeType);
    }
}
