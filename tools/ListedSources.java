import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Links the first-commit sources named in the list file into one source folder, the only one of
 * src/main/java that the compilers see. Usage: ListedSources LIST SRC_DIR OUT_DIR.
 * Lines of the list are paths relative to SRC_DIR; blank lines and lines starting with # are skipped.
 */
public class ListedSources {
    public static void main(String[] args) throws IOException {
        Path list = Paths.get(args[0]), src = Paths.get(args[1]).toAbsolutePath(), out = Paths.get(args[2]);
        if (Files.exists(out)) {
            try (Stream<Path> walk = Files.walk(out)) {
                for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        Files.createDirectories(out);
        int n = 0;
        List<String> missing = new ArrayList<>();
        for (String line : Files.readAllLines(list)) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            Path from = src.resolve(line);
            if (!Files.isRegularFile(from)) { missing.add(line); continue; }
            Path to = out.resolve(line);
            Files.createDirectories(to.getParent());
            Files.createSymbolicLink(to, from);
            n++;
        }
        if (!missing.isEmpty()) {
            System.err.println("Listed but not found: " + missing);
            System.exit(1);
        }
        System.out.println("ListedSources: " + n + " files from " + list);
    }
}
