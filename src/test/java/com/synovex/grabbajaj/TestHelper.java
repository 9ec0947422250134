/*
 * Two helpers for Robolectric tests whose code goes through the network. waitUntil alternates
 * advancing the main looper's clock with a real sleep, so results posted from background threads
 * get delivered, and it fails the test if the condition never holds. UnreachableServer swaps the
 * JVM-wide default ProxySelector for one that routes every URI to a local socket that reads a byte
 * and closes. close puts the previous selector back.
 */
package com.synovex.grabbajaj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

public class TestHelper {

    /** Runs the main looper until the condition holds, as the app's background calls finish. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds give about 10 s of real sleep and 25 s of looper time before the test fails.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep lets background threads make progress, since idling the looper does
            // not run them.
            Thread.sleep(100);
        }
        fail("Timed out");
    }

    /** While open, the app's calls go through a proxy that drops each connection: the server is out of reach. */
    public static class UnreachableServer implements AutoCloseable {
        /**
         * Captured when the object is built, before setDefault, so close can restore whatever was
         * there.
         */
        private final ProxySelector previous = ProxySelector.getDefault();
        /**
         * Port 0 asks the OS for any free port, so parallel runs do not clash; the loopback
         * address keeps it local.
         */
        private final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());

        public UnreachableServer() throws IOException {
            // Each accepted connection is read once and closed, so clients get an end of stream
            // instead of a reply; closing the server socket makes accept throw, which is
            // swallowed, and isClosed then ends the loop.
            new Thread(() -> {
                while (!proxy.isClosed()) {
                    try (Socket connection = proxy.accept()) {
                        connection.getInputStream().read();
                    } catch (IOException dropped) {
                    }
                }
            }).start();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    // Every URI goes to the local socket as an HTTP proxy, whatever its host.
                    return List.of(new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress()));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
        }

        @Override
        public void close() throws IOException {
            // The selector is restored before the socket closes, so later calls are no longer
            // routed to it.
            ProxySelector.setDefault(previous);
            proxy.close();
        }
    }
}
