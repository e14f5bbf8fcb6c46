/*
 * Source files, AAR contents and aapt's output all pass through here in a fixed order. main copies
 * the sources, then unpacks each AAR once and skips it on later runs while its marker file stays.
 * It gathers each library's name, package and res folder, orders them and hands them to one aapt
 * run. writeRClasses must come after that run, because it reads the R.java and R.txt that aapt
 * wrote. The framework attribute set is filled on first use and shared by every rewriteXml call in
 * the run.
 */
import java.io.*;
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
 * Build step run by Maven in generate-sources (the Android Gradle plugin's part, done by hand):
 * 1. copies src/main/java into target/build-src, leaving out the files named in not-in-build.txt;
 * 2. unpacks each AAR of target/aars: its classes into target/classes, its res into
 *    target/aar-res (rewritten where aapt 1 against the API 29 framework refuses them);
 * 3. runs Debian's aapt over the app's res and the libraries' res into target/resources.ap_;
 * 4. writes the R classes: the app's (final) and one per library package (non-final).
 */
public class PrepareAndroid {
    /**
     * Passed to aapt as --custom-package, so the app's R.java is written under this package's
     * folder; a library with this same package gets no R of its own.
     */
    static final String R_PACKAGE = "com.simpplr.cb.softbanksbgi";
    /**
     * Given to aapt with -I and also dumped once to learn which android: attributes exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Stays null until frameworkAttrs() first runs, then holds the names for the rest of the run.
     */
    static Set<String> frameworkAttrs;

    /**
     * args[0] is the project folder and args[1] the build output folder.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        copySources(base, target.resolve("build-src"));

        Path aars = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path aarRes = target.resolve("aar-res");
        Files.createDirectories(classes);
        Files.createDirectories(aarRes);
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting by file name gives a fixed order, which the later stable sort keeps among
            // libraries of equal rank.
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String[]> libs = new ArrayList<>(); // name, package, res dir
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarRes.resolve(name);
            // The marker is written only after unpackAar returns, so an unpack that threw runs
            // again on the next build.
            if (!Files.exists(out.resolve(".done"))) {
                unpackAar(aar, out, classes);
                Files.writeString(out.resolve(".done"), "");
            }
            // The package may be empty when the manifest had no package attribute; writeRClasses
            // skips such libraries.
            String pkg = Files.readString(out.resolve("package")).trim();
            libs.add(new String[] {name, pkg, out.resolve("res").toString()});
        }
        // Lower rank comes earlier in the -S list: material first, core- libraries last, all
        // others at 50 between them.
        libs.sort(Comparator.comparingInt(l -> resRank(l[0])));

        Path gen = target.resolve("aapt-gen");
        Files.createDirectories(gen);
        // -m puts R.java under package folders in -J; --output-text-symbols writes the R.txt that
        // writeRClasses reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
        for (String[] l : libs) {
            // Only libraries that have a res folder are passed, since -S takes a folder.
            if (Files.isDirectory(Paths.get(l[2]))) {
                cmd.add("-S");
                cmd.add(l[2]);
            }
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        cmd.addAll(List.of("--custom-package", R_PACKAGE, "-J", gen.toString(),
                "--output-text-symbols", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed aapt stops the build here, before R classes are written from missing or old
        // output.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        writeRClasses(gen, target.resolve("generated-sources/r"), libs, aarRes);
    }

    /**
     * The first matching prefix wins, so "appcompat-resources-1.6.1" gets 1 before the
     * "appcompat-" test can give it 2; "core-ktx-1.9.0" gets 100 and "lifecycle-runtime-2.6.1"
     * gets 50.
     */
    static int resRank(String name) {
        String[] order = {"material", "appcompat-resources", "appcompat", "constraintlayout", "recyclerview"};
        for (int i = 0; i < order.length; i++) {
            if (name.startsWith(order[i] + "-")) return i;
        }
        return name.startsWith("core-") ? 100 : 50;
    }

    static void copySources(Path base, Path dest) throws IOException {
        Path src = base.resolve("src/main/java");
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("not-in-build.txt");
        // Blank lines and lines starting with # are ignored; the others are matched against the
        // path relative to src/main/java, as in com/x/Foo.java.
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
            }
        }
        // Clearing the destination first means a source removed or newly listed as excluded leaves
        // no stale copy.
        deleteTree(dest);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString();
                if (excluded.contains(rel)) continue;
                Path to = dest.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits each folder's contents before the folder, so every folder is
            // empty when deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void unpackAar(Path aar, Path out, Path classes) throws Exception {
        deleteTree(out);
        Files.createDirectories(out);
        String pkg = "";
        // A TreeMap handles the res entries in name order.
        Map<String, byte[]> res = new TreeMap<>();
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                byte[] data = zip.getInputStream(e).readAllBytes();
                // All jars go into the one classes folder; a later entry with the same path
                // overwrites an earlier one.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unpackJar(data, classes);
                } else if (n.equals("AndroidManifest.xml")) {
                    // The first package attribute found in the manifest text is taken; without one
                    // the package stays empty.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    Files.write(out.resolve("R.txt"), data);
                } else if (n.startsWith("res/")) {
                    res.put(n, data);
                }
            }
        }
        Files.writeString(out.resolve("package"), pkg);
        // An empty R.txt lets writeRClasses read a file for every library.
        if (!Files.exists(out.resolve("R.txt"))) Files.writeString(out.resolve("R.txt"), "");
        // first pass: material's macros
        Map<String, String> macros = new HashMap<>();
        // Every values folder is scanned before any file is rewritten, so a macro may be used in
        // any file; a later definition of the same name replaces an earlier one.
        for (Map.Entry<String, byte[]> e : res.entrySet()) {
            if (!e.getKey().startsWith("res/values")) continue;
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>")
                    .matcher(new String(e.getValue(), StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        for (Map.Entry<String, byte[]> e : res.entrySet()) {
            String n = e.getKey();
            String folder = n.split("/")[1];
            // The -vNN qualifier must end the folder name or be followed by a dash: "values-v31"
            // and "values-night-v30" are skipped, "drawable-v21" is kept.
            Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            byte[] data = e.getValue();
            if (n.endsWith(".xml")) {
                String text = new String(data, StandardCharsets.UTF_8);
                for (Map.Entry<String, String> m : macros.entrySet()) {
                    // Matching the closing < or quote keeps "@macro/foo" from also replacing the
                    // start of "@macro/foobar".
                    text = text.replace("@macro/" + m.getKey() + "<", m.getValue() + "<")
                            .replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"");
                }
                data = rewriteXml(text, folder.startsWith("values"));
            }
            Path to = out.resolve(n);
            Files.createDirectories(to.getParent());
            Files.write(to, data);
        }
    }

    static void unpackJar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(jar))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // META-INF entries are dropped except .kotlin_module files, which carry the Kotlin
                // module's package layout.
                if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
                Path to = classes.resolve(n);
                Files.createDirectories(to.getParent());
                Files.write(to, zin.readAllBytes());
            }
        }
    }

    static Set<String> frameworkAttrs() throws Exception {
        if (frameworkAttrs == null) {
            frameworkAttrs = new HashSet<>();
            // stderr is merged and the whole output read before waitFor, so the process cannot
            // stall on a full pipe; lines such as "android:attr/name:" give the names.
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+):").matcher(new String(p.getInputStream().readAllBytes()));
            while (m.find()) frameworkAttrs.add(m.group(1));
            p.waitFor();
        }
        return frameworkAttrs;
    }

    static byte[] rewriteXml(String text, boolean values) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        Set<String> fw = frameworkAttrs();
        List<Element> all = new ArrayList<>();
        // getElementsByTagName gives a live list, so it is copied before elements are renamed or
        // removed.
        NodeList nl = doc.getElementsByTagName("*");
        for (int i = 0; i < nl.getLength(); i++) all.add((Element) nl.item(i));
        for (Element el : all) {
            if (values) {
                String tag = el.getTagName();
                String name = el.getAttribute("name");
                boolean android = name.startsWith("android:");
                String attrName = android ? name.substring(8) : null;
                if (tag.equals("macro")) {
                    // Macro definitions are removed because their uses were already replaced by
                    // their values.
                    el.getParentNode().removeChild(el);
                } else if (tag.equals("id")) {
                    // An <id> element becomes <item type="id"> with the same name.
                    Element item = (Element) doc.renameNode(el, null, "item");
                    item.setAttribute("type", "id");
                } else if (tag.equals("dimen") && el.getTextContent().trim().endsWith("%")) {
                    Element item = (Element) doc.renameNode(el, null, "item");
                    item.setAttribute("type", "dimen");
                    item.setAttribute("format", "fraction");
                } else if (tag.equals("attr") && android) {
                    // lStar is checked before the framework set and turned into a local float
                    // attribute named android_lStar.
                    if (attrName.equals("lStar")) {
                        el.setAttribute("name", "android_lStar");
                        el.setAttribute("format", "float");
                    } else if (!fw.contains(attrName)) {
                        el.getParentNode().removeChild(el);
                    } else if (el.getParentNode() instanceof Element
                            && ((Element) el.getParentNode()).getTagName().equals("declare-styleable")) {
                        // Inside a declare-styleable, an existing framework attribute keeps only
                        // its name, so it refers to the framework attribute and declares no format
                        // of its own.
                        el.removeAttribute("format");
                    }
                } else if (tag.equals("item") && android && !fw.contains(attrName)) {
                    el.getParentNode().removeChild(el);
                }
            } else {
                NamedNodeMap attrs = el.getAttributes();
                List<Attr> drop = new ArrayList<>();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr a = (Attr) attrs.item(i);
                    // In non-values files, android: attributes the framework lacks are dropped,
                    // and "@id/title" becomes "@+id/title" so the id is created where it is used.
                    if (ANDROID_NS.equals(a.getNamespaceURI()) && !fw.contains(a.getLocalName())) drop.add(a);
                    else if (a.getValue().startsWith("@id/")) a.setValue("@+id/" + a.getValue().substring(4));
                }
                // Removal waits until the loop ends, since removing from the attribute map while
                // indexing it would shift the remaining entries.
                for (Attr a : drop) el.removeAttributeNode(a);
            }
        }
        // A transformer with no stylesheet writes the changed document back out as XML.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        t.transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }

    /** The app's R as aapt wrote it (all final); one R per library package with the names in its R.txt. */
    static void writeRClasses(Path gen, Path out, List<String[]> libs, Path aarRes) throws IOException {
        deleteTree(out);
        Path appR = gen.resolve(R_PACKAGE.replace('.', '/')).resolve("R.java");
        Path appOut = out.resolve(R_PACKAGE.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appOut.getParent());
        // The app's R is copied unchanged, with the final values aapt wrote.
        Files.copy(appR, appOut);

        // type -> name -> value line from the linked R.txt
        Map<String, Map<String, String>> linked = new HashMap<>();
        for (String line : Files.readAllLines(gen.resolve("R.txt"))) {
            // A line such as "int id title 0x7f0a0001" gives class id, name title and the value
            // "int 0x7f0a0001"; a styleable line keeps its whole { ... } list as the fourth part.
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            linked.computeIfAbsent(parts[1], k -> new LinkedHashMap<>()).put(parts[2], parts[0] + " " + parts[3]);
        }
        Map<String, Map<String, Set<String>>> byPackage = new TreeMap<>();
        for (String[] l : libs) {
            // Libraries without a package, or with the app's package, get no R of their own.
            if (l[1].isEmpty() || l[1].equals(R_PACKAGE)) continue;
            // Libraries sharing a package merge into one R, with classes and names in sorted
            // order.
            Map<String, Set<String>> types = byPackage.computeIfAbsent(l[1], k -> new TreeMap<>());
            for (String line : Files.readAllLines(aarRes.resolve(l[0]).resolve("R.txt"))) {
                String[] parts = line.split(" ", 4);
                if (parts.length < 4) continue;
                // A library's R.txt supplies only names; every value comes from aapt's linked
                // R.txt.
                types.computeIfAbsent(parts[1], k -> new TreeSet<>()).add(parts[2]);
            }
        }
        for (Map.Entry<String, Map<String, Set<String>>> pkg : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> type : pkg.getValue().entrySet()) {
                sb.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    String v = linked.getOrDefault(type.getKey(), Map.of()).get(name);
                    // A name that aapt did not link is left out of the library's R.
                    if (v == null) continue;
                    String[] tv = v.split(" ", 2);
                    // An array value such as "{ 0x1, 0x2 }" is written as "new int[] { 0x1, 0x2
                    // }"; any other value is written as it stands.
                    String value = tv[1].startsWith("{") ? "new int[] " + tv[1] : tv[1];
                    sb.append("        public static ").append(tv[0]).append(' ').append(name)
                            .append(" = ").append(value).append(";\n");
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path f = out.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }
}
