// Run by gmavenplus-plugin in the generate-sources phase (see pom.xml). Bound: project, log.
//  1. unpacks every resolved dependency of type aar (any scope, transitive ones too) to target/aar/
//     and points the Maven artifact at the AAR's classes.jar, so compile and test class paths get it;
//  2. rewrites a few aapt2-only constructs in the AARs' res/ so that aapt v1 accepts them;
//  3. runs aapt v1 once: app R.java (final ids), R.txt symbols, target/resources.ap_ (binary resources);
//  4. writes one R.java per AAR package that has resources, holding only the symbols of the AAR's R.txt,
//     with the app's final values (like the Android Gradle plugin; far smaller than --extra-packages);
//  5. writes com/android/tools/test_config.properties to target/test-classes for Robolectric;
//  6. rewrites the support-library AARs named in the property android.jetify to androidx (jetifier)
//     before unpacking them, gives the app's R to the packages in android.r.aliases, and adds stubs/
//     (the stand-ins) as a second source folder.
import groovy.io.FileType
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

long t0 = System.currentTimeMillis()
def prop = { String k, String d -> project.properties.getProperty(k) ?: d }
File base = project.basedir
File target = new File(project.build.directory)
String aapt = prop('aapt.executable', 'aapt')
String frameworkRes = prop('android.framework.res', '/usr/share/android-framework-res/framework-res.apk')
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File appAssets = new File(base, 'src/main/assets')
File aarRoot = new File(target, 'aar')
File genDir = new File(target, 'generated-sources/r')
File symbolsDir = new File(target, 'aapt')
File apk = new File(target, 'resources.ap_')

def packageOf = { File m ->
    def mm = (m.getText('UTF-8') =~ /(?s)<manifest\b[^>]*?\spackage\s*=\s*"([^"]+)"/)
    mm.find() ? mm.group(1) : null
}
String appPackage = packageOf(manifest)
if (!appPackage) throw new IllegalStateException("no package attribute in $manifest")

// aapt v1 rejects some things that aapt2-built AARs contain. Semantics are unchanged by these rewrites.
def fixForAapt1 = { File res ->
    if (!res.isDirectory()) return
    res.eachFileRecurse(FileType.FILES) { File f ->
        if (!f.name.endsWith('.xml')) return
        String t = f.getText('UTF-8')
        String o = t
        if (f.parentFile.name.startsWith('values')) {
            // <id name="x"/>  ->  <item type="id" name="x"/>   ("Found tag id where item is expected")
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            // <attr format="float" name="android:alpha"/> inside declare-styleable
            // ("Attribute "android:alpha" has already been defined")
            t = t.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
            t = t.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
        } else {
            // forward references "@id/x" before "@+id/x" in the same file ("No resource found")
            t = t.replace('"@id/', '"@+id/')
        }
        if (t != o) f.setText(t, 'UTF-8')
    }
}

// support-library AARs -> androidx, with the jetifier that gmavenplus has on its class path
def jetify = prop('android.jetify', '').split(/\s+/).findAll { it } as Set
File jetDir = new File(target, 'jetified')
def jetified = { a ->
    File out = new File(jetDir, "${a.groupId}-${a.artifactId}-${a.version}.aar")
    if (!out.isFile() || out.lastModified() < a.file.lastModified()) {
        jetDir.mkdirs()
        def cfg = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
        def proc = com.android.tools.build.jetifier.processor.Processor.getField("Companion").get(null).createProcessor3(cfg, false, false, true, false, false, null)
        proc.transform([new com.android.tools.build.jetifier.processor.FileMapping(a.file, out)] as Set, false)
        log.info("jetified ${a.groupId}:${a.artifactId}:${a.version}")
    }
    out
}

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

// Closer to the project first: with several -S, aapt v1 lets the first definition win.
def aars = project.artifacts.findAll { it.type == 'aar' }.toList().sort { (it.dependencyTrail ?: []).size() }
def libs = []
def extraJars = []
aars.each { a ->
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    File stamp = new File(dir, '.unpacked-from')
    File aarFile = jetify.contains("${a.groupId}:${a.artifactId}".toString()) ? jetified(a) : a.file
    String from = "${aarFile.absolutePath}|${aarFile.length()}|${aarFile.lastModified()}"
    if (!stamp.isFile() || stamp.getText('UTF-8') != from) {
        dir.deleteDir()
        dir.mkdirs()
        String root = dir.canonicalPath + File.separator
        new ZipFile(aarFile).withCloseable { z ->
            z.entries().each { e ->
                File out = new File(dir, e.name)
                if (!out.canonicalPath.startsWith(root)) throw new IllegalStateException("bad entry ${e.name} in ${aarFile}")
                if (e.isDirectory()) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                z.getInputStream(e).withCloseable { i -> out.withOutputStream { o -> o << i } }
            }
        }
        fixForAapt1(new File(dir, 'res'))
        stamp.setText(from, 'UTF-8')
    }
    File classes = new File(dir, 'classes.jar')
    if (classes.isFile()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { File j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}-libs-${j.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler)
        x.file = j
        extraJars << x
    }
    File res = new File(dir, 'res')
    File rtxt = new File(dir, 'R.txt')
    File assets = new File(dir, 'assets')
    libs << [id: "${a.groupId}:${a.artifactId}:${a.version}", pkg: packageOf(new File(dir, 'AndroidManifest.xml')),
             res: (res.isDirectory() && res.list().length > 0) ? res : null,
             assets: assets.isDirectory() ? assets : null,
             rtxt: rtxt.isFile() ? rtxt : null]
}
// jars inside an AAR's libs/: Maven recomputes the artifact set from the resolved artifacts
// before the compiler runs, so they are added there as well
if (extraJars) {
    def resolved = new LinkedHashSet(project.@resolvedArtifacts ?: [])
    resolved.addAll(extraJars)
    project.setResolvedArtifacts(resolved)
    project.artifacts.addAll(extraJars)
}

