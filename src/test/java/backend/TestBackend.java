package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import static java.nio.charset.StandardCharsets.UTF_8;

/** Starts the backend stand-in on a free port with its settings (backend.json) edited as a test needs. */
public class TestBackend {

    public static LocalBackend start(TemporaryFolder tmp, Consumer<JsonObject> settings) throws IOException {
        JsonObject cfg = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/backend.json")), UTF_8)).getAsJsonObject();
        settings.accept(cfg);
        File file = tmp.newFile();
        Files.write(file.toPath(), cfg.toString().getBytes(UTF_8));
        return LocalBackend.start(0, file.getPath());
    }
}
