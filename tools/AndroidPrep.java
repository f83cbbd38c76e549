// Run by Maven (exec-maven-plugin, phase generate-sources) as a JDK single-file program:
//   java -Dapp.namespace=.. -Dapp.minSdk=.. -Dapp.targetSdk=.. -Dapp.extraPackages=a.b:c.d -Dandroid.all=<android-all jar> \
//        tools/AndroidPrep.java <basedir> <build dir>
// 1. unpacks classes.jar (+ libs/*.jar) of every AAR in <build>/aar into <build>/classes (so they are on the
//    compile and test class paths);
// 2. copies the app's and each AAR's res/, patching the aapt2-only syntax that aapt 1 rejects;
// 3. builds a stub "android" package with the public resources added after API 29 (real ids from
//    android-all's android.R), so aapt 1, which only knows API 29's framework-res, resolves e.g. android:lStar;
// 4. writes <build>/AndroidManifest.xml (the app's, plus package and uses-sdk if missing, as AGP would merge);
// 5. runs aapt 1 -> <build>/resources.ap_ and the app's R.java; writes an R for every AAR package and extra
//    package; compiles them into <build>/classes;
// 6. writes com/android/tools/test_config.properties (read by Robolectric) into <build>/test-classes.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
  static final String FW = "/usr/share/android-framework-res/framework-res.apk";
  public static void main(String[] a) throws Exception {
    Path base = Paths.get(a[0]), out = Paths.get(a[1]);
    String extra = System.getProperty("app.extraPackages", "");
    Path androidAll = Paths.get(System.getProperty("android.all"));
    ensureTools();
    Path classes = out.resolve("classes"), x = out.resolve("aar-x"), gen = out.resolve("generated-sources/r");
    deleteTree(x); deleteTree(gen); deleteTree(classes);   // no stale library classes after a version change
    Files.createDirectories(classes); Files.createDirectories(gen);

    Map<String, String> macros = new HashMap<>();
    Path appRes = x.resolve("_app/res"), srcRes = base.resolve("src/main/res");
    if (Files.isDirectory(srcRes)) try (Stream<Path> s = Files.walk(srcRes)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String n = "res/" + srcRes.relativize(f).toString().replace('\\', '/');
        byte[] b = Files.readAllBytes(f);
        if (n.endsWith(".xml")) b = fixXml(n, new String(b, StandardCharsets.UTF_8), macros).getBytes(StandardCharsets.UTF_8);
        Path t = appRes.resolve(srcRes.relativize(f)); Files.createDirectories(t.getParent()); Files.write(t, b);
      }
    }
    List<String> res = new ArrayList<>(List.of("-S", appRes.toString()));
    List<String> pkgs = new ArrayList<>(); if (!extra.isBlank()) pkgs.addAll(List.of(extra.split(":")));
    Path manifest = writeManifest(base.resolve("src/main/AndroidManifest.xml"), out.resolve("AndroidManifest.xml"));
    List<Path> aars;
    try (Stream<Path> s = Files.list(out.resolve("aar"))) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aars) {
      Path dir = x.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) { unpackJar(jar, classes); }
          } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
            byte[] b = z.getInputStream(e).readAllBytes();
            if (n.startsWith("res/") && n.endsWith(".xml")) b = fixXml(n, new String(b, StandardCharsets.UTF_8), macros).getBytes(StandardCharsets.UTF_8);
            Path f = dir.resolve(n); Files.createDirectories(f.getParent()); Files.write(f, b);
          }
        }
      }
      Path r = dir.resolve("res");
      boolean hasRes = false;
      if (Files.isDirectory(r)) try (Stream<Path> s = Files.list(r)) { hasRes = s.findAny().isPresent(); }
      if (hasRes) {
        res.add("-S"); res.add(r.toString());
        pkgs.add(matchPackage(dir.resolve("AndroidManifest.xml")));
      }
    }
    if (!macros.isEmpty()) expandMacros(x, macros);
    deleteTree(out.resolve("aar"));   // copied anew by each build: no stale AARs after a version change

    Path stub = buildAndroidStub(out.resolve("android-stub"), androidAll);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-I", FW, "-I", stub.toString(), "-M", manifest.toString(),
        "-J", gen.toString(), "-F", out.resolve("resources.ap_").toString()));
    if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
    cmd.addAll(res);
    run(cmd);

    // aapt wrote R.java for the manifest package only. Every other package (each AAR's, the extra ones) gets an R
    // whose nested classes extend the app's: the JVM, javac and kotlinc all find static fields through the
    // superclass, so androidx.core.R$id.foo resolves to the app's R$id.foo. (aapt's --extra-packages does the
    // same with a full copy per package: 44 x 2.6 MB of R.java, ~12 s more per build.)
    String appPkg = matchPackage(manifest);
    Path appR = gen.resolve(appPkg.replace('.', '/') + "/R.java");
    String rSrc = Files.readString(appR).replace("public static final class ", "public static class ");
    Files.writeString(appR, rSrc);
    List<String> kinds = new ArrayList<>();
    for (Matcher km = Pattern.compile("public static class (\\w+)").matcher(rSrc); km.find(); ) kinds.add(km.group(1));
    List<String> rFiles = new ArrayList<>(List.of(appR.toString()));
    for (String pkg : new TreeSet<>(pkgs)) {
      if (pkg.equals(appPkg)) continue;
      StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
      for (String k : kinds) sb.append("  public static final class ").append(k).append(" extends ").append(appPkg).append(".R.").append(k).append(" {}\n");
      Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
      Files.createDirectories(f.getParent()); Files.writeString(f, sb.append("}\n"));
      rFiles.add(f.toString());
    }
    List<String> jc = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "-d", classes.toString())); jc.addAll(rFiles);
    if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, jc.toArray(new String[0])) != 0) throw new IllegalStateException("javac R failed");

    Path props = out.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + out.resolve("resources.ap_") + "\n");
    System.out.println("[AndroidPrep] " + aars.size() + " AARs, " + (res.size() / 2) + " res dirs, " + rFiles.size() + " R classes");
  }

  // The source manifest of an AGP 7.3+ app has no package (namespace) nor uses-sdk: add them as AGP's merger does.
  static Path writeManifest(Path src, Path dst) throws IOException {
    String m = Files.readString(src);
    String ns = System.getProperty("app.namespace", ""), min = System.getProperty("app.minSdk", ""), target = System.getProperty("app.targetSdk", "");
    if (!Pattern.compile("<manifest\\b[^>]*\\spackage=").matcher(m).find()) {
      if (ns.isBlank()) throw new IllegalStateException("manifest has no package: set app.namespace");
      m = m.replaceFirst("<manifest\\b", "<manifest package=\"" + ns + "\"");
    }
    if (!m.contains("<uses-sdk") && !min.isBlank())
      m = m.replaceFirst("(<manifest\\b[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\"" + min + "\" android:targetSdkVersion=\"" + (target.isBlank() ? min : target) + "\"/>");
    Files.writeString(dst, m);
    return dst;
  }

  static String matchPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static void ensureTools() throws Exception {
    boolean aapt = Stream.of(System.getenv("PATH").split(":")).anyMatch(d -> Files.isExecutable(Paths.get(d, "aapt")));
    if (aapt && Files.exists(Paths.get(FW))) return;
    run(List.of("apt-get", "update", "-q"));
    run(List.of("env", "DEBIAN_FRONTEND=noninteractive", "apt-get", "install", "-y", "-q", "aapt", "android-framework-res"));
  }

  static void unpackJar(ZipInputStream jar, Path classes) throws IOException {
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/") || n.equals("module-info.class")) continue;
      byte[] b = jar.readAllBytes();
      Path f = classes.resolve(n); Files.createDirectories(f.getParent()); Files.write(f, b);
    }
  }

  // aapt2-only syntax that aapt 1 rejects.
  static String fixXml(String name, String s, Map<String, String> macros) {
    if (name.startsWith("res/values")) {
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");            // <id/>
      s = s.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[\\d.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>"); // 30% dimens
      s = s.replaceAll("(<attr\\b[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"", "$1");  // format on android: attrs
      s = s.replaceAll("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:)", "$1$2");
      Matcher m = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(s);          // <macro>
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      s = m.replaceAll("");
    } else if (name.startsWith("res/layout")) {
      s = s.replaceAll("\"@id/", "\"@+id/");                                                          // forward id refs
    }
    return s;
  }

  static void expandMacros(Path x, Map<String, String> macros) throws IOException {
    Pattern p = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    try (Stream<Path> s = Files.walk(x)) {
      for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String c = Files.readString(f);
        if (!c.contains("@macro/")) continue;
        Files.writeString(f, p.matcher(c).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group()))));
      }
    }
  }

  // Package "android" with the public resources of android-all's android.R that API 29's framework-res lacks.
  static Path buildAndroidStub(Path dir, Path androidAll) throws Exception {
    Path apk = dir.resolve("android-stub.apk");
    if (Files.exists(apk)) return apk;
    Set<String> have = new HashSet<>();
    Process p = new ProcessBuilder("aapt", "dump", "resources", FW).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+):").matcher(new String(p.getInputStream().readAllBytes()));
    while (m.find()) have.add(m.group(1));
    p.waitFor();
    Map<String, String> value = Map.of("attr", "<attr name=\"%s\"/>", "color", "<color name=\"%s\">#ff000000</color>",
        "dimen", "<dimen name=\"%s\">0dp</dimen>", "string", "<string name=\"%s\"></string>", "integer", "<integer name=\"%s\">0</integer>",
        "bool", "<bool name=\"%s\">false</bool>", "style", "<style name=\"%s\" parent=\"\"/>", "id", "<item type=\"id\" name=\"%s\"/>");
    StringBuilder sb = new StringBuilder("<resources>\n");
    try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
      for (String type : value.keySet()) {
        Field[] fields = cl.loadClass("android.R$" + type).getFields();
        Map<Integer, Long> typeIds = new HashMap<>();   // API 34+ staged ids (e.g. 0x01b7....) use another type id: skip them
        for (Field f : fields) typeIds.merge(f.getInt(null) >>> 16, 1L, Long::sum);
        int typeId = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (Field f : fields) {
          String n = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          if (f.getInt(null) >>> 16 != typeId || have.contains(type + "/" + n)) continue;
          sb.append(String.format(value.get(type), n)).append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, n, f.getInt(null)));
        }
      }
    }
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/values.xml"), sb.append("</resources>\n"));
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    return apk;
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String outp = new String(p.getInputStream().readAllBytes());
    // aapt warns about the stub package's entry counts on every lookup; keep the rest
    String shown = outp.lines().filter(l -> !l.startsWith("ResourceType W") && !l.startsWith("warning: Package not found for resource #01")).collect(Collectors.joining("\n"));
    if (!shown.isBlank()) System.out.println(shown);
    if (p.waitFor() != 0) throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd.subList(0, Math.min(3, cmd.size()))));
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
  }
}
