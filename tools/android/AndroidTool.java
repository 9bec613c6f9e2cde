// Build helper for a Maven + Robolectric Android project. Java 17, no dependencies.
// Run as a single-file program:  java tools/android/AndroidTool.java <command> key=value ...
//
//   unpack-aars list=<file> out=<dir> classes=<dir>
//       list    : file written by maven-dependency-plugin:build-classpath (includeTypes=aar)
//       out     : each AAR is extracted to out/<artifactId-version>/ (res/, R.txt, AndroidManifest.xml, assets/ ...)
//       classes : classes.jar and libs/*.jar of every AAR are extracted here (-> the module's target/classes)
//
//   aapt aars=<dir> manifest=<file> res=<dir> framework=<apk> apk=<file> gen=<dir> work=<dir>
//        [assets=<dir>] [appR=generate|throwaway] [srcDirs=<dir>,<dir>] [aapt=aapt] [maxResApi=29] [aaptArgs=a,b]
//        [placeholders=key=value;key2=value2] [mergedManifest=<file>] [verbose=true]
//       Fills manifest placeholders (${applicationId} = package) into mergedManifest (default work/AndroidManifest.xml),
//       links the app's res with all AAR res (Debian aapt 1), writes the resource apk (.ap_) and
//       R.java for every library package (from each AAR's R.txt, ids from the linked table) into gen.
//       appR=throwaway: the app package's R.java (from aapt) goes to work/app-r, not to gen, so that an
//       R.java kept in src wins. Library packages whose R.java already exists in srcDirs are skipped.
//
//   stage src=<dir> out=<dir> list=<file> [exclude=<path>,<path>]
//       Links every file under src into out (same relative paths), except the paths named in list
//       (one path a line, relative to src, a folder or a file; '#' starts a comment) and in exclude.
//       The compilers read out, so the sources stay where they are.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Each command reads its settings from the shared opts map that main fills. The aapt command also
 * keeps frameworkAttrs, macros, publicIds and missingLog in static fields, so copyFiltered,
 * filterXml and writeLibraryR depend on aapt having set them first.
 */
