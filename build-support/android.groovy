// Android build step, run by gmavenplus in generate-sources.
// 1. Copies the app's sources into the compile root.
// 2. Resolves the android-deps profile the way Gradle does (AARs, highest version of each module,
//    the profile's own versions pinned) and puts their classes on the class paths.
// 3. Runs Debian's aapt over the app's and the AARs' resources: R classes, resources.ap_, and the
//    merged manifest, handed to Robolectric through com/android/tools/test_config.properties.
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyCollectionContext
import org.eclipse.aether.collection.DependencyManagement
import org.eclipse.aether.collection.DependencyManager
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.graph.Exclusion
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest

import java.nio.file.Files
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def androidDir = new File(target, 'android')
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'

// ---- 1. sources ---------------------------------------------------------------------------------
def srcRoot = new File(base, 'src/main/java')
def appSrc = new File(target, 'generated-sources/app')
appSrc.deleteDir()
int kept = 0
srcRoot.eachFileRecurse { f ->
    if (!f.isFile()) return
    def rel = srcRoot.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    def out = new File(appSrc, rel)
    out.parentFile.mkdirs()
    Files.copy(f.toPath(), out.toPath())
    kept++
}
log.info("app sources: ${kept} compiled")
project.compileSourceRoots.remove(srcRoot.absolutePath)
project.addCompileSourceRoot(appSrc.absolutePath)
def stubsMain = new File(base, 'stubs/src/main/kotlin')
if (stubsMain.isDirectory()) project.addCompileSourceRoot(stubsMain.absolutePath)
def stubsTest = new File(base, 'stubs/src/test/kotlin')
if (stubsTest.isDirectory()) project.addTestCompileSourceRoot(stubsTest.absolutePath)
def testKotlin = new File(base, 'src/test/kotlin')
if (testKotlin.isDirectory()) project.addTestCompileSourceRoot(testKotlin.absolutePath)

// ---- 2. dependencies ----------------------------------------------------------------------------
def profile = project.model.profiles.find { it.id == 'android-deps' }
def props = new Properties()
props.putAll(project.model.properties)
def interpolate = { String s -> s?.replaceAll(/\$\{([^}]+)\}/) { all, name -> props.getProperty(name) ?: all } }
def declared = profile.dependencies.collect { d ->
    [g: d.groupId, a: d.artifactId, v: interpolate(d.version), scope: d.scope ?: 'compile',
     excl: d.exclusions.collect { new Exclusion(it.groupId, it.artifactId, '*', '*') }]
}
def pins = declared.collectEntries { ["${it.g}:${it.a}".toString(), it.v] }
// Compose's modules move together: every module of a Compose group the profile names takes its version.
declared.findAll { it.g.startsWith('androidx.compose.') }.each { pins[it.g] = it.v }

// The profile's versions win; an exact range "[x]" becomes "x", since Central's androidx metadata
// lists only some versions; any other range takes its lower bound.
class PinVersions implements DependencyManager {
    Map pins
    DependencyManagement manageDependency(Dependency dependency) {
        def art = dependency.artifact
        def pinned = pins["${art.groupId}:${art.artifactId}".toString()] ?: pins[art.groupId]
        def v = art.version
        def fixed = pinned
        if (fixed == null && (v.startsWith('[') || v.startsWith('('))) {
            fixed = v.substring(1, v.length() - 1).split(',')[0].trim()
        }
        if (fixed == null || fixed == v || fixed.isEmpty()) return null
        def m = new DependencyManagement()
        m.setVersion(fixed)
        return m
    }
    DependencyManager deriveChildManager(DependencyCollectionContext context) { this }
}

def system = session.container.lookup(RepositorySystem)
def repoSession = new DefaultRepositorySystemSession(session.repositorySession)
repoSession.setDependencyGraphTransformer(null)
repoSession.setDependencyManager(new PinVersions(pins: pins))
def repos = project.remoteProjectRepositories

def best = [:]      // "g:a" -> [g, a, v, scope]
def visit
visit = { node, String scope, Set seen ->
    def art = node.artifact
    if (art != null) {
        def key = "${art.groupId}:${art.artifactId}".toString()
        def cur = best[key]
        if (cur == null || new ComparableVersion(art.version) > new ComparableVersion(cur.v)) {
            best[key] = [g: art.groupId, a: art.artifactId, v: art.version, scope: cur?.scope == 'compile' ? 'compile' : scope]
        } else if (scope == 'compile') cur.scope = 'compile'
    }
    node.children.each { child ->
        def id = System.identityHashCode(child)
        if (seen.add("${id}:${scope}".toString())) visit(child, scope, seen)
    }
}
['compile', 'test'].each { scope ->
    def roots = declared.findAll { it.scope == scope }.collect {
        new Dependency(new DefaultArtifact(it.g, it.a, 'jar', it.v), 'compile', false, it.excl)
    }
    if (roots.isEmpty()) return
    def request = new CollectRequest(roots, null, repos)
    def result = system.collectDependencies(repoSession, request)
    visit(result.root, scope, new HashSet())
}
// Maven's own resolution (robolectric and its AARs) takes part too.
project.artifacts.each { a ->
    def key = "${a.groupId}:${a.artifactId}".toString()
    def cur = best[key]
    if (cur != null && new ComparableVersion(a.version) <= new ComparableVersion(cur.v)) return
    best[key] = [g: a.groupId, a: a.artifactId, v: a.version, scope: cur?.scope == 'compile' ? 'compile' : a.scope, maven: a]
}

