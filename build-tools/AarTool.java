// Build helper: unpacks the AARs that Maven copied to target/aar-files, puts their classes into
// target/classes, runs Debian's aapt over the app's res and the AARs' res (making R, R.txt and
// resources.ap_), and writes each library's R class from its own R.txt with the final values.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarTool {
    /**
     * Expects three arguments in this order: the build output directory, the aapt program to run,
     * and the framework resource package given to aapt's -I; with fewer, it throws before anything
     * is written.
     */
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        String aapt = args[1];
        String frameworkRes = args[2];
        Path aarDir = target.resolve("aar-files");
        Path unpacked = target.resolve("aars");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        // A TreeMap keeps the library packages in name order, so the R classes are written in a
        // stable order. If two AARs declare the same package, the R.txt of the later one in sorted
        // order replaces the earlier one.
        Map<String, Path> libraryRTxt = new TreeMap<>();
        List<Path> aars = new ArrayList<>();
        // A missing aar-files directory is not an error: the loop runs over nothing and aapt still
        // runs over the app's own resources.
        if (Files.isDirectory(aarDir)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) { ds.forEach(aars::add); }
        }
        // Sorting fixes the unpack order. Later unzips overwrite existing files, so a class found
        // in two AARs is taken from the AAR whose file name sorts last; the -S order given to aapt
        // follows this order too.
        Collections.sort(aars);
        for (Path aar : aars) {
            // Only a trailing .aar is removed, so foo-1.2.aar unpacks to aars/foo-1.2.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = unpacked.resolve(name);
            // The .done marker is created only after every step below succeeds, so a run that
            // stops partway redoes this AAR next time. Deleting the marker forces a fresh unpack.
            Path stamp = out.resolve(".done");
            if (!Files.exists(stamp)) {
                // A null suffix copies every entry, keeping the AAR's own layout under
                // aars/<name>.
                unzip(aar, out, null);
                Path jar = out.resolve("classes.jar");
                // Only .class entries reach target/classes; other files inside classes.jar stay
                // behind.
                if (Files.exists(jar)) unzip(jar, classes, ".class");
                // Kotlin top-level functions (liveData, switchMap, ...) resolve only with the module files; Places 6 is built by a newer Kotlin than ours.
                if (Files.exists(jar) && !name.startsWith("places-")) unzip(jar, classes, ".kotlin_module");
                Path libs = out.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                        // Jars bundled under libs/ add their classes to target/classes the same
                        // way.
                        for (Path j : ds) unzip(j, classes, ".class");
                    }
                }
                // The resource XML is rewritten in place before the marker is made, so it is done
                // once per unpack.
                if (Files.isDirectory(out.resolve("res"))) fixResources(out.resolve("res"));
                Files.createFile(stamp);
            }
            // Places 6 declares <font> items in values/, which Debian's aapt v1 can't read; the app uses none of its resources.
            if (Files.isDirectory(out.resolve("res")) && !name.startsWith("places-")) resDirs.add(out.resolve("res"));
            Path rtxt = out.resolve("R.txt");
            Path manifest = out.resolve("AndroidManifest.xml");
            // A library gets its own R class only if it ships a non-empty R.txt and a manifest.
            // The first package="..." that the regex finds in that manifest is the package used.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) libraryRTxt.put(m.group(1), rtxt);
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Path symbols = target.resolve("aapt");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // With -m, aapt writes R.java under package folders in -J, and it writes the symbol table
        // as R.txt in the --output-text-symbols folder. With --auto-add-overlay, later -S folders
        // may add new resources, not only override existing ones. --extra-packages makes aapt
        // write one more R class in a library package. The manifest, res and assets paths are
        // relative, so the tool must be started from the module root.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m",
                "-M", "src/main/AndroidManifest.xml", "-I", frameworkRes, "--auto-add-overlay",
                "--max-res-version", "29", "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", "src/main/res",
                "--extra-packages", "com.velsalin.fireworklibrary"));
        // aapt's help says that for -S the first match from left to right wins, so the app's
        // src/main/res overrides every AAR, and AARs whose names sort earlier override those that
        // sort later.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        // stderr is merged into stdout and read to the end before waitFor, so aapt can't stall on
        // a full pipe. The text is shown only if aapt fails.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + output);
        // aapt's R.txt holds the final id of every resource in the merged set, keyed here as
        // type/name.
        Map<String, String> finalValues = readRTxt(symbols.resolve("R.txt"));
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) {
            // An AAR whose manifest names the app's own package gets no separate R; aapt's -J
            // output already has that class.
            if (e.getKey().equals("com.app.sugarcosmetics")) continue;
            writeLibraryR(e.getKey(), e.getValue(), finalValues, gen);
        }
    }

    /**
     * Each R.txt line has the form "int string app_name 0x7f010000", which becomes the key
     * string/app_name with the value 0x7f010000. The split limit of 4 keeps a styleable array's "{
     * ..., ... }" whole as the value. Lines with fewer parts are skipped, and for a repeated key
     * the last line wins.
     */
    static Map<String, String> readRTxt(Path file) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(file)) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) values.put(parts[1] + "/" + parts[2], parts[3]);
        }
        return values;
    }

    /**
     * The library's R.txt decides only which types and names appear; every value comes from the
     * app's final table. A name missing from that table is dropped. The fields are written without
     * final, so they are not compile-time constants.
     */
    static void writeLibraryR(String pkg, Path rtxt, Map<String, String> finalValues, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length != 4) continue;
            String value = finalValues.get(parts[1] + "/" + parts[2]);
            if (value == null) continue;
            // Column 0 picks the field type: a line "int[] styleable Foo { 0x1, 0x2 }" becomes
            // "public static int[] Foo = { 0x1, 0x2 };", and any other type is written as int.
            types.computeIfAbsent(parts[1], k -> new StringBuilder())
                 .append("    public static ").append(parts[0].equals("int[]") ? "int[]" : "int").append(' ')
                 .append(parts[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        // Dots in the package become folders, so a.b.c goes to gen/a/b/c/R.java, inside the same
        // source root as aapt's own R output.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.toString());
    }

    /**
     * Three regex rewrites. A self-closing <id name="x"/> becomes <item type="id" name="x"/>. An
     * <attr> whose name starts with android: loses its format attribute, whether format comes just
     * after the name or just before it. Other attribute layouts are left as they are.
     */
    static void fixResources(Path res) throws IOException {
        try (var files = Files.walk(res)) {
            // The cast lets for-each walk the filtered stream, and try-with-resources closes the
            // directory walk.
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f);
                String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                // Only files the rewrite changed are written back; the others keep their contents
                // and timestamps.
                if (!fixed.equals(text)) Files.writeString(f, fixed);
            }
        }
    }

    /**
     * With a null onlySuffix every file entry is copied; otherwise an entry's name must end with
     * the suffix.
     */
    static void unzip(Path zip, Path dest, String onlySuffix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                if (onlySuffix != null && !e.getName().endsWith(onlySuffix)) continue;
                // Entries under META-INF/versions/ are the extra copies in a multi-release jar, so
                // only the base version of each class is copied.
                if (e.getName().startsWith("META-INF/versions/")) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry named ../x normalizes to a path outside dest and is skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only the current entry, up to its end, and
                // overwrites any file already there.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
