// Part of a stand-in for the site's sign-in service and a small working replacement of its
// comment store, used by the tests and the start example; not shipped with the app. This part
// sends the app's two API hosts to the local stand-in server, for this JVM only, so the app's
// URLs stay as written.
package sitestub;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

final class HostRouting {
    static final String ROUTED = "sitestub.routed";
    static final String PORT = "sitestub.port";

    private HostRouting() {}

    /**
     * Installs the URL handler factory once per JVM. The flag lives in a system property because
     * Robolectric loads this class again in each sandbox class loader, while the factory can be
     * set only once.
     */
    static void install() {
        synchronized (System.getProperties()) {
            if ("true".equals(System.getProperty(ROUTED))) {
                return;
            }
            URL jdkHttps;
            try {
                // Made before the factory is set, so it keeps the JDK's own https handler.
                jdkHttps = new URL("https://localhost/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Handler(jdkHttps) : null);
            System.setProperty(ROUTED, "true");
        }
    }

    private static boolean isSiteHost(String host) {
        return "app-site.example".equalsIgnoreCase(host) || "feedback-api.example".equalsIgnoreCase(host);
    }

    /** The local address for a site URL, with the port read at call time. */
    private static URL local(URL u) throws IOException {
        String port = System.getProperty(PORT);
        if (port == null) {
            throw new IOException("the site stand-in has not been started");
        }
        return new URL("http", "127.0.0.1", Integer.parseInt(port), u.getFile());
    }

    private static final class Handler extends URLStreamHandler {
        private final URL jdkHttps;

        Handler(URL jdkHttps) {
            this.jdkHttps = jdkHttps;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            if (isSiteHost(u.getHost())) {
                return local(u).openConnection();
            }
            return new URL(jdkHttps, u.toExternalForm()).openConnection();
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            if (isSiteHost(u.getHost())) {
                return local(u).openConnection(proxy);
            }
            return new URL(jdkHttps, u.toExternalForm()).openConnection(proxy);
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }
    }
}
