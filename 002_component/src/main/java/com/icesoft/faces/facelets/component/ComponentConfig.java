package com.icesoft.faces.facelets.component;

import com.icesoft.faces.context.JarResource;
import com.icesoft.faces.context.Resource;
import com.icesoft.faces.context.ResourceRegistryLocator;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.faces.component.UIOutput;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.icefaces.impl.event.UIOutputWriter;

/**
 * <p/>
 * The ComponentConfig holds the list of javascript, image and css resources
 * used in a ICEfaces component. The lists basically contains a mapping of a
 * fix resource name to the path of the registered resource. The
 * ComponentConfig methods like <code>setImageRegistry</code>,
 * <code>setJavascriptRegistry</code> and <code>setCssRegistry</code> should be
 * used in the faces-config.xml as properties for a component. Scripts given
 * to <code>setJavascriptAutoLoad</code> are registered with
 * <code>registerJavascriptWithRelativePath</code> and rendered into the head
 * of the current view.
 * </p>
 * <p/>
 * Small example which shows how an faces-config.xml looks like.
 * <pre>
 *      &lt;managed-bean&gt;
 *          &lt;managed-bean-name&gt;sample&lt;/managed-bean-name&gt;
 *          &lt;managed-bean-class&gt;com.icesoft.faces.facelets.component.ComponentConfig&lt;/managed-bean-class&gt;
 *          &lt;managed-bean-scope&gt;application&lt;/managed-bean-scope&gt;
 *          &lt;managed-property&gt;
 *              &lt;property-name&gt;imageRegistry&lt;/property-name&gt;
 *              &lt;map-entries&gt;
 *                  &lt;map-entry&gt;
 *                      &lt;key&gt;iceDatetimeDay&lt;/key&gt;
 *                      &lt;value&gt;ice-d.gif&lt;/value&gt;
 *                  &lt;/map-entry&gt;
 *                   ...
 *              &lt;/map-entries&gt;
 *          &lt;/managed-property&gt;
 *          &lt;managed-property&gt;
 *              &lt;property-name&gt;cssRegistry&lt;/property-name&gt;
 *              &lt;map-entries&gt;
 *                  &lt;map-entry&gt;
 *                      &lt;key&gt;tree1x&lt;/key&gt;
 *                      &lt;value&gt;tree1x.css&lt;/value&gt;
 *                   &lt;/map-entry&gt;
 *                   ...
 *              &lt;/map-entries&gt;
 *          &lt;/managed-property&gt;
 *          &lt;managed-property&gt;
 *              &lt;property-name&gt;javascriptAutoLoad&lt;/property-name&gt;
 *              &lt;value&gt;
 *                  tree.js,
 *                  tree.mac.js,
 *                  tree.win.js
 *              &lt;/value&gt;
 *          &lt;/managed-property&gt;
 *      &lt;/managed-bean&gt;
 * </pre>
 * </p>
 * <p/>
 * Theses properties can be used in the html version of the components using:
 * <pre>
 * #{vp.javascript['tree1']}
 * #{vp.css['tree1']}
 * ...
 * </pre></p>
 */
public class ComponentConfig implements Serializable {

    /**
     * Each registry maps a short name to the path of a registered resource. The getters return
     * these maps themselves, so callers see entries added later.
     */
    private Map<String, String> images = new HashMap<String, String>();
    private Map<String, String> imagesNoContext = new HashMap<String, String>();
    private Map<String, String> css = new HashMap<String, String>();
    private Map<String, String> javascript = new HashMap<String, String>();
    private String basePath;

    /**
     * Returns an registry of registered images. The key is the SHORT name of
     * the image.
     *
     * @return a non <code>null</code> map of images
     */
    public Map<String, String> getImages() {
        return images;
    }

    /**
     * This setter is used for the component configuration. It should be
     * called in the components faces-config.xml with a map of image mappings.
     *
     * @param imageRegistry the map with images. Key short image name and
     *                      value the relative image path.
     */
    public void setImageRegistry(Map<String, String> imageRegistry) {
        // Requires a non-null map. Each image is registered twice under the same short key, once
        // for images and once for imagesNoContext. A key already present from an earlier call is
        // overwritten.
        for (String key : imageRegistry.keySet()) {
            String imageName = imageRegistry.get(key);
            images.put(key, registerImage(imageName));
            imagesNoContext.put(key, registerImageWithoutContext(imageName));
        }

    }

