import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Writes the licences of the libraries the app ships, as play-services-oss-licenses' Gradle plugin writes them, for the
 * licences screen: third_party_licenses (the licence texts one after another) and third_party_license_metadata (a line
 * "start:length name" a library). The libraries are the pom's dependencies but its provided and test ones; each one's
 * name and licences (name and url, as the plugin takes a POM's) come from its POM in the local repository, or from the
 * parent POM it names. Usage: Licences POM LOCAL_REPOSITORY OUT_DIR.
 */
public class Licences {
    public static void main(String[] args) throws Exception {
        Path repo = Paths.get(args[1]), out = Paths.get(args[2]);
        Map<String, String> libraries = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Element dependency : children(read(Paths.get(args[0])).getDocumentElement(), "dependencies", "dependency")) {
            String scope = text(dependency, "scope");
            if ("provided".equals(scope) || "test".equals(scope)) continue;
            String group = text(dependency, "groupId"), artifact = text(dependency, "artifactId");
            Element pom = pom(repo, group, artifact, text(dependency, "version"));
            String name = text(pom, "name");
            if (name == null || name.contains("${")) name = group + ":" + artifact;
            StringBuilder licence = new StringBuilder();
            for (Element holder = pom; holder != null && licence.length() == 0; holder = parent(repo, holder)) {
                for (Element each : children(holder, "licenses", "license")) {
                    licence.append(text(each, "name")).append('\n').append(Objects.toString(text(each, "url"), "")).append("\n\n");
                }
            }
            if (licence.length() == 0) throw new IOException("No licence in the POM of " + group + ":" + artifact);
            libraries.putIfAbsent(name, licence.toString().strip());
        }
        StringBuilder texts = new StringBuilder(), metadata = new StringBuilder();
        // A text that several libraries share is written once; their lines point at it.
        Map<String, Integer> starts = new HashMap<>();
        int end = 0;
        for (Map.Entry<String, String> library : libraries.entrySet()) {
            int length = library.getValue().getBytes(StandardCharsets.UTF_8).length;
            Integer start = starts.get(library.getValue());
            if (start == null) {
                starts.put(library.getValue(), start = end);
                texts.append(library.getValue());
                end += length;
            }
            metadata.append(start).append(':').append(length).append(' ').append(library.getKey()).append('\n');
        }
        Files.createDirectories(out);
        Files.writeString(out.resolve("third_party_licenses"), texts);
        Files.writeString(out.resolve("third_party_license_metadata"), metadata);
        System.out.println("Licences: " + libraries.size() + " libraries");
    }

    static Element pom(Path repo, String group, String artifact, String version) throws Exception {
        return read(repo.resolve(group.replace('.', '/')).resolve(artifact).resolve(version).resolve(artifact + "-" + version + ".pom")).getDocumentElement();
    }

    static Element parent(Path repo, Element pom) throws Exception {
        List<Element> parent = children(pom, "parent");
        return parent.isEmpty() ? null : pom(repo, text(parent.get(0), "groupId"), text(parent.get(0), "artifactId"), text(parent.get(0), "version"));
    }

    static Document read(Path file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile());
    }

    /** The elements under [element] along the path of child names. */
    static List<Element> children(Element element, String... path) {
        List<Element> found = List.of(element);
        for (String name : path) {
            List<Element> next = new ArrayList<>();
            for (Element each : found) {
                for (Node child = each.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child instanceof Element && child.getNodeName().equals(name)) next.add((Element) child);
                }
            }
            found = next;
        }
        return found;
    }

    static String text(Element element, String name) {
        List<Element> found = children(element, name);
        return found.isEmpty() ? null : found.get(0).getTextContent().strip();
    }
}
