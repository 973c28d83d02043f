package com.icesoft.faces.facelets.example;

import com.gargoylesoftware.htmlunit.WebClient;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The example war, exploded by the package phase, in one embedded Jetty on loopback that all page
 * tests of a run share.
 */
public final class ExampleServer {

    private static String url;

    public static synchronized String url() throws Exception {
        if (url == null) {
            Server server = new Server();
            ServerConnector connector = new ServerConnector(server);
            connector.setHost("127.0.0.1");
            server.addConnector(connector);
            // Annotations and initializers are scanned as under jetty:run.
            Configuration.ClassList.setServerDefault(server).addBefore(
                "org.eclipse.jetty.webapp.JettyWebXmlConfiguration", "org.eclipse.jetty.annotations.AnnotationConfiguration");
            WebAppContext context = new WebAppContext("target/example", "/example");
            context.setParentLoaderPriority(true);
            server.setHandler(context);
            server.start();
            url = "http://127.0.0.1:" + connector.getLocalPort() + "/example/";
        }
        return url;
    }

    public static WebClient client() {
        WebClient client = new WebClient();
        client.getOptions().setCssEnabled(false);
        client.getOptions().setThrowExceptionOnScriptError(false);
        return client;
    }
}