public class AndroidTool {
    /**
     * Maps each option key to its raw string value; a key given twice keeps its last value.
     */
    static Map<String, String> opts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        if (args.length == 0) throw new IllegalArgumentException("command?");
        // Every argument after the command must contain '='. The key is the text before the first
        // '=' and the value is all the rest, so placeholders=a=1;b=2 keeps its inner '=' signs. An
        // argument without '=' throws StringIndexOutOfBoundsException in substring.
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            opts.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        switch (args[0]) {
            case "unpack-aars" -> unpackAars();
            case "aapt" -> aapt();
            case "stage" -> stage();
            default -> throw new IllegalArgumentException("unknown command " + args[0]);
        }
    }

    /**
     * For a required option, an absent key stops the run with an IllegalArgumentException that
     * names it, while k= yields the empty string.
     */
    static String opt(String k) {
        String v = opts.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k + "=");
        return v;
    }

    static String opt(String k, String def) { return opts.getOrDefault(k, def); }

    // ---------------------------------------------------------------- stage
    static void stage() throws IOException {
        // src is made absolute and normalized, so the links created below point at absolute paths
        // and relativize gives clean relative names.
        Path src = Paths.get(opt("src")).toAbsolutePath().normalize(), out = Paths.get(opt("out"));
        List<String> left = new ArrayList<>();
        // Each list line loses everything from '#' on, plus surrounding blanks and trailing
        // slashes, so 'gen/ # old' becomes 'gen'. Exclude entries are only trimmed.
        for (String l : Files.readAllLines(Paths.get(opt("list")))) {
            int hash = l.indexOf('#');
            String e = (hash >= 0 ? l.substring(0, hash) : l).trim();
            if (!e.isEmpty()) left.add(e.replaceAll("/+$", ""));
        }
        for (String e : opt("exclude", "").split(",")) if (!e.isBlank()) left.add(e.trim());
        // The previous staging tree is removed first, deepest paths first. Files.walk does not
        // follow links by default, so only the links and folders of out are deleted, not the
        // sources they point to.
        if (Files.exists(out)) try (Stream<Path> w = Files.walk(out)) {
            for (Path p : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
        int linked = 0;
        try (Stream<Path> w = Files.walk(src)) {
            for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString();
                // An entry drops a file when it equals the relative path, or when it is a folder
                // prefix followed by '/'. So 'app/foo' drops 'app/foo/A.java' but not
                // 'app/foobar/B.java'.
                if (left.stream().anyMatch(e -> rel.equals(e) || rel.startsWith(e + "/"))) continue;
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                // Each file becomes a symbolic link to its source, so edits in src show through
                // without restaging; only added or removed files and list changes need a new run.
                Files.createSymbolicLink(t, f);
                linked++;
            }
        }
        System.out.println("[android] staged " + linked + " source files into " + out);
    }

    // ---------------------------------------------------------------- unpack-aars
    static void unpackAars() throws IOException {
        Path out = Paths.get(opt("out")), classes = Paths.get(opt("classes"));
        String list = Files.readString(Paths.get(opt("list"))).trim();
        List<Path> aars = new ArrayList<>();
        // The classpath file is one line of paths joined by the platform path separator, and
        // entries not ending in .aar are ignored. The file name without .aar names each AAR's
        // folder and stamps.
        for (String p : list.split(Pattern.quote(File.pathSeparator))) if (p.endsWith(".aar")) aars.add(Paths.get(p));
        List<String> wanted = new ArrayList<>();
        for (Path aar : aars) wanted.add(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
        Path listed = out.resolve("aars.txt");
        // aars.txt records the previous run's list. When it differs in content or order, out and
        // classes are wiped entirely; on a first run there is no aars.txt and nothing is wiped.
        if (Files.exists(listed) && !Files.readAllLines(listed).equals(wanted)) {
            // the lock list changed: start from scratch so that no class of a removed version lingers
            System.out.println("[android] AAR list changed, re-extracting everything");
            deleteTree(out);
            deleteTree(classes);
        }
        Files.createDirectories(out);
        Files.createDirectories(classes);
        List<String> names = new ArrayList<>();
        int classFiles = 0;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            names.add(name);
            Path dest = out.resolve(name);
            Path stamp = dest.resolve(".unpacked");
            // An AAR is skipped only when its .unpacked stamp is at least as new as the AAR and
            // its .aar-<name> marker exists in classes. The stamp is written last, so an
            // extraction that stopped midway is redone from a cleared folder.
            boolean fresh = Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                    && Files.exists(classes.resolve(".aar-" + name));
            if (fresh) continue;
            deleteTree(dest);
            Files.createDirectories(dest);
            try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // The nested jar is read into memory because extractJar closes the stream
                        // it is given, and handing it zin would close the outer AAR stream. All
                        // AARs share one classes folder, so a later file with the same path
                        // overwrites an earlier one.
                        classFiles += extractJar(new ByteArrayInputStream(zin.readAllBytes()), classes);
                    } else {
                        Path t = safe(dest, n);
                        Files.createDirectories(t.getParent());
                        // Files.copy reads zin only to the end of the current entry, since
                        // ZipInputStream reports end of stream there.
                        Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            Files.writeString(classes.resolve(".aar-" + name), "");
            Files.writeString(stamp, "");
        }
        // Written after every AAR is handled, so the next run can compare its list against this
        // one.
        Files.write(out.resolve("aars.txt"), names);
        System.out.println("[android] " + aars.size() + " AARs in " + out + " (" + classFiles + " class entries extracted now)");
    }

    /**
     * Copies every file of a jar into classes and returns how many were written.
     * META-INF/MANIFEST.MF and any module-info.class are skipped, since any jar can carry them at
     * the same path.
     */
    static int extractJar(InputStream in, Path classes) throws IOException {
        int n = 0;
        try (ZipInputStream jin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jin.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")) continue;
                Path t = safe(classes, name);
                Files.createDirectories(t.getParent());
                Files.copy(jin, t, StandardCopyOption.REPLACE_EXISTING);
                n++;
            }
        }
        return n;
    }

    /**
     * Resolves a zip entry name under root and rejects any name that normalizes outside it. With
     * root out/lib, '../x' gives out/x, which does not start with out/lib, so IOException is
     * thrown.
     */
    static Path safe(Path root, String entry) throws IOException {
        Path t = root.resolve(entry).normalize();
        if (!t.startsWith(root.normalize())) throw new IOException("bad zip entry " + entry);
        return t;
    }

    /**
     * Removes p and everything under it, children before parents as Files.delete requires; a
     * missing p is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    // ---------------------------------------------------------------- aapt
    static Set<String> frameworkAttrs;
    static Map<String, String> macros = new HashMap<>();

    static void aapt() throws Exception {
        Path aarsDir = Paths.get(opt("aars"));
        Path manifest = Paths.get(opt("manifest"));
        Path framework = Paths.get(opt("framework"));
        Path apk = Paths.get(opt("apk"));
        Path gen = Paths.get(opt("gen"));
        Path work = Paths.get(opt("work"));
        String aaptExe = opt("aapt", "aapt");
        int maxResApi = Integer.parseInt(opt("maxResApi", "29"));
        // The app's own R.java goes to gen only with appR=generate; any other value, or none,
        // counts as throwaway.
        boolean generateAppR = opt("appR", "throwaway").equals("generate");

        // gen is cleared on every run, so each library R.java is rewritten and an R for a package
        // no longer linked disappears.
        deleteTree(work.resolve("res"));
        deleteTree(work.resolve("app-r"));
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.toAbsolutePath().getParent());

        // Must run before copyFiltered, because filterXml reads frameworkAttrs.
        frameworkAttrs = frameworkAttrs(aaptExe, framework, work);
        String appPackage = manifestPackage(manifest);

        // Manifest placeholders (aapt 1 knows none): ${applicationId} and placeholders=k=v;k2=v2
        String text = Files.readString(manifest).replace("${applicationId}", appPackage);
        // Each pair is split at its first '=', and pairs with no '=' or an empty key are ignored.
        // With placeholders=appName=Demo, ${appName} becomes Demo; any ${...} still left
        // afterwards stops the run.
        for (String kv : opt("placeholders", "").split(";")) {
            int eq = kv.indexOf('=');
            if (eq > 0) text = text.replace("${" + kv.substring(0, eq).trim() + "}", kv.substring(eq + 1).trim());
        }
        Matcher left = Pattern.compile("\\$\\{[A-Za-z0-9_.]+\\}").matcher(text);
        if (left.find()) throw new IllegalArgumentException("unresolved manifest placeholder " + left.group() + " in " + manifest);
        Path mergedManifest = Paths.get(opt("mergedManifest", work.resolve("AndroidManifest.xml").toString()));
        Files.createDirectories(mergedManifest.toAbsolutePath().getParent());
        Files.writeString(mergedManifest, text);
        // From here on, aapt reads the filled-in copy rather than the source manifest.
        manifest = mergedManifest;

        // Library order = order of the lock list (earlier wins in aapt 1 when a resource is defined twice).
        List<Path> libs = new ArrayList<>();
        // aars.txt comes from unpack-aars, which must therefore have run against the same aars
        // folder.
        for (String n : Files.readAllLines(aarsDir.resolve("aars.txt"))) if (!n.isBlank()) libs.add(aarsDir.resolve(n));

        // Collect <macro> definitions (aapt 2 only) from all value files, to inline them.
        List<Path> resDirs = new ArrayList<>();
        // App res folders come first, then library res folders in lock-list order. This order sets
        // both the numbered folder names and the -S order below.
        for (String r : opt("res").split(",")) if (Files.isDirectory(Paths.get(r))) resDirs.add(Paths.get(r));
        for (Path l : libs) if (Files.isDirectory(l.resolve("res"))) resDirs.add(l.resolve("res"));
        Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        // Only .xml files directly inside a folder whose name starts with values are scanned. All
        // definitions go into one map, so a later folder's macro replaces an earlier one with the
        // same name.
        for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) {
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = macroDef.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }

        // Copy every res dir through the aapt-1 compatibility filter.
        List<Path> filtered = new ArrayList<>();
        int i = 0;
        for (Path r : resDirs) {
            String label = r.getParent().getFileName().toString();
            // Folders are named index-label, where label is the folder holding res; src/main/res
            // as the third entry becomes 02-main. The index keeps names unique when labels repeat.
            Path dest = work.resolve("res").resolve(String.format("%02d-%s", i++, label));
            copyFiltered(r, dest, maxResApi);
            filtered.add(dest);
        }

        List<String> cmd = new ArrayList<>(List.of(aaptExe, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework.toString(), "-F", apk.toString(),
                "-J", work.resolve("app-r").toString(), "--output-text-symbols", work.toString()));
        for (Path f : filtered) { cmd.add("-S"); cmd.add(f.toString()); }
        String assets = opts.get("assets");
        if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
        String extra = opts.get("aaptArgs");
        // aaptArgs are split on commas and appended as separate arguments after the generated
        // ones.
        if (extra != null && !extra.isBlank()) cmd.addAll(Arrays.asList(extra.split(",")));
        Files.createDirectories(work.resolve("app-r"));
        run(cmd, work.resolve("aapt-command.txt"));

        // Linked symbol table of the app package: type -> name -> id
        Map<String, Map<String, String>> table = new HashMap<>();
        // aapt writes this R.txt into work because of --output-text-symbols. Only plain 'int type
        // name id' lines are kept: 'int string app_name 0x7f0e001b' gives table[string][app_name]
        // = 0x7f0e001b, while int[] and styleable index lines are skipped.
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4 && p[0].equals("int") && !p[1].equals("styleable"))
                table.computeIfAbsent(p[1], k -> new HashMap<>()).put(p[2], p[3]);
        }

        // The app package's R, and the R of each package named by aaptArgs' --extra-packages
        if (generateAppR) try (Stream<Path> s = Files.walk(work.resolve("app-r"))) {
            // Each R.java under app-r keeps its package path when copied, so
            // app-r/com/example/R.java lands at gen/com/example/R.java.
            for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                Path t = gen.resolve(work.resolve("app-r").relativize(r));
                Files.createDirectories(t.getParent());
                Files.copy(r, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }

        // R classes for library packages, AGP style: the symbols in each AAR's R.txt, ids from the table.
        List<Path> srcDirs = new ArrayList<>();
        for (String s : opt("srcDirs", "").split(",")) if (!s.isBlank()) srcDirs.add(Paths.get(s));
        // A TreeMap, so packages are written in name order. Several AARs sharing a package merge
        // their R.txt files into one R.java. Libraries with no R.txt, an empty one, or the app's
        // package are left out.
        Map<String, List<Path>> byPackage = new TreeMap<>();
        for (Path l : libs) {
            Path rtxt = l.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = manifestPackage(l.resolve("AndroidManifest.xml"));
            if (pkg.equals(appPackage)) continue;
            byPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
        }
        int missing = 0, written = 0;
        List<String> skipped = new ArrayList<>();
        for (var e : byPackage.entrySet()) {
            String rel = e.getKey().replace('.', '/') + "/R.java";
            // A package whose R.java already exists in any srcDirs folder is left to that file and
            // reported as kept.
            if (srcDirs.stream().anyMatch(d -> Files.exists(d.resolve(rel)))) { skipped.add(e.getKey()); continue; }
            missing += writeLibraryR(e.getKey(), e.getValue(), table, gen.resolve(rel));
            written++;
        }
        System.out.println("[android] linked " + (filtered.size()) + " res dirs -> " + apk + "; R for " + written
                + " library packages" + (skipped.isEmpty() ? "" : " (kept from src: " + skipped + ")")
                + (missing > 0 ? "; " + missing + " library symbols not in the linked table were set to 0 (see " + work.resolve("missing-symbols.txt") + ")" : ""));
    }

    static List<String> missingLog = new ArrayList<>();

    /**
     * Builds one R.java for pkg from the given R.txt files. Plain fields take their ids from the
     * linked table, and styleable arrays are rebuilt from linked attr ids. Returns how many
     * symbols were not found; each of these is set to 0x0.
     */
    static int writeLibraryR(String pkg, List<Path> rtxts, Map<String, Map<String, String>> table, Path out) throws IOException {
        // type -> (field -> value) ; styleables kept separately
        Map<String, Map<String, String>> fields = new TreeMap<>();
        Map<String, List<String[]>> styleables = new TreeMap<>(); // name -> children [childField, libId]
        int missing = 0;
        for (Path rtxt : rtxts) {
            // current names the styleable whose index lines follow, and currentIds holds the
            // library's own ids in that array. Both carry from an int[] line to the index lines
            // after it.
            String current = null; String[] currentIds = null;
            for (String line : Files.readAllLines(rtxt)) {
                if (line.isBlank()) continue;
                if (line.startsWith("int[] styleable ")) {
                    String rest = line.substring("int[] styleable ".length());
                    current = rest.substring(0, rest.indexOf(' ')).trim();
                    String body = rest.substring(rest.indexOf('{') + 1, rest.lastIndexOf('}')).trim();
                    // 'int[] styleable Foo { 0x0101014f, 0x7f040010 }' gives current Foo and two
                    // ids, while '{ }' gives an empty array.
                    currentIds = body.isEmpty() ? new String[0] : body.split("\\s*,\\s*");
                    styleables.putIfAbsent(current, new ArrayList<>());
                    continue;
                }
                String[] p = line.split(" ");
                if (p.length < 4) continue;
                if (p[1].equals("styleable")) {
                    // An index line counts only when it belongs to the array just read. 'int
                    // styleable Foo_bar 1' after Foo's array is kept with the library id at
                    // position 1, or 0x0 when the index is past the array end. A child already
                    // recorded, for instance from another R.txt, is not added twice.
                    if (current == null || !p[2].startsWith(current + "_")) continue;
                    int idx = Integer.parseInt(p[3]);
                    String libId = currentIds != null && idx < currentIds.length ? currentIds[idx] : "0x0";
                    List<String[]> ch = styleables.get(current);
                    if (ch.stream().noneMatch(c -> c[0].equals(p[2]))) ch.add(new String[]{p[2], libId, current});
                } else {
                    // Any other line ends the current styleable run. A symbol aapt did not link
                    // gets 0x0 and a missingLog line.
                    current = null;
                    String v = table.getOrDefault(p[1], Map.of()).get(p[2]);
                    if (v == null) { missing++; missingLog.add(pkg + " " + p[1] + " " + p[2]); v = "0x0"; }
                    // Nested TreeMaps sort the classes by type and the fields by name, and a
                    // symbol repeated across R.txt files collapses to one field.
                    fields.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], v);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("/* Generated by tools/android/AndroidTool.java from the AAR's R.txt and the linked resource table. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (var t : fields.entrySet()) {
            sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
            for (var f : t.getValue().entrySet())
                sb.append("        public static final int ").append(f.getKey()).append(" = ").append(f.getValue()).append(";\n");
            sb.append("    }\n");
        }
        if (!styleables.isEmpty()) {
            sb.append("    public static final class styleable {\n        private styleable() {}\n");
            Map<String, String> attrs = table.getOrDefault("attr", Map.of());
            for (var s : styleables.entrySet()) {
                String name = s.getKey();
                List<long[]> order = new ArrayList<>(); // [id, childIndex]
                List<String[]> ch = s.getValue();
                for (int k = 0; k < ch.size(); k++) {
                    // The attr part is whatever follows 'Name_', so child Foo_android_text of Foo
                    // gives android_text.
                    String attr = ch.get(k)[0].substring(name.length() + 1);
                    long id;
                    if (attr.startsWith("android_")) id = Long.decode(ch.get(k)[1]); // framework id, fixed forever
                    else {
                        // Other attrs take their linked id. An attr aapt did not link counts as
                        // missing, gets id 0 and so sorts first.
                        String v = attrs.get(attr);
                        if (v == null) { missing++; missingLog.add(pkg + " styleable-attr " + ch.get(k)[0]); v = "0x0"; }
                        id = Long.decode(v);
                    }
                    order.add(new long[]{id, k});
                }
                // Children are ordered by id, and each index field is renumbered to its new
                // position so it matches the sorted array. For example, Foo_x at 0x7f040010 and
                // Foo_android_text at 0x0101014f give { 0x0101014f, 0x7f040010 }, with
                // Foo_android_text = 0 and Foo_x = 1.
                order.sort(Comparator.comparingLong(a -> a[0]));
                sb.append("        public static final int[] ").append(name).append(" = {");
                // %08x pads each id to eight hex digits, so 0 prints as 0x00000000.
                for (int k = 0; k < order.size(); k++) sb.append(k == 0 ? " " : ", ").append(String.format("0x%08x", order.get(k)[0]));
                sb.append(" };\n");
                for (int k = 0; k < order.size(); k++)
                    sb.append("        public static final int ").append(ch.get((int) order.get(k)[1])[0]).append(" = ").append(k).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
        // missingLog is static and shared by all packages, so after each package the file is
        // rewritten with every line collected so far. The folder comes from the work option, since
        // it is not passed in.
        if (!missingLog.isEmpty()) Files.write(Paths.get(opt("work")).resolve("missing-symbols.txt"), missingLog);
        return missing;
    }

    /**
     * Runs cmd with stderr merged into stdout and reads all output before waitFor, so the process
     * cannot block on a full pipe. The command line is logged first and stays on disk when aapt
     * fails.
     */
    static void run(List<String> cmd, Path log) throws Exception {
        Files.writeString(log, String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // shown on failure, or always with verbose=true
        String shown = output.lines().filter(l -> !l.isBlank()).collect(Collectors.joining("\n"));
        if (rc != 0) {
            System.err.println(shown);
            throw new RuntimeException("aapt failed (exit " + rc + "); command in " + log);
        }
        if (!shown.isEmpty() && Boolean.parseBoolean(opt("verbose", "false"))) System.out.println(shown);
    }

    /**
     * Takes the first package="..." attribute anywhere in the file by pattern rather than by
     * parsing XML; a file without one throws IOException.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package= in " + manifest);
        return m.group(1);
    }

    /** Names of the attrs defined by the framework apk aapt links against (cached in work/). */
    static Set<String> frameworkAttrs(String aaptExe, Path framework, Path work) throws Exception {
        // The cached list is reused while it is at least as new as the framework apk.
        Path cache = work.resolve("framework-attrs.txt");
        if (Files.exists(cache) && Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(framework)) >= 0)
            return new HashSet<>(Files.readAllLines(cache));
        Files.createDirectories(work);
        // Success is judged by the count of names found, not by the exit code: fewer than 1000
        // attr names throws and writes no cache.
        Process p = new ProcessBuilder(aaptExe, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Set<String> names = new TreeSet<>();
        // A line like 'spec resource 0x01010000 android:attr/theme' yields theme.
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) names.add(m.group(1));
        p.waitFor();
        if (names.size() < 1000) throw new IOException("could not list attrs of " + framework);
        Files.write(cache, names);
        return names;
    }

    // ---------------------------------------------------------------- aapt-1 compatibility filter
    static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)(?=-|$)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", Pattern.DOTALL);
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");
    static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)name=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/>|>)");
    static final Pattern ANDROID_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-+0-9.]+%p?)\\s*</dimen>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /**
     * Copies one res folder into dest, subfolder by subfolder. XML files go through filterXml and
     * other files are copied unchanged. Ids named by <public type="id"> in its values files are
     * then declared in a generated values file.
     */
    static void copyFiltered(Path res, Path dest, int maxResApi) throws IOException {
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path dir : dirs) {
                if (!Files.isDirectory(dir)) continue;
                String dn = dir.getFileName().toString();
                Matcher q = QUALIFIER_API.matcher(dn);
                // A folder whose -vNN qualifier exceeds maxResApi is left out: with 29, values-v31
                // is dropped, while values-v21 and drawable-v26-night are kept.
                if (q.find() && Integer.parseInt(q.group(1)) > maxResApi) continue; // framework apk is API 29
                boolean values = dn.equals("values") || dn.startsWith("values-");
                try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
                    for (Path f : files) {
                        // Files whose names start with '.' are skipped.
                        if (!Files.isRegularFile(f) || f.getFileName().toString().startsWith(".")) continue;
                        Path t = dest.resolve(dn).resolve(f.getFileName().toString());
                        Files.createDirectories(t.getParent());
                        if (f.toString().endsWith(".xml")) Files.writeString(t, filterXml(Files.readString(f), values));
                        else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                        if (values) {
                            // The ids are read from the unfiltered source file.
                            Matcher m = PUBLIC_ID.matcher(Files.readString(f));
                            while (m.find()) publicIds.add(m.group(1));
                        }
                    }
                }
            }
        }
        // publicIds is static and cleared after writing, so each res folder gets only the ids from
        // its own values files. A folder without any gets no extra file.
        if (!publicIds.isEmpty()) {
            // aapt 1: <public type="id"> needs the id defined in values, @+id in a layout is not enough
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : publicIds) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.createDirectories(dest.resolve("values"));
            Files.writeString(dest.resolve("values").resolve("zz-public-ids.xml"), sb.append("</resources>\n").toString());
            publicIds.clear();
        }
    }

    static final Set<String> publicIds = new TreeSet<>();
    static final Pattern PUBLIC_ID = Pattern.compile("<public\\s+type=\"id\"\\s+name=\"([^\"]+)\"");

    /**
     * values says whether the text came from a values folder; only such files get the rewrites
     * after the early return.
     */
    static String filterXml(String s, boolean values) {
        if (s.contains("@macro/")) {
            // Up to five rounds expand macros that refer to other macros, and a macro with no
            // known definition stays as written. quoteReplacement keeps '$' and backslashes in
            // macro text literal.
            for (int round = 0; round < 5 && s.contains("@macro/"); round++)
                s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        }
        // XML attributes android:foo="..." the framework apk does not know (e.g. android:lStar, API 31)
        s = XML_ANDROID_ATTR.matcher(s).replaceAll(m -> frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        if (!values) return s.replace("\"@id/", "\"@+id/"); // aapt 1 rejects forward @id references
        // Values files lose their <macro> definitions, whose uses were expanded above.
        s = MACRO_DEF.matcher(s).replaceAll("");
        // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <dimen name="w">50%p</dimen> becomes <item name="w" type="dimen"
        // format="fraction">50%p</item>.
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // <attr name="android:x" format=".."/>: aapt 1 refuses to redefine a framework attr; unknown ones are dropped
        StringBuilder sb = new StringBuilder();
        // A manual scan replaces replaceAll so that a dropped <attr> with a body can skip to its
        // </attr>. Known framework attrs are kept with their format attribute removed, unknown
        // self-closing ones are dropped, and the text between matches is copied through.
        Matcher m = ANDROID_ATTR_TAG.matcher(s);
        int last = 0;
        while (m.find()) {
            if (m.start() < last) continue; // inside a dropped <attr> body
            sb.append(s, last, m.start());
            last = m.end();
            if (frameworkAttrs.contains(m.group(2))) {
                sb.append(FORMAT.matcher(m.group()).replaceAll(""));
            } else if (m.group(4).equals(">")) {
                int close = s.indexOf("</attr>", m.end());
                last = close + "</attr>".length();
            }
        }
        sb.append(s.substring(last));
        s = sb.toString();
        // Style items that set a framework attr missing from frameworkAttrs are removed together
        // with their value, up to the closing </item>.
        s = ANDROID_ITEM.matcher(s).replaceAll(mm -> frameworkAttrs.contains(mm.group(1)) ? Matcher.quoteReplacement(mm.group()) : "");
        return s;
    }
}
