import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The build's AAR and resource step (run with the JDK's source launcher, no module of its own).
 *
 * <pre>
 * AarRes --aars DIR --out DIR --classes DIR [--app SRC_MAIN --framework APK [--attr-type 0x04]]
 * </pre>
 *
 * <ol>
 * <li>Unpacks every AAR's classes.jar and libs/*.jar into --classes (Maven puts no AAR on a class path).</li>
 * <li>With --app: copies each AAR's res/ and rewrites it the way aapt2 would have compiled it, so that
 * Debian's aapt (v1) links it: {@code <id>} tags, macros, android: attrs with a format inside a styleable,
 * percent dimens, forward ids, inline {@code <aapt:attr>}; drops what names framework resources that the
 * framework given by --framework lacks (and what then has no definition left).</li>
 * <li>Links the app's res with the libraries' res into resources.apk, the app's R and R.txt; writes an R class
 * for each library package holding its own symbols with the app's ids.</li>
 * <li>--attr-type 0x04: the app's code names attrs by aapt2's numbers (0x7f04xxxx), but aapt v1 wants attr to
 * be type 0x01. The link runs with types 0x01 and 0x04 swapped in the app's public.xml; the result is swapped
 * back in resources.arsc, in every compiled XML, in R.java and in R.txt.</li>
 * </ol>
 */