    /**
     * This setter is used by the component configuration. This mehtod should be
     * used to define the auto loading javascript file for component. The
     * parameters string is a comma separated list of relative path names,
     * for example: <code>tree.js, tree.win.js, tree.mac.js</code>.
     *
     * @param autoLoad comma separated list of javascript file names.
     */
    public void setJavascriptAutoLoad(String autoLoad) {
        // A null list is ignored. StringTokenizer yields no empty tokens for consecutive commas,
        // and trim removes the spaces and line breaks used in the faces-config example, so
        // "tree.js,\n tree.mac.js" gives "tree.js" and "tree.mac.js". Each entry also adds a
        // script element to the current view, so this needs a current FacesContext with a view
        // root.
        if (autoLoad != null) {
            StringTokenizer tokens = new StringTokenizer(autoLoad, ",");
            String js;
            while (tokens.hasMoreTokens()) {
                js = tokens.nextToken().trim();
                registerJavascriptWithRelativePath(js);
            }
        }
    }

    /**
     * This setter is used by the component configuration. This methods parameter
     * should contains mappings of javascript short names to the corresponding
     * full relative path names.
     *
     * @param jsRegistry an map of javascript name mappings
     */
    public void setJavascriptRegistry(Map<String, String> jsRegistry) {
        // Unlike the image and CSS setters, null is accepted and does nothing. Entries are only
        // registered; nothing is added to the view.
        if (jsRegistry != null) {
            for (String key : jsRegistry.keySet()) {
                String jsName = jsRegistry.get(key);
                String path = registerJavascript(jsName);
                javascript.put(key, path);
            }
        }
    }

    /**
     * Whenever images are added using <code>setImageRegistry</code> the
     * path returned by <code>registerImageWithoutContext</code> will be added
     * to this list. The short names are the keys.
     *
     * @return the images list filled by <code>setImageRegistry</code>.
     */
    public Map<String, String> getImagesNoContext() {
        return imagesNoContext;
    }

    /**
     * <p/>
     * This property should contains map with mappings between short css names
     * and the corresponding relativ names.
     * </p>
     *
     * @param cssRegistry the mappings from short to full relative css names
     */
    public void setCssRegistry(Map<String, String> cssRegistry) {
        for (String key : cssRegistry.keySet()) {
            String cssName = cssRegistry.get(key);
            css.put(key, registerCSS(cssName));
        }
    }

    /**
     * Returns a Map containing CSS keys and values. The expected usage is
     * <code>vp.css['tree']</code>
     *
     * @return a map with css values.
     */
    public Map<String, String> getCss() {
        return css;
    }

    /**
     * Returns the javascript registry keyed by flat short names. Expected
     * usage <code>#{vp.javascript['treeScript']}</code>
     *
     * @return the map with the registered javascript files.
     */
    public Map<String, String> getJavascript() {
        return javascript;
    }

    /**
     * Returns the relative path base of this renderer package. All resource
     * and file lookups will be relative to this base.
     *
     * @return "com/icesoft/faces/component/mycomponent/"
     */
    protected String getPathBase() {
        // Computed once and cached. getClass() is the runtime class, so a subclass resolves bare
        // names against its own package: package a.b.c gives "a/b/c/".
        if (basePath == null) {
            basePath = (getClass().getPackage().getName()).
                    replace('.',
                            '/') +
                    '/';
        }
        return basePath;
    }

    protected static Logger log = Logger.getLogger("com.icesoft.faces.facelets.component.componentconfig");

    /**
     * Register a javascript file and add a script element referencing it to
     * the head of the current view.
     *
     * @param path "ice/d/ice-d.js"
     */
    protected void registerJavascriptWithRelativePath(String path) {
        String fullPath;
        // A name with no slash is relative to getPathBase(); a name containing a slash is used as
        // given. For this class "tree.js" becomes "com/icesoft/faces/facelets/component/tree.js".
        if (path.indexOf("/") < 0) {
            fullPath = getPathBase() + path;
        }
        else {
            fullPath = path;
        }
        JSResource jsResource = new JSResource(fullPath);
        // Requires a current FacesContext with a view root.
        final FacesContext facesContext = FacesContext.getCurrentInstance();
        // The registry's returned path is held in a final local so the anonymous writer can
        // capture it.
        final String url =
                ResourceRegistryLocator.locate(facesContext).registerResource(jsResource).getPath();
        UIViewRoot root = facesContext.getViewRoot();
        //sets the URL of the javascript library to be loaded
        UIOutput scriptOutput = new UIOutputWriter() {
            public void encode(ResponseWriter writer, FacesContext context)
                    throws IOException {
                writer.startElement("script", this);
                writer.writeAttribute("type", "text/javascript", null);
                writer.writeAttribute("src", url, null);
                writer.endElement("script");
            }
        };
        // Transient, so the script component is not saved with the view state. It is rendered
        // through the view root's "head" target.
        scriptOutput.setTransient(true);
        root.addComponentResource(facesContext, scriptOutput, "head");
    }

