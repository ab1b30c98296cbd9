// Part of the servers' stand-in: named by -Djava.protocol.handler.pkgs=stubs (surefire's argLine), it
// sends every https URL to the stand-in server on loopback, at the port in the system property stubs.port.
package stubs.https;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        String port = System.getProperty("stubs.port");
        if (port == null) {
            throw new IOException("No stand-in server: stubs.port is not set");
        }
        return new URL("http", "127.0.0.1", Integer.parseInt(port), url.getFile()).openConnection();
    }
}