def fetch = { g, a, v, ext ->
    try {
        system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (Exception ignored) { null }
}
def hasClasses = { File jar ->
    new ZipFile(jar).withCloseable { z -> z.entries().any { it.name.endsWith('.class') && !it.name.startsWith('META-INF/') } }
}

def aarDir = new File(androidDir, 'aar')
def resolved = new LinkedHashSet()
def aars = []
def missing = []
def addJar = { dep, File file, String classifier ->
    def handler = new DefaultArtifactHandler('jar')
    handler.setAddedToClasspath(true)
    def scope = dep.scope == 'test' ? 'test' : (dep.scope == 'provided' ? 'provided' : 'compile')
    def art = new MavenArtifact(dep.g, dep.a, dep.v, scope, 'jar', classifier, handler)
    art.setFile(file)
    art.setResolved(true)
    resolved.add(art)
}
best.values().sort { "${it.g}:${it.a}" }.each { dep ->
    File file = dep.maven?.file
    String type = dep.maven?.type
    if (file == null) {
        def androidFirst = dep.g.startsWith('androidx.') || dep.g.startsWith('com.google.android') ||
                dep.g.startsWith('com.google.firebase') || dep.g.startsWith('com.google.accompanist') ||
                dep.g.startsWith('io.coil-kt') || dep.g.startsWith('com.google.maps')
        def order = androidFirst ? ['aar', 'jar'] : ['jar', 'aar']
        // Central lacks some androidx versions: then the nearest newer one that it serves is taken.
        def resolveIn = { String v ->
            for (ext in order) {
                def f = fetch(dep.g, dep.a, v, ext)
                if (f != null) { type = ext; return f }
            }
            null
        }
        file = resolveIn(dep.v)
        if (file == null && fetch(dep.g, dep.a, dep.v, 'pom') != null) return   // a POM-only module
        if (file == null) {
            def range = new VersionRangeRequest(new DefaultArtifact(dep.g, dep.a, 'pom', "(${dep.v},)"), repos, null)
            for (v in system.resolveVersionRange(repoSession, range).versions) {
                file = resolveIn(v.toString())
                if (file != null) { log.info("android: ${dep.g}:${dep.a}:${dep.v} is not served, took ${v}"); dep.v = v.toString(); break }
            }
        }
        if (file == null) {
            missing << "${dep.g}:${dep.a}:${dep.v}"
            return
        }
    }
    if (type == 'aar' || file.name.endsWith('.aar')) {
        def dir = new File(aarDir, "${dep.g}_${dep.a}")
        def stamp = new File(dir, '.version')
        if (!stamp.exists() || stamp.text != "${dep.v}") {
            dir.deleteDir()
            dir.mkdirs()
            new ZipFile(file).withCloseable { z ->
                z.entries().each { e ->
                    def out = new File(dir, e.name)
                    if (e.isDirectory()) { out.mkdirs(); return }
                    out.parentFile.mkdirs()
                    z.getInputStream(e).withCloseable { ins -> Files.copy(ins, out.toPath()) }
                }
            }
            stamp.text = "${dep.v}"
        }
        def classes = new File(dir, 'classes.jar')
        if (classes.exists()) addJar(dep, classes, null)
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.eachWithIndex { j, i -> addJar(dep, j, "lib${i}") }
        aars << [dep: dep, dir: dir]
    } else if (dep.maven != null) {
        dep.maven.scope = dep.scope
        resolved.add(dep.maven)
    } else if (hasClasses(file)) {
        addJar(dep, file, null)
    }
}
if (missing) throw new IllegalStateException("not served: ${missing.join(', ')}")
// javax.inject reaches the class path only through robolectric's test scope otherwise.
resolved.findAll { it.groupId == 'javax.inject' }.each { it.scope = 'compile' }
project.setResolvedArtifacts(resolved)
log.info("android: ${resolved.size()} artifacts on the class path, ${aars.size()} AARs")

// ---- 3. resources -------------------------------------------------------------------------------
def frameworkNames = new HashSet()
def dump = ['aapt', 'dump', 'resources', frameworkRes].execute()
dump.inputStream.eachLine { line ->
    def m = line =~ /spec resource 0x[0-9a-f]+ android:[a-z]+\/([A-Za-z0-9_.]+)/
    if (m.find()) frameworkNames.add(m.group(1))
}
dump.waitFor()

def resOut = new File(androidDir, 'res')
resOut.deleteDir()
def packages = new LinkedHashSet()
def resDirs = []
def appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) resDirs << appRes.absolutePath
def activities = []
// FirebaseApp finds its components in the meta-data that each Firebase AAR adds to
// ComponentDiscoveryService: merged as Gradle would.
def firebaseRegistrars = new LinkedHashSet()
aars.each { aar ->
    def manifest = new File(aar.dir, 'AndroidManifest.xml')
    String pkg = null
    if (manifest.exists()) {
        def text = manifest.getText('UTF-8')
        def p = text =~ /package="([^"]+)"/
        if (p.find()) { pkg = p.group(1); packages << pkg }
        def acts = text =~ /(?s)<activity\b[^>]*?android:name="([^"]+)"/
        while (acts.find()) {
            def name = acts.group(1)
            activities << (name.startsWith('.') ? pkg + name : name)
        }
        def regs = text =~ /<meta-data\s+android:name="(com\.google\.firebase\.components:[^"]+)"/
        while (regs.find()) firebaseRegistrars << regs.group(1)
    }
    def res = new File(aar.dir, 'res')
    if (!res.isDirectory() || !res.list()) return
    def out = new File(resOut, aar.dir.name)
    res.eachDir { folder ->
        def v = folder.name =~ /-v(\d+)/
        if (v.find() && (v.group(1) as int) > 29) return
        folder.eachFile { f ->
            def dest = new File(out, "${folder.name}/${f.name}")
            dest.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), dest.toPath()); return }
            def text = f.getText('UTF-8')
            text = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
            text = text.replaceAll(/<attr\s+name="android:([A-Za-z0-9_]+)"\s*\/>/) { all, n -> n in frameworkNames ? all : '' }
            text = text.replaceAll(/(?s)<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?<\/item>/) { all, n -> n in frameworkNames ? all : '' }
            text = text.replaceAll(/\s+android:([A-Za-z0-9_]+)="[^"]*"/) { all, n -> n in frameworkNames ? all : '' }
            dest.setText(text, 'UTF-8')
        }
    }
    resDirs << out.absolutePath
}

