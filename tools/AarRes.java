// Build step run by exec-maven-plugin (no Android SDK here): unpacks the AARs that Maven
// resolved, puts their classes in target/classes, links the app's and the AARs' resources with
// Debian's aapt, writes the R classes and Robolectric's test_config.properties.
// Arguments: <aar list file> <src/main> <target dir> <framework-res.apk>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarRes {
    public static void main(String[] args) throws Exception {
        // The list file holds AAR paths joined by the platform path separator, for example
        // "a.aar:b.aar" on Unix; an empty file gives no libraries.
        String list = Files.readString(Path.of(args[0])).trim();
        Path main = Path.of(args[1]).toAbsolutePath(), target = Path.of(args[2]).toAbsolutePath();
        String framework = args[3];
        Path classes = target.resolve("classes"), work = target.resolve("aar");
        Path rDir = target.resolve("generated-sources/r"), symbols = target.resolve("r-symbols");
        // Clears earlier outputs so stale R files or library resources don't linger; classes is
        // kept and only added to.
        deleteTree(work); deleteTree(rDir); deleteTree(symbols);
        Files.createDirectories(classes); Files.createDirectories(rDir); Files.createDirectories(symbols);

        // app resources first, so they win over the libraries' on overlay
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", main.resolve("AndroidManifest.xml").toString(), "-I", framework,
                "-F", target.resolve("alfila.ap_").toString()));
        // The app's res goes through copyRes too, and its -S comes before every library's.
        Path appRes = work.resolve("app/res");
        copyRes(main.resolve("res"), appRes);
        cmd.addAll(List.of("-S", appRes.toString()));

        Map<String, Set<String>> libNames = new LinkedHashMap<>();
        for (String aar : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            Path dir = work.resolve(Path.of(aar).getFileName().toString().replace(".aar", ""));
            unzip(Path.of(aar), dir);
            // Jar contents go straight into target/classes, and later jars overwrite entries with
            // the same name.
            for (Path jar : jarsOf(dir)) unzip(jar, classes);
            String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
            Path rtxt = dir.resolve("R.txt");
            if (pkg != null && Files.exists(rtxt)) {
                // Names are grouped by manifest package, so AARs that declare the same package
                // merge their sets.
                Set<String> names = libNames.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
                for (String line : Files.readAllLines(rtxt)) {
                    String[] f = line.split(" ");
                    // An R.txt line such as "int string app_name 0x7f..." gives the key "string
                    // app_name", which writeR matches on.
                    if (f.length > 2) names.add(f[1] + " " + f[2]);
                }
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                // Each library's res is copied to its own res-<folder> and added as one more -S
                // after the app's.
                Path res = work.resolve("res-" + dir.getFileName());
                Files.createDirectories(res);
                copyRes(dir.resolve("res"), res);
                cmd.addAll(List.of("-S", res.toString()));
            }
        }
        // --output-text-symbols writes the merged R.txt that is read below, and -J receives the
        // generated R.java.
        cmd.addAll(List.of("--output-text-symbols", symbols.toString(), "-J", rDir.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build, and the message shows the full command.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // aapt v1 writes the app's R.java at the top of -J: move it into its package folder
        Path appR = rDir.resolve("com/valviria/alfila/R.java");
        Files.createDirectories(appR.getParent());
        Files.move(rDir.resolve("R.java"), appR, StandardCopyOption.REPLACE_EXISTING);

        // One R class per library package, with only its own names, values from the app's R.txt
        List<String> appSymbols = Files.readAllLines(symbols.resolve("R.txt"));
        for (Map.Entry<String, Set<String>> lib : libNames.entrySet()) {
            // The app's own package is skipped because its R.java was already moved into place
            // above.
            if (lib.getKey().equals("com.valviria.alfila")) continue;
            writeR(rDir, lib.getKey(), appSymbols, lib.getValue());
        }

        Path cfg = target.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Robolectric reads this file from the test classpath to find the manifest and the linked
        // resource APK.
        Files.writeString(cfg, "android_merged_manifest=" + main.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("alfila.ap_") + "\n"
                + "android_custom_package=com.valviria.alfila\n");
    }

    static void writeR(Path rDir, String pkg, List<String> symbols, Set<String> names) throws IOException {
        // The TreeMap orders the nested classes alphabetically by resource type.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : symbols) {
            // "int id name 0x7f..." or "int[] styleable name { ... }"
            String[] f = line.split(" ", 4);
            // The limit of 4 keeps the whole value or array in f[3], and any line whose type and
            // name the library didn't declare is dropped.
            if (f.length < 4 || !names.contains(f[1] + " " + f[2])) continue;
            // "int[] styleable Foo { 0x7f010001, 0x7f010002 }" has its braces stripped and then
            // rewrapped as a Java array initializer, while plain ints keep f[3] as is.
            String value = f[0].equals("int[]") ? "{ " + f[3].replaceAll("^\\{|\\}$", "").trim() + " }" : f[3];
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static ").append(f[0]).append(' ').append(f[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> out.append("  public static final class ").append(type)
                .append(" {\n").append(body).append("  }\n"));
        out.append("}\n");
        // Dots in the package name become folders, so com.example gives com/example/R.java.
        Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out);
    }

    // Copies a res folder with the fixes that aapt v1 needs on newer resources.
    static void copyRes(Path from, Path to) throws IOException {
        Pattern idItem = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
        Pattern attrTag = Pattern.compile("<attr\\s[^>]*>");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path src : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Resolving the relative path as a string lets it work even when the source and
                // destination file systems differ.
                Path dst = to.resolve(from.relativize(src).toString());
                Files.createDirectories(dst.getParent());
                if (!src.toString().endsWith(".xml")) { Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING); continue; }
                String text = Files.readString(src, StandardCharsets.UTF_8);
                if (src.getParent().getFileName().toString().startsWith("values")) {
                    // In values folders, <id name="x"/> is rewritten as the older <item type="id"
                    // name="x"/> form.
                    text = idItem.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    // Only attr tags naming an android: attribute lose their format;
                    // quoteReplacement keeps any $ or \ in the tag literal.
                    text = attrTag.matcher(text).replaceAll(m -> Matcher.quoteReplacement(m.group().contains("name=\"android:")
                            ? m.group().replaceAll("\\s+format=\"[^\"]*\"", "") : m.group()));
                } else {
                    // In layouts and other XML, "@id/ references become "@+id/, so aapt creates
                    // ids that are used before they are declared.
                    text = text.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(dst, text, StandardCharsets.UTF_8);
            }
        }
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        // Classes come from classes.jar plus any .jar directly inside libs.
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
        return jars;
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The first package attribute anywhere in the manifest text is taken.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dst = to.resolve(e.getName()).normalize();
                // Entries resolving outside the target are skipped, and each jar's MANIFEST.MF is
                // skipped so jars unpacked into classes don't replace one another's.
                if (!dst.startsWith(to) || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                if (e.isDirectory()) { Files.createDirectories(dst); continue; }
                Files.createDirectories(dst.getParent());
                Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