public class AarRes {
    static Path aarsDir, outDir, classesDir, appDir, framework;
    static int attrType = 0x01;

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i += 2) {
            switch (args[i]) {
                case "--aars": aarsDir = Paths.get(args[i + 1]); break;
                case "--out": outDir = Paths.get(args[i + 1]); break;
                case "--classes": classesDir = Paths.get(args[i + 1]); break;
                case "--app": appDir = Paths.get(args[i + 1]); break;
                case "--framework": framework = Paths.get(args[i + 1]); break;
                case "--attr-type": attrType = Integer.decode(args[i + 1]); break;
                default: throw new IllegalArgumentException(args[i]);
            }
        }
        Files.createDirectories(outDir);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarsDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        unpackClasses(aars);
        if (appDir == null) return;
        List<Lib> libs = unpackRes(aars);
        Set<String> fwPublic = frameworkPublic();
        Compat compat = new Compat(libs, fwPublic);
        compat.run();
        link(libs);
        if (attrType != 0x01) swapBack();
        writeLibraryRs(libs);
    }

    // ---------------------------------------------------------------- classes

    static void unpackClasses(List<Path> aars) throws IOException {
        Path stamp = outDir.resolve("classes.stamp");
        StringBuilder sig = new StringBuilder(classesDir.toAbsolutePath() + "\n");
        for (Path a : aars) sig.append(a.getFileName()).append(' ').append(Files.size(a)).append('\n');
        if (Files.exists(stamp) && Files.readString(stamp).equals(sig.toString())) return;
        Files.createDirectories(classesDir);
        for (Path a : aars) {
            try (ZipFile z = new ZipFile(a.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                        try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                            unzipJar(jar, classesDir);
                        }
                    }
                }
            }
        }
        Files.writeString(stamp, sig.toString());
    }

    static void unzipJar(ZipInputStream jar, Path to) throws IOException {
        ZipEntry e;
        while ((e = jar.getNextEntry()) != null) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                    || n.endsWith("module-info.class")) {
                continue;
            }
            Path p = to.resolve(n);
            Files.createDirectories(p.getParent());
            Files.copy(jar, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---------------------------------------------------------------- library res

    static class Lib {
        String name, pkg;
        Path res, rTxt;
    }

    static List<Lib> unpackRes(List<Path> aars) throws IOException {
        Path raw = outDir.resolve("raw");
        deleteTree(raw);
        List<Lib> libs = new ArrayList<>();
        for (Path a : aars) {
            Lib lib = new Lib();
            lib.name = a.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = raw.resolve(lib.name);
            try (ZipFile z = new ZipFile(a.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path p = dir.resolve(n);
                        Files.createDirectories(p.getParent());
                        try (InputStream in = z.getInputStream(e)) {
                            Files.copy(in, p);
                        }
                    }
                }
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find()) continue;
            lib.pkg = m.group(1);
            lib.res = dir.resolve("res");
            lib.rTxt = dir.resolve("R.txt");
            libs.add(lib);
        }
        return libs;
    }

    /** The public names of the framework, as "type/name" (aapt dump resources, spec flag 0x40000000). */
    static Set<String> frameworkPublic() throws Exception {
        Set<String> names = new HashSet<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString())
                .redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([^/]+)/(\\S+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) {
                    names.add(m.group(1) + "/" + m.group(2));
                }
            }
        }
        if (p.waitFor() != 0 || names.isEmpty()) throw new IOException("aapt dump resources " + framework + " failed");
        return names;
    }

    /** The aapt2-style rewrites of the libraries' res, into out/compat/NAME/res. */
    static class Compat {
        final List<Lib> libs;
        final Set<String> fwPublic;
        final Map<String, String> macros = new HashMap<>();
        /** Every resource defined: "type/name" -> how many definitions are left. */
        final Map<String, Integer> defined = new HashMap<>();
        final Set<String> missing = new HashSet<>();
        final List<String> dropped = new ArrayList<>();
        final Map<Path, Document> docs = new LinkedHashMap<>();
        final Set<String> ids = new TreeSet<>();
        static final Pattern REF = Pattern.compile("@(?:\\+)?(\\*?)(?:([a-zA-Z0-9_.]+):)?([a-z-]+)/([A-Za-z0-9_.]+)");
        static final Pattern ATTR_REF = Pattern.compile("\\?(?:\\*?)(?:([a-zA-Z0-9_.]+):)?(?:attr/)?([A-Za-z0-9_.]+)");

        Compat(List<Lib> libs, Set<String> fwPublic) {
            this.libs = libs;
            this.fwPublic = fwPublic;
        }

        void run() throws Exception {
            Path compat = outDir.resolve("compat");
            deleteTree(compat);
            // parse every library XML
            for (Lib lib : libs) {
                if (!Files.isDirectory(lib.res)) continue;
                Path to = compat.resolve(lib.name).resolve("res");
                try (Stream<Path> s = Files.walk(lib.res)) {
                    for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                        Path dest = to.resolve(lib.res.relativize(p).toString());
                        Files.createDirectories(dest.getParent());
                        if (p.toString().endsWith(".xml")) {
                            docs.put(dest, parse(p));
                        } else {
                            Files.copy(p, dest);
                        }
                    }
                }
            }
            for (Map.Entry<Path, Document> e : docs.entrySet()) collectMacros(e.getValue());
            for (Path p : new ArrayList<>(docs.keySet())) rewrite(p, docs.get(p));
            for (Path p : new ArrayList<>(docs.keySet())) extractInline(p, docs.get(p));
            countDefinitions();
            fwFilter();
            for (Map.Entry<Path, Document> e : docs.entrySet()) {
                collectIds(e.getValue().getDocumentElement());
                write(e.getValue(), e.getKey());
            }
            Path appRes = appDir.resolve("res");
            if (Files.isDirectory(appRes)) {
                try (Stream<Path> s = Files.walk(appRes)) {
                    for (Path p : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                        collectIds(parse(p).getDocumentElement());
                    }
                }
            }
            Path idsDir = outDir.resolve("ids/res/values");
            deleteTree(outDir.resolve("ids"));
            Files.createDirectories(idsDir);
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(idsDir.resolve("ids.xml"), sb.append("</resources>\n").toString());
            Files.write(outDir.resolve("fw-dropped.txt"), dropped);
        }

        static String type(Path p) {
            String dir = p.getParent().getFileName().toString();
            int dash = dir.indexOf('-');
            return dash < 0 ? dir : dir.substring(0, dash);
        }

        void collectMacros(Document d) {
            Element root = d.getDocumentElement();
            if (!root.getTagName().equals("resources")) return;
            for (Element e : children(root)) {
                if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }

        String expandMacros(String v) {
            for (int i = 0; i < 10 && v.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(v);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                v = sb.toString();
            }
            return v;
        }

        void rewrite(Path p, Document d) {
            Element root = d.getDocumentElement();
            expandAll(root);
            if (!root.getTagName().equals("resources")) return;
            for (Element e : children(root)) {
                switch (e.getTagName()) {
                    case "macro":
                        root.removeChild(e);
                        break;
                    case "id": {
                        Element item = d.createElement("item");
                        item.setAttribute("type", "id");
                        item.setAttribute("name", e.getAttribute("name"));
                        if (!e.getTextContent().isBlank()) item.setTextContent(e.getTextContent());
                        root.replaceChild(item, e);
                        break;
                    }
                    case "dimen":
                        if (e.getTextContent().trim().endsWith("%")) {
                            Element item = d.createElement("item");
                            item.setAttribute("name", e.getAttribute("name"));
                            item.setAttribute("type", "dimen");
                            item.setAttribute("format", "fraction");
                            item.setTextContent(e.getTextContent().trim());
                            root.replaceChild(item, e);
                        }
                        break;
                    case "declare-styleable":
                        for (Element a : children(e)) {
                            if (a.getTagName().equals("attr") && a.getAttribute("name").startsWith("android:")) {
                                a.removeAttribute("format");
                                while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                            }
                        }
                        break;
                    default:
                }
            }
        }

        void expandAll(Element e) {
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr a = (Attr) attrs.item(i);
                if (a.getValue().contains("@macro/")) a.setValue(expandMacros(a.getValue()));
            }
            for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) expandAll((Element) n);
                else if (n instanceof Text && n.getNodeValue().contains("@macro/")) n.setNodeValue(expandMacros(n.getNodeValue()));
            }
        }

        /** Moves each inline aapt:attr into a file of its own, as aapt2 does. */
        void extractInline(Path p, Document d) throws Exception {
            int[] counter = {0};
            extractInline(p, d, d.getDocumentElement(), d.getDocumentElement(), counter);
        }

        void extractInline(Path p, Document d, Element root, Element e, int[] counter) throws Exception {
            for (Element c : children(e)) {
                if (c.getTagName().equals("aapt:attr")) {
                    Element content = children(c).get(0);
                    String base = p.getFileName().toString().replaceAll("\\.xml$", "");
                    String name = base + "__aapt_" + (counter[0]++);
                    Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                    Element nroot = (Element) nd.importNode(content, true);
                    NamedNodeMap ra = root.getAttributes();
                    for (int i = 0; i < ra.getLength(); i++) {
                        Attr a = (Attr) ra.item(i);
                        if (a.getName().startsWith("xmlns:") && !a.getName().equals("xmlns:aapt") && !nroot.hasAttribute(a.getName())) {
                            nroot.setAttribute(a.getName(), a.getValue());
                        }
                    }
                    nd.appendChild(nroot);
                    Path np = p.resolveSibling(name + ".xml");
                    docs.put(np, nd);
                    extractInline(np, nd, nroot, nroot, new int[]{0});
                    e.setAttribute(c.getAttribute("name"), "@" + type(p) + "/" + name);
                    e.removeChild(c);
                } else {
                    extractInline(p, d, root, c, counter);
                }
            }
        }

        void countDefinitions() {
            defined.clear();
            for (Map.Entry<Path, Document> e : docs.entrySet()) forEachDefinition(e.getKey(), e.getValue(), 1);
            Path appRes = appDir.resolve("res");
            if (Files.isDirectory(appRes)) {
                try (Stream<Path> s = Files.walk(appRes)) {
                    for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                        if (p.toString().endsWith(".xml")) forEachDefinition(p, parse(p), 1);
                        else define(type(p) + "/" + p.getFileName().toString().replaceAll("\\..*$", ""), 1);
                    }
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
            for (Path p : nonXmlFiles()) define(type(p) + "/" + p.getFileName().toString().replaceAll("\\..*$", ""), 1);
        }

        List<Path> nonXmlFiles() {
            List<Path> files = new ArrayList<>();
            try (Stream<Path> s = Files.walk(outDir.resolve("compat"))) {
                s.filter(f -> Files.isRegularFile(f) && !f.toString().endsWith(".xml")).forEach(files::add);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            return files;
        }

        void define(String key, int delta) {
            defined.merge(key, delta, Integer::sum);
        }

        void forEachDefinition(Path p, Document d, int delta) {
            Element root = d.getDocumentElement();
            String type = type(p);
            if (type.equals("values")) {
                for (Element e : children(root)) define(valueKey(e), delta);
            } else {
                define(type + "/" + p.getFileName().toString().replaceAll("\\.xml$", ""), delta);
            }
        }

        static String valueKey(Element e) {
            String tag = e.getTagName();
            String type = tag.equals("item") ? e.getAttribute("type")
                    : tag.equals("string-array") || tag.equals("integer-array") ? "array"
                    : tag.equals("declare-styleable") ? "styleable" : tag;
            return type + "/" + e.getAttribute("name");
        }

        boolean fwMissing(String type, String name) {
            return !fwPublic.contains(type + "/" + name);
        }

        /** Is a value (attribute value or text) naming a framework resource that is not public, or a dropped one? */
        boolean badValue(String v) {
            Matcher m = REF.matcher(v);
            while (m.find()) {
                String pkg = m.group(2), type = m.group(3), name = m.group(4);
                if (v.startsWith("@+")) continue;
                if ("android".equals(pkg)) {
                    if (!m.group(1).isEmpty() || fwMissing(type, name)) return true;
                } else if (pkg == null && missing.contains(type + "/" + name)) {
                    return true;
                }
            }
            m = ATTR_REF.matcher(v);
            while (m.find()) {
                if ("android".equals(m.group(1)) && fwMissing("attr", m.group(2))) return true;
            }
            return false;
        }

        boolean badAndroidName(String n) {
            return n.startsWith("android:") && fwMissing("attr", n.substring(8));
        }

        void fwFilter() {
            boolean changed = true;
            for (int pass = 0; changed && pass < 20; pass++) {
                changed = false;
                for (Path p : new ArrayList<>(docs.keySet())) {
                    Document d = docs.get(p);
                    Element root = d.getDocumentElement();
                    if (type(p).equals("values")) {
                        for (Element e : children(root)) {
                            String tag = e.getTagName();
                            if (tag.equals("declare-styleable")) {
                                for (Element a : children(e)) {
                                    String n = a.getAttribute("name");
                                    if (a.getTagName().equals("attr") && badAndroidName(n)) {
                                        a.setAttribute("name", "android_" + n.substring(8));
                                        a.setAttribute("format", "reference|string|integer|boolean|color|float|dimension|fraction");
                                        dropped.add(p + ": styleable attr " + n + " made local");
                                        changed = true;
                                    }
                                }
                                continue;
                            }
                            if (badValue(e.getAttribute("parent")) || e.getAttribute("parent").startsWith("android:")
                                    && fwMissing("style", e.getAttribute("parent").substring(8))) {
                                dropEntry(p, root, e);
                                changed = true;
                                continue;
                            }
                            if (tag.equals("style")) {
                                for (Element item : children(e)) {
                                    if (badAndroidName(item.getAttribute("name")) || badValue(item.getTextContent())) {
                                        e.removeChild(item);
                                        dropped.add(p + ": " + valueKey(e) + " item " + item.getAttribute("name"));
                                        changed = true;
                                    }
                                }
                                continue;
                            }
                            if (badValue(e.getTextContent())) {
                                dropEntry(p, root, e);
                                changed = true;
                            }
                        }
                    } else {
                        if (stripAttrs(p, root)) changed = true;
                        if (badValueAnywhere(root)) {
                            forEachDefinition(p, d, -1);
                            docs.remove(p);
                            dropped.add(p + ": file");
                            changed = true;
                        }
                    }
                }
                for (Map.Entry<String, Integer> e : defined.entrySet()) {
                    if (e.getValue() <= 0 && missing.add(e.getKey())) changed = true;
                }
            }
        }

        void dropEntry(Path p, Element root, Element e) {
            root.removeChild(e);
            define(valueKey(e), -1);
            dropped.add(p + ": " + valueKey(e));
        }

        boolean stripAttrs(Path p, Element e) {
            boolean changed = false;
            NamedNodeMap attrs = e.getAttributes();
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) attrs.item(i);
                if (badAndroidName(a.getName())) {
                    e.removeAttribute(a.getName());
                    dropped.add(p + ": attribute " + a.getName());
                    changed = true;
                }
            }
            for (Element c : children(e)) changed |= stripAttrs(p, c);
            return changed;
        }

        boolean badValueAnywhere(Element e) {
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                if (badValue(((Attr) attrs.item(i)).getValue())) return true;
            }
            for (Element c : children(e)) if (badValueAnywhere(c)) return true;
            return false;
        }

        void collectIds(Element e) {
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                String v = ((Attr) attrs.item(i)).getValue();
                if (v.startsWith("@+id/")) ids.add(v.substring(5));
            }
            for (Element c : children(e)) collectIds(c);
        }
    }

    // ---------------------------------------------------------------- link

    static void link(List<Lib> libs) throws Exception {
        Path appres = outDir.resolve("appres");
        deleteTree(appres);
        Path res = appDir.resolve("res");
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path dest = appres.resolve(res.relativize(p).toString());
                    Files.createDirectories(dest.getParent());
                    if (p.getFileName().toString().equals("public.xml") && attrType != 0x01) {
                        Matcher m = Pattern.compile("0x7f(0[0-9a-fA-F])([0-9a-fA-F]{4})").matcher(Files.readString(p));
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) {
                            int t = Integer.parseInt(m.group(1), 16);
                            m.appendReplacement(sb, String.format("0x7f%02x%s", swapType(t), m.group(2)));
                        }
                        m.appendTail(sb);
                        Files.writeString(dest, sb.toString());
                    } else {
                        Files.copy(p, dest);
                    }
                }
            }
        }
        Path rDir = outDir.resolve("r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", appDir.resolve("AndroidManifest.xml").toString()));
        if (Files.isDirectory(appres)) cmd.addAll(List.of("-S", appres.toString()));
        for (Lib lib : libs) {
            Path r = outDir.resolve("compat").resolve(lib.name).resolve("res");
            if (Files.isDirectory(r)) cmd.addAll(List.of("-S", r.toString()));
        }
        cmd.addAll(List.of("-S", outDir.resolve("ids/res").toString()));
        Path assets = appDir.resolve("assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-I", framework.toString(), "--output-text-symbols", outDir.toString(),
                "-J", rDir.toString(), "-F", outDir.resolve("resources.apk").toString()));
        Files.writeString(outDir.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("aapt failed; command in " + outDir.resolve("aapt-command.txt"));
        Files.copy(appDir.resolve("AndroidManifest.xml"), outDir.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);
    }

    static int swapType(int t) {
        return t == 0x01 ? attrType : t == attrType ? 0x01 : t;
    }

    static int swapId(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        return (id & 0xff00ffff) | (swapType(t) << 16);
    }

    // ---------------------------------------------------------------- type swap

    static void swapBack() throws IOException {
        Path apk = outDir.resolve("resources.apk"), tmp = outDir.resolve("resources.apk.tmp");
        try (ZipFile z = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(z.entries())) {
                byte[] data;
                try (InputStream in = z.getInputStream(e)) {
                    data = in.readAllBytes();
                }
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry ne = new ZipEntry(e.getName());
                ne.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    ne.setSize(data.length);
                    ne.setCompressedSize(data.length);
                    ne.setCrc(crc.getValue());
                }
                out.putNextEntry(ne);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        Pattern hex = Pattern.compile("0x7f(0[0-9a-f])([0-9a-f]{4})");
        List<Path> texts = new ArrayList<>(List.of(outDir.resolve("R.txt")));
        try (Stream<Path> s = Files.walk(outDir.resolve("r"))) {
            s.filter(f -> f.toString().endsWith(".java")).forEach(texts::add);
        }
        for (Path t : texts) {
            Matcher m = hex.matcher(Files.readString(t));
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, String.format("0x7f%02x%s", swapType(Integer.parseInt(m.group(1), 16)), m.group(2)));
            m.appendTail(sb);
            Files.writeString(t, sb.toString());
        }
    }

    static void swapValue(ByteBuffer b, int at) {
        int dataType = b.get(at + 3) & 0xff;
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) b.putInt(at + 4, swapId(b.getInt(at + 4)));
    }

    static void swapTable(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
        for (int pos = headerSize; pos < size; ) {
            int type = b.getShort(pos) & 0xffff, chunkSize = b.getInt(pos + 4);
            if (type == 0x0200) swapPackage(b, pos);
            pos += chunkSize;
        }
    }

    static void swapPackage(ByteBuffer b, int pkg) {
        int headerSize = b.getShort(pkg + 2) & 0xffff, size = b.getInt(pkg + 4);
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        // swap the type names at index (1 - 1) and (attrType - 1) of the type string pool
        int poolHeader = b.getShort(typeStrings + 2) & 0xffff;
        int i1 = typeStrings + poolHeader, i2 = typeStrings + poolHeader + 4 * (attrType - 1);
        int o1 = b.getInt(i1), o2 = b.getInt(i2);
        b.putInt(i1, o2);
        b.putInt(i2, o1);
        for (int pos = pkg + headerSize; pos < pkg + size; ) {
            int type = b.getShort(pos) & 0xffff, chunkHeader = b.getShort(pos + 2) & 0xffff, chunkSize = b.getInt(pos + 4);
            if (type == 0x0202) {
                b.put(pos + 8, (byte) swapType(b.get(pos + 8) & 0xff));
            } else if (type == 0x0201) {
                b.put(pos + 8, (byte) swapType(b.get(pos + 8) & 0xff));
                int flags = b.get(pos + 9) & 0xff;
                if (flags != 0) throw new IllegalStateException("sparse or offset16 type chunk");
                int count = b.getInt(pos + 12), entriesStart = pos + b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(pos + chunkHeader + 4 * i);
                    if (off == -1) continue;
                    int entry = entriesStart + off;
                    int entrySize = b.getShort(entry) & 0xffff, entryFlags = b.getShort(entry + 2) & 0xffff;
                    if ((entryFlags & 0x0001) != 0) {
                        b.putInt(entry + 8, swapId(b.getInt(entry + 8)));
                        int n = b.getInt(entry + 12);
                        for (int k = 0, map = entry + entrySize; k < n; k++, map += 12) {
                            b.putInt(map, swapId(b.getInt(map)));
                            swapValue(b, map + 4);
                        }
                    } else {
                        swapValue(b, entry + entrySize);
                    }
                }
            }
            pos += chunkSize;
        }
    }

    static void swapXml(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff, size = b.getInt(4);
        for (int pos = headerSize; pos < size; ) {
            int type = b.getShort(pos) & 0xffff, chunkHeader = b.getShort(pos + 2) & 0xffff, chunkSize = b.getInt(pos + 4);
            if (type == 0x0180) {
                for (int at = pos + chunkHeader; at < pos + chunkSize; at += 4) b.putInt(at, swapId(b.getInt(at)));
            } else if (type == 0x0102) {
                int ext = pos + chunkHeader;
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                swapValue(b, pos + chunkHeader + 4);
            }
            pos += chunkSize;
        }
    }

    // ---------------------------------------------------------------- library R classes

    static void writeLibraryRs(List<Lib> libs) throws IOException {
        Map<String, String> app = new HashMap<>();
        for (String line : Files.readAllLines(outDir.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) app.put(f[1] + " " + f[2], line);
        }
        String appPkg = manifestPackage();
        Set<String> done = new HashSet<>(Set.of(appPkg));
        int absent = 0;
        for (Lib lib : libs) {
            if (!Files.exists(lib.rTxt) || !done.add(lib.pkg)) continue;
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String line : Files.readAllLines(lib.rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String mine = app.get(f[1] + " " + f[2]);
                if (mine == null) {
                    absent++;
                    continue;
                }
                String value = mine.split(" ", 4)[3];
                StringBuilder sb = classes.computeIfAbsent(f[1], k -> new StringBuilder());
                if (f[0].equals("int[]")) sb.append("    public static final int[] ").append(f[2]).append(" = ").append(value).append(";\n");
                else sb.append("    public static final int ").append(f[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder java = new StringBuilder("/* Written by tools/AarRes.java: the library's own symbols, with the app's ids. */\n");
            java.append("package ").append(lib.pkg).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
                java.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
            }
            java.append("}\n");
            Path f = outDir.resolve("r").resolve(lib.pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, java.toString());
        }
        System.out.println("AarRes: R classes for " + (done.size() - 1) + " library packages; " + absent + " library symbols absent");
    }

    static String manifestPackage() throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(appDir.resolve("AndroidManifest.xml")));
        if (!m.find()) throw new IOException("no package in the manifest");
        return m.group(1);
    }

    // ---------------------------------------------------------------- XML helpers

    static Document parse(Path p) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(false);
            return f.newDocumentBuilder().parse(p.toFile());
        } catch (Exception e) {
            throw new RuntimeException("cannot parse " + p, e);
        }
    }

    static void write(Document d, Path p) throws Exception {
        Files.createDirectories(p.getParent());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream out = Files.newOutputStream(p)) {
            t.transform(new DOMSource(d), new StreamResult(out));
        }
    }

    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) list.add((Element) n);
        return list;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> walk = Files.walk(p)) {
            for (Path q : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
