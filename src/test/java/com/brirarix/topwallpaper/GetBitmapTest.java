/*
 * Checks GetBitmap's callbacks against a picture served by a local HTTP server. Every callback
 * appends to events, so each test can assert the exact order of the callbacks and what they
 * delivered. load attaches the callback, starts the fetch and waits until at least the given
 * number of events has arrived. The failure test also confirms that no extra callbacks follow, and
 * that onBitmapError runs on the main thread.
 */
package com.brirarix.topwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picture loaded from the network, served here from loopback. */
@RunWith(RobolectricTestRunner.class)
public class GetBitmapTest {
    /**
     * Callbacks may be added from a fetch thread while the test reads the list, which is why a
     * copy-on-write list is used.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    private void load(String url, int callbacks) throws InterruptedException {
        GetBitmap get = new GetBitmap(url);
        get.setGetBitmapCallback(new GetBitmapCallback() {
            public void onBitmapStart() {
                events.add("start");
            }

            public void onBitmapLoaded(Bitmap bitmap, byte[] buf) {
                events.add(bitmap);
                // A null buffer is recorded as the string "no bytes", so the byte assertion sees a
                // clear value in that position.
                events.add(buf == null ? "no bytes" : buf);
            }

            public void onBitmapError() {
                // Records which thread ran the callback, so the failure test can require the main
                // thread.
                events.add(Looper.myLooper() == Looper.getMainLooper() ? "error" : "error off the main thread");
            }
        });
        get.start();
        Wait.until(() -> events.size() >= callbacks);
    }

    @Test
    public void loadsTheServedPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port, and a backlog of 0 means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.png", exchange -> {
            // The declared length equals the PNG's size, so the body is sent with a fixed length.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            // Three events are expected: "start", the decoded bitmap and the raw bytes.
            load("http://127.0.0.1:" + server.getAddress().getPort() + "/p.png", 3);
        } finally {
            server.stop(0);
        }
        assertEquals("start", events.get(0));
        assertEquals(7, ((Bitmap) events.get(1)).getWidth());
        assertArrayEquals(png.toByteArray(), (byte[]) events.get(2));
    }

    @Test
    public void failedFetchCallsOnlyOnBitmapErrorOnTheMainThread() throws Exception {
        int port;
        // The socket binds a free loopback port and closes again on leaving the try block, so a
        // connection to that port is expected to be refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // After the expected two events, a short sleep and one more idle let any extra callback
        // show up and fail the exact-list assertion.
        load("http://127.0.0.1:" + port + "/p.png", 2);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "error"), events);
    }
}
