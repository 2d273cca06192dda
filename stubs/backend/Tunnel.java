package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Part of the backend replacement (see Backend): its HTTPS proxy (https.proxyHost/https.proxyPort), for
 * https://api.id98.cn. It answers CONNECT, speaks TLS as api.id98.cn with a certificate of its own, and
 * hands the plain requests on to the backend's HTTP server. The certificate is made once per JVM by the
 * JDK's keytool; a client trusts it through context().
 */
class Tunnel {
    private static final char[] PASSWORD = "backend".toCharArray();
    private static SSLContext context;

    private final ServerSocket socket;
    private final int target;

    Tunnel(int target) throws IOException {
        this.target = target;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept);
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** Holds the key and certificate of api.id98.cn, and trusts that certificate. */
    static synchronized SSLContext context() {
        if (context == null) {
            try {
                Path store = Files.createTempDirectory("backend-tls").resolve("id98.p12");
                Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "id98", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                        "-dname", "CN=api.id98.cn", "-ext", "SAN=dns:api.id98.cn", "-storetype", "PKCS12",
                        "-keystore", store.toString(), "-storepass", new String(PASSWORD)).inheritIO().start();
                if (p.waitFor() != 0) throw new IOException("keytool failed");
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(store)) {
                    ks.load(in, PASSWORD);
                }
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(ks, PASSWORD);
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(ks);
                SSLContext c = SSLContext.getInstance("TLS");
                c.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
                context = c;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return context;
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                daemon(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** CONNECT api.id98.cn:443 → 200, then TLS on the same connection, piped to the HTTP server. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
                head.append((char) b);
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            try (SSLSocket tls = (SSLSocket) context().getSocketFactory().createSocket(c, null, c.getPort(), true);
                 Socket plain = new Socket(InetAddress.getLoopbackAddress(), target)) {
                tls.setUseClientMode(false);
                daemon(() -> pipe(tls, plain));
                pipe(plain, tls);
            }
        } catch (IOException ignored) {
            // the client or the server went away
        }
    }

    /** Copies from one socket to the other until the first ends, then closes the second's output. */
    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // closed from the other side
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-tunnel");
        t.setDaemon(true);
        t.start();
    }
}