// ---- aapt ---------------------------------------------------------------------------------
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', frameworkRes,
           '-J', genDir.path, '--output-text-symbols', symbolsDir.path, '-F', apk.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
libs.each { if (it.res) cmd += ['-S', it.res.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
libs.each { if (it.assets) cmd += ['-A', it.assets.path] }
// an AAR with resources but no R.txt gets a full R from aapt; an empty R.txt means no R class
def fullR = libs.findAll { it.res && !it.rtxt && it.pkg && it.pkg != appPackage }*.pkg.unique()
if (fullR) cmd += ['--extra-packages', fullR.join(':')]

// skip aapt when nothing changed since the last run
long newest = Math.max(manifest.lastModified(), new File(base, 'src/build/android.groovy').lastModified())
[appRes, appAssets].each { d -> if (d.isDirectory()) d.eachFileRecurse { f -> newest = Math.max(newest, f.lastModified()) } }
File fingerprint = new File(symbolsDir, 'fingerprint.txt')
String fp = (cmd + libs*.id).join('\n')
File appR = new File(genDir, appPackage.replace('.', '/') + '/R.java')
boolean upToDate = apk.isFile() && appR.isFile() && fingerprint.isFile() &&
        fingerprint.getText('UTF-8') == fp && apk.lastModified() >= newest
if (!upToDate) {
    genDir.deleteDir(); genDir.mkdirs(); symbolsDir.mkdirs(); apk.delete()
    log.info("aapt: ${libs.count { it.res }} AAR res dirs, app package ${appPackage}")
    def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    String out = proc.inputStream.getText('UTF-8')
    int rc = proc.waitFor()
    if (out.trim()) log.info(out.trim())
    if (rc != 0) throw new IllegalStateException("aapt failed (exit ${rc}): ${cmd.join(' ')}")

    // ---- library R classes from each AAR's R.txt, values from the app's R.txt ------------
    def values = [:]   // "class/name" -> [javaType, value]
    new File(symbolsDir, 'R.txt').eachLine('UTF-8') { l ->
        def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
        if (m.matches()) values["${m.group(2)}/${m.group(3)}"] = [m.group(1), m.group(4)]
    }
    def byPkg = [:].withDefault { new LinkedHashMap() }   // pkg -> class -> (name -> [type, value])
    libs.findAll { it.rtxt && it.pkg && it.pkg != appPackage && !fullR.contains(it.pkg) }.each { lib ->
        def missing = []
        lib.rtxt.eachLine('UTF-8') { l ->
            def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) .*$/)
            if (!m.matches()) return
            def v = values["${m.group(2)}/${m.group(3)}"]
            if (v == null) { missing << "${m.group(2)}/${m.group(3)}"; return }
            byPkg[lib.pkg].computeIfAbsent(m.group(2)) { new TreeMap() }[m.group(3)] = v
        }
        // old AARs' R.txt also lists symbols of the dependency versions they were built with
        if (missing) log.info("${lib.id}: ${missing.size()} R.txt symbols not in this build, left out (${missing.take(3).join(', ')}...)")
    }
    byPkg.each { String pkg, Map classes ->
        File f = new File(genDir, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.withWriter('UTF-8') { w ->
            w << "/* Generated by src/build/android.groovy from the AAR's R.txt and aapt's R.txt. */\n"
            w << "package ${pkg};\n\npublic final class R {\n  private R() {}\n"
            classes.each { String cls, Map fields ->
                w << "  public static final class ${cls} {\n    private ${cls}() {}\n"
                fields.each { String name, v -> w << "    public static final ${v[0]} ${name} = ${v[1]};\n" }
                w << "  }\n"
            }
            w << "}\n"
        }
    }
    // the app's R under the other package names that the code imports it by: R loses its final,
    // and each alias extends it, so R.id.x there is the same constant
    appR.setText(appR.getText('UTF-8').replaceFirst(/public final class R\b/, 'public class R'), 'UTF-8')
    prop('android.r.aliases', '').split(/\s+/).findAll { it && it != appPackage }.each { String pkg ->
        File f = new File(genDir, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.setText("/* Generated by src/build/android.groovy: the app's R under the name ${pkg}.R */\n" +
                "package ${pkg};\n\npublic final class R extends ${appPackage}.R {\n  private R() {}\n}\n", 'UTF-8')
    }
    fingerprint.setText(fp, 'UTF-8')
    log.info("aapt: wrote ${apk.name}, R for ${appPackage} and ${byPkg.size()} AAR packages")
} else {
    log.info("aapt: up to date")
}
project.addCompileSourceRoot(genDir.path)
File stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)

// ---- Robolectric: build-system API properties (binary resources) ---------------------------
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def p = new Properties()
p.setProperty('android_merged_manifest', manifest.absolutePath)
p.setProperty('android_resource_apk', apk.absolutePath)
p.setProperty('android_custom_package', appPackage)
cfg.withWriter('UTF-8') { p.store(it, 'generated by src/build/android.groovy') }
log.info("android.groovy: ${aars.size()} AARs, ${System.currentTimeMillis() - t0} ms")
