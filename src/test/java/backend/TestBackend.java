package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import unnamed.NetClient;
import unnamed.PrefsManager;
import unnamed.SharedPrefs;
import unnamed.UserManager;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

/**
 * The backend stand-in on the app.baseUrl port, where the app's own start-up (MyApplication) finds
 * it: a test class starts it from its @BeforeClass, before Robolectric creates the Application, with
 * its settings (backend.json) edited as the class needs.
 */
public class TestBackend {

    static Consumer<JsonObject> edits;
    public static LocalBackend server;

    public static LocalBackend start(Consumer<JsonObject> settings) throws IOException {
        edits = settings;
        JsonObject cfg = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/backend.json")), UTF_8)).getAsJsonObject();
        settings.accept(cfg);
        File file = File.createTempFile("backend", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), cfg.toString().getBytes(UTF_8));
        return server = LocalBackend.start(URI.create(System.getProperty("app.baseUrl")).getPort(), file.getPath());
    }

    /** Waits for what MyApplication's start-up fetched from the stand-in: the device's user and the remote switches. */
    public static void started() throws InterruptedException {
        BooleanSupplier fetched = () -> UserManager.getUser() != null && PrefsManager.getInstance().getInt("maxWords", 0) > 0;
        for (int i = 0; i < 200 && !fetched.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(fetched.getAsBoolean());
    }

    /** Credits the stand-in's user with this id (one that it saw log in) as the server's own credits do. */
    public static void give(int uid, int coins) {
        synchronized (server) {
            server.credit(server.users.get(uid), coins, LocalBackend.PLACE_NEW_USER, null);
        }
    }

    /**
     * After a test: the next test's app starts as a new process would, against a new stand-in with
     * the same settings. The remote switches stay as the app's first start in this JVM fetched them
     * (PrefsManager is made once per JVM), so a test class keeps the switches it was started with.
     */
    public static void restart() throws IOException {
        if (NetClient.httpClient != null) {
            NetClient.httpClient.dispatcher().cancelAll(); // this test's calls are not the next one's
        }
        server.stop();
        UserManager.user = null;
        SharedPrefs.cache.clear();
        start(edits);
    }
}
