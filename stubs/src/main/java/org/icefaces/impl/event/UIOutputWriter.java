/*
 * Stand-in for the framework's UIOutputWriter: a component that renders by calling its encode.
 */
package org.icefaces.impl.event;

import java.io.IOException;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

public abstract class UIOutputWriter extends UIOutput {

    public UIOutputWriter() {
        setRendererType(null);
    }

    public abstract void encode(ResponseWriter writer, FacesContext context) throws IOException;

    @Override
    public void encodeBegin(FacesContext context) throws IOException {
        encode(context.getResponseWriter(), context);
    }
}