def appManifest = new File(base, 'src/main/AndroidManifest.xml')
def merged = new File(androidDir, 'AndroidManifest.xml')
def manifestText = appManifest.getText('UTF-8')
def appPackage = (manifestText =~ /package="([^"]+)"/)[0][1]
def extraActivities = activities.unique().findAll { !manifestText.contains("\"${it}\"") }
        .collect { "        <activity android:name=\"${it}\" android:exported=\"true\"/>" }.join('\n')
def firebaseParts = ['        <service android:name="com.google.firebase.components.ComponentDiscoveryService" android:exported="false">'] +
        firebaseRegistrars.collect { "            <meta-data android:name=\"${it}\" android:value=\"com.google.firebase.components.ComponentRegistrar\"/>" } +
        ['        </service>']
extraActivities += '\n' + firebaseParts.join('\n')
merged.parentFile.mkdirs()
merged.setText(manifestText.replace('</application>', extraActivities + '\n    </application>'), 'UTF-8')

def assets = new File(base, 'src/main/assets')
if (!assets.isDirectory()) { assets = new File(androidDir, 'assets'); assets.mkdirs() }
def rDir = new File(target, 'generated-sources/android-r')
rDir.deleteDir()
rDir.mkdirs()
def apk = new File(androidDir, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged.absolutePath, '-I', frameworkRes, '-F', apk.absolutePath, '-J', rDir.absolutePath,
           '-A', assets.absolutePath]
packages.remove(appPackage)
if (packages) cmd += ['--extra-packages', packages.join(':')]
resDirs.each { cmd += ['-S', it] }
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n${err}")

// Styleable fields that the libraries read but whose framework attribute aapt doesn't know (lStar):
// each takes the index of the library's own attribute of the same name.
aars.each { aar ->
    def rTxt = new File(aar.dir, 'R.txt')
    def manifest = new File(aar.dir, 'AndroidManifest.xml')
    if (!rTxt.exists() || !manifest.exists()) return
    def pkg = (manifest.text =~ /package="([^"]+)"/)
    if (!pkg.find()) return
    def rJava = new File(rDir, pkg.group(1).replace('.', '/') + '/R.java')
    if (!rJava.exists()) return
    def text = rJava.text
    def adds = []
    rTxt.eachLine { line ->
        def m = line =~ /^int styleable (\w+)_android_(\w+) \d+$/
        if (!m.find()) return
        def field = "${m.group(1)}_android_${m.group(2)}"
        if (text.contains(" ${field}=") || text.contains(" ${field} =")) return
        def own = text =~ /\b${m.group(1)}_${m.group(2)}\s*=\s*(\d+)/
        adds << "        public static int ${field} = ${own.find() ? own.group(1) : 0};"
    }
    if (adds) {
        rJava.text = text.replaceFirst(/public static final class styleable \{/) { it + '\n' + adds.join('\n') }
    }
}
project.addCompileSourceRoot(rDir.absolutePath)

def testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = """android_merged_manifest=${merged.absolutePath}
android_merged_assets=${assets.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""
