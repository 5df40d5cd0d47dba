/*
 * Calls SDKTools' static helpers against Robolectric's application and a set-up activity. Before
 * each check, the device state the helper reads is arranged through shadows: granted permissions,
 * Settings values, Wi-Fi info, the active network, the clipboard, assets, local HTTP servers, a
 * zip file used as the APK, and meta data. Robolectric gives each test a fresh application, and
 * setUp also calls TestSupport.reset and builds a new activity.
 */
package com.cyvatix.mergeSdk.merge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cyvatix.mergeSdk.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** SDKTools' helpers as a game calls them. */
@RunWith(RobolectricTestRunner.class)
public class SDKToolsTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Sets what the app's ConnectivityManager reports as its active network. null means no
     * connection.
     */
    private void activeNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void checkPermissionRequestsOnlyWhatIsMissing() {
        // With nothing granted, checkPermission asks for both permissions in one request with code
        // 100, storage first.
        SDKTools.checkPermission(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        // isPermission is false while neither permission is granted and true once both are.
        assertFalse(SDKTools.isPermission(app));

        // Once storage is granted, a second call asks only for phone state, so each call requests
        // just what is still missing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SDKTools.checkPermission(activity);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(SDKTools.isPermission(app));
    }

    @Test
    public void deviceInfoAndIds() throws Exception {
        Map<String, String> info = SDKTools.collectDeviceInfo(app);
        // The expected value is the four-character text "null", not a Java null, so a null check
        // will not catch it.
        assertEquals("null", info.get("versionName"));
        assertEquals(android.os.Build.MODEL, info.get("MODEL"));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ABC123");
        // getAndroidID lower-cases the stored id: "ABC123" comes back as "abc123".
        assertEquals("abc123", SDKTools.getAndroidID(app));

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName("127.0.0.9"));
        assertEquals("aa:bb:cc:dd:ee:ff", SDKTools.getMacAddress(activity));

        // With the active network of type Wi-Fi, getIpAddress returns the address set on the Wi-Fi
        // connection info, 127.0.0.9.
        activeNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("127.0.0.9", SDKTools.getIpAddress(app));
    }

    @Test
    public void networkTypeAndAvailability() {
        // With no active network, getCurrentNetType gives the text "null" and isNetworkAvailable
        // gives false.
        activeNetwork(null);
        assertEquals("null", SDKTools.getCurrentNetType(app));
        assertFalse(SDKTools.isNetworkAvailable(app));

        // A mobile network is named by its subtype: LTE maps to "4G", GPRS to "2G" and TD-SCDMA to
        // "3G".
        activeNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals("4G", SDKTools.getCurrentNetType(app));
        assertTrue(SDKTools.isNetworkAvailable(app));

        activeNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS, true, NetworkInfo.State.CONNECTED));
        assertEquals("2G", SDKTools.getCurrentNetType(app));

        // Built with subtype 0 and then given TD-SCDMA and its name through setSubtype.
        NetworkInfo tdScdma = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        tdScdma.setSubtype(TelephonyManager.NETWORK_TYPE_TD_SCDMA, "TD-SCDMA");
        activeNetwork(tdScdma);
        assertEquals("3G", SDKTools.getCurrentNetType(app));
    }

    @Test
    public void clipboardRoundTrip() {
        // getSystemKeyboard reads back what copyToClipBoard put on the clipboard, so the two calls
        // form a round trip.
        SDKTools.copyToClipBoard(activity, "gift-42");
        assertEquals("gift-42", SDKTools.getSystemKeyboard(activity));
    }

    @Test
    public void assetConfigs() {
        // The expected text has no break between "first line" and "second line", so line ends are
        // dropped from the result.
        assertEquals("first linesecond line", SDKTools.getAssetConfigs(app, "lines.txt"));
        // getAssetPropConfig loads a properties asset into a map of its keys and values.
        Map<String, String> props = SDKTools.getAssetPropConfig(app, "config.properties");
        assertEquals("42", props.get("appid"));
        assertEquals("demo", props.get("name"));
        // A missing asset gives null from both readers rather than an exception.
        assertNull(SDKTools.getAssetConfigs(app, "missing.txt"));
        assertNull(SDKTools.getAssetPropConfig(app, "missing.properties"));
    }

    @Test
    public void getBitmapOverHttp() throws Exception {
        // A 4 by 4 PNG, encoded in memory, is the response body for both servers below.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free loopback port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertNotNull(SDKTools.getBitmap(base + "/icon.png"));
            // Only /icon.png has a handler, so the server answers this path with 404 and getBitmap
            // gives null.
            assertNull(SDKTools.getBitmap(base + "/missing.png"));
        } finally {
            server.stop(0);
        }

        // The connection is released once the bitmap is read: the server sees the socket close.
        try (ServerSocket plain = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A one-slot array lets the server thread hand the accepted socket back to the test.
            Socket[] accepted = new Socket[1];
            Thread serve = new Thread(() -> {
                try {
                    accepted[0] = plain.accept();
                    BufferedReader request = new BufferedReader(new InputStreamReader(accepted[0].getInputStream()));
                    // Reads request lines up to the blank line that ends the headers. No body is
                    // read.
                    while (!request.readLine().isEmpty()) { }
                    OutputStream out = accepted[0].getOutputStream();
                    // The reply is HTTP/1.1 with a Content-Length and no Connection: close, and
                    // this thread never closes the socket. An end of stream seen below can
                    // therefore come only from the client side.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + png.size() + "\r\n\r\n").getBytes());
                    out.write(png.toByteArray());
                    out.flush();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
            serve.start();
            assertNotNull(SDKTools.getBitmap("http://127.0.0.1:" + plain.getLocalPort() + "/icon.png"));
            // Joining makes sure accepted[0] is set and the reply is written before the test
            // touches the socket.
            serve.join();
            // With a two-second limit, the read below fails with a timeout instead of hanging if
            // the connection stays open.
            accepted[0].setSoTimeout(2000);
            // -1 means end of stream: getBitmap's side has closed the connection.
            assertEquals(-1, accepted[0].getInputStream().read());
            accepted[0].close();
        }
    }

    @Test
    public void logicChannelMetaDataAndEmptiness() throws Exception {
        // Only the entry names of this zip matter. Both entries are left empty.
        File apk = File.createTempFile("game", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.putNextEntry(new ZipEntry("META-INF/cyvachannel_huawei_2"));
        }
        // Pointing sourceDir at the zip makes the app's own APK path lead to it.
        app.getApplicationInfo().sourceDir = apk.getPath();
        // With the prefix "cyvachannel", the entry META-INF/cyvachannel_huawei_2 yields the rest
        // of its name after the prefix and the underscore: "huawei_2".
        assertEquals("huawei_2", SDKTools.getLogicChannel(app, "cyvachannel"));
        // No entry carries the prefix "other", so the answer is null.
        assertNull(SDKTools.getLogicChannel(app, "other"));

        TestSupport.putMetaData("GAME_KEY", "v1");
        // Meta data added through TestSupport is read back by key. An absent key gives null.
        assertEquals("v1", SDKTools.getMetaData(app, "GAME_KEY"));
        assertNull(SDKTools.getMetaData(app, "ABSENT"));

        // isNullOrEmpty ignores surrounding whitespace. A space and a tab count as empty, while "
        // a " does not.
        assertTrue(SDKTools.isNullOrEmpty(" \t"));
        assertFalse(SDKTools.isNullOrEmpty(" a "));
    }

    @Test
    public void creatUUIDUsesDeviceIdsOrAStoredId() {
        // Without READ_PHONE_STATE, creatUUID returns a 32-character id. A second call returns the
        // same one, so the id is kept between calls.
        String stored = SDKTools.creatUUID(app);
        assertEquals(32, stored.length());
        assertEquals(stored, SDKTools.creatUUID(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A device answers Settings.System's android_id from Settings.Secure; Robolectric keeps them apart.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        // With the permission granted, the result is the android id and the device id joined by a
        // hyphen: "abc123" and "860000" give "abc123-860000". The id kept earlier is not used.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000");
        assertEquals("abc123-860000", SDKTools.creatUUID(app));
    }
}