    /**
     * Register a javascript file.
     *
     * @param path "ice/d/ice-d.js"
     * @return the path of the registered resource
     */
    protected String registerJavascript(String path) {
        String fullPath;
        // Same resolution rule as above. This only registers the script and returns its path;
        // nothing is added to the view.
        if (path.indexOf("/") < 0) {
            fullPath = getPathBase() + path;
        }
        else {
            fullPath = path;
        }
        JSResource jsResource = new JSResource(fullPath);
        return ResourceRegistryLocator.locate(FacesContext.getCurrentInstance()).
                registerResource(jsResource).getPath();
    }

    /**
     * Registers a image with the fix path relativ to the current renderer
     * package. The path can also reference images in other packages using
     * "/my/custom/package/icon-new.png". For details about resource look
     * up see JavaDoc of the ResourceRegistry.
     *
     * @param name "icon.png" or "/my/custom/package/icon-new.png"
     * @return the path of the registered resource
     */
    protected String registerImage(String name) {
        String imagePath;
        // A bare name resolves against getPathBase(); a name with a slash is used as given.
        if (name.indexOf("/") < 0) {
            imagePath = getPathBase() + name;
        }
        else {
            imagePath = name;
        }
        ImageResource imageResource = new ImageResource(imagePath);
        return ResourceRegistryLocator.locate(FacesContext.getCurrentInstance()).
                registerResource(imageResource).
                getPath();
    }

    /**
     * Builds and registers an ImageResource the same way registerImage does. setImageRegistry
     * stores the returned path in imagesNoContext.
     */
    protected String registerImageWithoutContext(String name) {
        String imagePath;
        if (name.indexOf("/") < 0) {
            imagePath = getPathBase() + name;
        }
        else {
            imagePath = name;
        }
        ImageResource imageResource = new ImageResource(imagePath);
        return ResourceRegistryLocator.locate(FacesContext.getCurrentInstance()).
                registerResource(imageResource).
                getPath();
    }

    /**
     * Register an CSS file and return the path of the registered resource.
     *
     * @param name "simple.css" or "mypackage.path/simple.css"
     * @return the mapped external URL to the current css file
     */
    protected String registerCSS(String name) {
        String cssPath;
        // A bare name resolves against getPathBase(); a name with a slash is used as given.
        if (name.indexOf("/") < 0) {
            cssPath = getPathBase() + name;
        }
        else {
            cssPath = name;
        }
        CSSResource resource = new CSSResource(cssPath);
        return ResourceRegistryLocator.locate(FacesContext.getCurrentInstance()).registerResource(resource).getPath();

    }

    /**
     * Non-static inner class, so each resource keeps a reference to its ComponentConfig.
     */
    class ImageResource extends JarResource {
        private String mimeType;

        public ImageResource(String path) {
            super(path);
            // The match ignores case because the path is lowercased. Any other extension, ".jpeg"
            // included, leaves mimeType null, and withOptions passes that null on.
            if (path.toLowerCase().endsWith(".png"))
                mimeType = "image/png";
            else if (path.toLowerCase().endsWith(".gif"))
                mimeType = "image/gif";
            else if (path.toLowerCase().endsWith(".jpg"))
                mimeType = "image/jpg";
        }

        public void withOptions(Resource.Options options) throws IOException {
            options.setMimeType(mimeType);
        }
    }

    class CSSResource extends JarResource {

        public CSSResource(String path) {
            super(path);
        }

        public void withOptions(Resource.Options options) throws IOException {
            options.setMimeType("text/css");
        }
    }

    class JSResource extends JarResource {

        public JSResource(String path) {
            super(path);
        }

        public void withOptions(Resource.Options options) throws IOException {
            options.setMimeType("text/javascript");
        }
    }

    /**
     * Requires a current view root; the id is unique only within that view.
     */
    public String getNextUniqueId() {
        return FacesContext.getCurrentInstance().getViewRoot().createUniqueId();
    }

}
