/*
 * Stand-in for the framework's class-path resource: the file at the given class-path location.
 */
package com.icesoft.faces.context;

import java.io.IOException;
import java.io.InputStream;

public class JarResource implements Resource {

    private final String path;

    public JarResource(String path) {
        this.path = path.startsWith("/") ? path.substring(1) : path;
    }

    public String getName() {
        return path;
    }

    public InputStream open() throws IOException {
        return Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
    }

    public void withOptions(Options options) throws IOException {
    }
}
