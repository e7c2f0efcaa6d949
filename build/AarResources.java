/*
 * Prepares Android library code and resources for a plain Java build. main collects the .aar
 * paths, unpacks each library once, copies its jar classes into target/classes and adds its res
 * folder to one aapt command. aapt writes the app's R and the symbol table target/R.txt. main
 * turns that table into an id lookup, then rewrites each library's R.txt with those ids as an R
 * class for the library's package.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources): unpacks the Android libraries (AARs) that
 * target/aars.txt lists, copies their classes into target/classes, compiles src/main/res with the libraries'
 * resources through Debian's aapt into target/resources.apk and the app's R, and writes each library's R
 * from its R.txt with the ids aapt assigned.
 */
public class AarResources {
    // Their res use <id> tags that aapt v1 rejects; the app declares the ids they need.
    static final Set<String> SKIP_RES = Set.of("lifecycle-runtime", "lifecycle-viewmodel", "savedstate");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path classes = target.resolve("classes"), aarDir = target.resolve("aars");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        List<String> aars = new ArrayList<>();
        // aars.txt is one classpath-style line split on the platform path separator; entries not
        // ending in .aar, such as plain jars, are dropped.
        for (String p : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator))
            if (p.endsWith(".aar")) aars.add(p);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        Map<Path, String> libs = new LinkedHashMap<>();
        for (String aar : aars) {
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve(name);
            // An already unpacked directory is reused as is; unzip closes the stream.
            if (!Files.exists(dir)) unzip(Files.newInputStream(Paths.get(aar)), dir, false);
            for (Path jar : jars(dir)) try (InputStream in = Files.newInputStream(jar)) { unzip(in, classes, true); }
            // Strips the last hyphen part that holds a digit, the version: lifecycle-runtime-2.2.0
            // becomes lifecycle-runtime, which is then checked against SKIP_RES.
            String artifact = name.replaceAll("-[^-]*\\d[^-]*$", "");
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && !SKIP_RES.contains(artifact)) { cmd.add("-S"); cmd.add(res.toString()); }
            Path manifest = dir.resolve("AndroidManifest.xml");
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // Only a library whose manifest names a package and that ships an R.txt gets an R
            // class later.
            if (m.find() && Files.exists(dir.resolve("R.txt"))) libs.put(dir.resolve("R.txt"), m.group(1));
        }
        Files.createDirectories(gen);
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(),
                "-F", target.resolve("resources.apk").toString(), "--output-text-symbols", target.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // At most four fields keeps an array value whole: int[] styleable Foo { 0x7f010001,
            // 0x7f010002 } gives key styleable Foo and value { 0x7f010001, 0x7f010002 }.
            String[] f = line.split(" ", 4);
            ids.put(f[1] + " " + f[2], f[3]);
        }
        // Libraries sharing a package merge into one sorted set, so identical lines appear once.
        Map<String, Set<String>> byPackage = new TreeMap<>();
        libs.forEach((rtxt, pkg) -> {
            try { byPackage.computeIfAbsent(pkg, k -> new TreeSet<>()).addAll(Files.readAllLines(rtxt)); }
            catch (IOException e) { throw new UncheckedIOException(e); }
        });
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            // Skipping this package means the loop never writes gen/com/cn/melvono/R.java over
            // what aapt wrote through -J.
            if (e.getKey().equals("com.cn.melvono")) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : e.getValue()) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                // A symbol aapt did not assign, for example from a library left out by SKIP_RES,
                // gets 0, or { } for int[].
                String value = ids.getOrDefault(f[1] + " " + f[2], f[0].equals("int[]") ? "{ }" : "0");
                types.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ").append(f[0])
                        .append(' ').append(f[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.append("}\n"));
        }
    }

    /**
     * classes.jar comes first, then the libs folder's jars; the list is empty when neither exists.
     */
    static List<Path> jars(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (DirectoryStream<Path> s = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { s.forEach(jars::add); }
        return jars;
    }

    static void unzip(InputStream in, Path to, boolean classesOnly) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // With classesOnly, only .class entries outside META-INF are copied; folders are
                // made as files are written.
                if (e.isDirectory() || (classesOnly && (e.getName().startsWith("META-INF") || !e.getName().endsWith(".class")))) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose name resolves outside the target directory, for example through
                // ../, is skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
