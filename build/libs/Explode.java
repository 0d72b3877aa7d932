/*
 * Turns a folder of AARs into one flat class folder plus a resource folder per AAR. main collects
 * the *.aar files in name order and returns early when the .exploded stamp in RES_OUT is at least
 * as new as every AAR and CLASSES_OUT/META-INF exists. Otherwise it walks each archive: jar
 * entries are streamed through unjar into the shared class folder, and resource entries go through
 * copy into RES_OUT/<aar name>/. copy creates parent folders and overwrites files, so a rerun
 * refreshes files in place.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Unpacks Android libraries (AARs) for a plain JVM build: the classes of each AAR's classes.jar and libs/*.jar go
 * into one class folder, its res/ and AndroidManifest.xml into a folder of its own for aapt.
 * Usage: java Explode.java AAR_DIR CLASSES_OUT RES_OUT
 */
public class Explode {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), res = Paths.get(args[2]);
        Files.createDirectories(classes);
        Files.createDirectories(res);
        if (!Files.isDirectory(aars)) return;
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) { ds.forEach(files::add); }
        // Name order settles clashes: if a.aar and b.aar both hold the same class, b.aar's copy is
        // written last and stays.
        Collections.sort(files);
        Path stamp = res.resolve(".exploded");
        long newest = 0;
        for (Path f : files) newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() >= newest
                && Files.exists(classes.resolve("META-INF"))) return;
        for (Path f : files) {
            // Only a trailing .aar is cut, so foo.aar puts its resources under RES_OUT/foo/.
            String name = f.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(f.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        copy(zip.getInputStream(e), res.resolve(name).resolve(n));
                    }
                }
            }
        }
        // The stamp is written last, so a run that throws leaves the old stamp and the next run
        // extracts again.
        Files.write(stamp, new byte[0]);
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("module-info.class")
                    || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
            // copy reads z only to the end of the current entry, and Files.copy leaves z open for
            // the next entry.
            copy(z, out.resolve(n));
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }
}
