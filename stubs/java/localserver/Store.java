// Part of the local replacement server (stand-in for the app's servers): its tables, kept as JSON
// array files in the store directory (users, published, follows, likes, notifications, reports,
// orders, otherusers, cancellations) and reset from the seed's store/ and obs/ at server start.
package localserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

public final class Store {
    private final File dir;

    public Store(File dir) {
        this.dir = dir;
    }

    /** Empties the store and copies the seed's tables and objects into it. */
    void reset(File seed) throws IOException {
        if (dir.exists()) {
            try (Stream<Path> walk = Files.walk(dir.toPath())) {
                walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        copyTree(new File(seed, "store").toPath(), dir.toPath());
        copyTree(new File(seed, "obs").toPath(), new File(dir, "obs").toPath());
    }

    private static void copyTree(Path from, Path to) throws IOException {
        Files.createDirectories(to);
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> walk = Files.walk(from)) {
            for (Path p : (Iterable<Path>) walk::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The rows of a table; a table not written yet is empty. */
    public synchronized JsonArray table(String name) throws IOException {
        File file = new File(dir, name + ".json");
        if (!file.exists()) return new JsonArray();
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    public synchronized void save(String name, JsonArray rows) throws IOException {
        Files.createDirectories(dir.toPath());
        File tmp = new File(dir, name + ".json.tmp");
        Files.write(tmp.toPath(), new GsonBuilder().setPrettyPrinting().create().toJson((JsonElement) rows)
                .getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), new File(dir, name + ".json").toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public File objectsDir() {
        return new File(dir, "obs");
    }
}
