// Runs in generate-sources (gmavenplus). Does what the Android Gradle plugin would do for a JVM-only test build:
//  1. unpack every AAR dependency (compile + test scope) to target/aar/<g>-<a>-<v>/
//  2. point each AAR artifact at its classes.jar and mark it "added to class path",
//     so maven-compiler, kotlin-maven-plugin and surefire all see it
//  3. run Debian's aapt: R.java for the app package + resources.apk; R.java for every AAR package from its R.txt
//  4. write com/android/tools/test_config.properties for Robolectric
//  0. first, copy src/main/java less the pom's app.leftOut list to target/app-src (the compiled source root)
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import java.util.jar.JarOutputStream
import java.util.jar.JarEntry
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def target = new File(project.build.directory)

// ---- the app's sources, less the files still left out of the build
def javaSrc = new File(project.basedir, 'src/main/java').toPath()
def appSrc = new File(target, 'app-src'); appSrc.deleteDir(); appSrc.mkdirs()
def fs = java.nio.file.FileSystems.default
def leftOut = (session.userProperties['app.leftOut'] ?: project.properties['app.leftOut'] ?: '').readLines()*.trim().findAll { it }.collect { fs.getPathMatcher('glob:' + it) }
int copied = 0
java.nio.file.Files.walk(javaSrc).filter { java.nio.file.Files.isRegularFile(it) }.each { f ->
  def rel = javaSrc.relativize(f)
  if (leftOut.any { it.matches(rel) }) return
  def out = appSrc.toPath().resolve(rel.toString()); java.nio.file.Files.createDirectories(out.parent)
  java.nio.file.Files.copy(f, out); copied++
}
log.info("android-prepare: ${copied} source files copied to ${appSrc}")
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)
def aarRoot = new File(target, 'aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.setAddedToClasspath(true)
jarHandler.setLanguage('java')

def manifestPackage = { File f ->
  javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).documentElement.getAttribute('package')
}

def unzip = { File zip, File dest ->
  def stamp = new File(dest, '.unpacked')
  if (stamp.exists() && stamp.lastModified() >= zip.lastModified()) return
  dest.deleteDir(); dest.mkdirs()
  new ZipFile(zip).withCloseable { zf ->
    zf.entries().each { e ->
      def out = new File(dest, e.name)
      if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
      if (e.directory) { out.mkdirs() } else { out.parentFile.mkdirs(); out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } } }
    }
  }
  stamp.text = 'ok'
}

// ---- minimal "jetifier": AARs built against the old support library (e.g. arouter-api 1.5.2) reference
// android.support.* classes; Gradle's jetifier rewrites them to androidx. Extend the map as needed.
def jetifyMap = [
  'android/support/v4/app/ActivityCompat'       : 'androidx/core/app/ActivityCompat',
  'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
  'android/support/v4/app/Fragment'             : 'androidx/fragment/app/Fragment',
  'android/support/v4/app/FragmentActivity'     : 'androidx/fragment/app/FragmentActivity',
  'android/support/v4/app/FragmentManager'      : 'androidx/fragment/app/FragmentManager',
  'android/support/v4/content/ContextCompat'    : 'androidx/core/content/ContextCompat',
  'android/support/v4/view/NestedScrollingChild'       : 'androidx/core/view/NestedScrollingChild',
  'android/support/v4/view/NestedScrollingChildHelper' : 'androidx/core/view/NestedScrollingChildHelper',
  'android/support/v4/view/NestedScrollingParent'      : 'androidx/core/view/NestedScrollingParent',
  'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
  'android/support/v4/view/ScrollingView'       : 'androidx/core/view/ScrollingView',
  'android/support/v4/view/ViewCompat'          : 'androidx/core/view/ViewCompat',
  'android/support/v4/view/ViewPager'           : 'androidx/viewpager/widget/ViewPager',
  'android/support/v4/widget/NestedScrollView'  : 'androidx/core/widget/NestedScrollView',
  'android/support/v7/widget/RecyclerView'      : 'androidx/recyclerview/widget/RecyclerView',
  'android/support/v7/app/AppCompatActivity'    : 'androidx/appcompat/app/AppCompatActivity',
  'android/support/v7/view/ContextThemeWrapper' : 'androidx/appcompat/view/ContextThemeWrapper',
  'android/support/design/widget/AppBarLayout'  : 'com/google/android/material/appbar/AppBarLayout',
  'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
  'android/support/annotation/'                 : 'androidx/annotation/',   // prefix rule (ends with '/')
]
def unmapped = new TreeSet<String>()
def remapper = new Remapper() {
  @Override String map(String name) {
    if (!name.startsWith('android/support/')) return name
    def exact = jetifyMap[name]; if (exact) return exact
    if (name.contains('$')) { def outer = jetifyMap[name.substring(0, name.indexOf('$'))]; if (outer) return outer + name.substring(name.indexOf('$')) }
    def pre = jetifyMap.find { k, v -> k.endsWith('/') && name.startsWith(k) }
    if (pre) return pre.value + name.substring(pre.key.length())
    unmapped << name; return name
  }
}
def jetify = { File jar ->
  def out = new File(jar.parentFile, 'classes-jetified.jar')
  def script = new File(project.basedir, 'build/android-prepare.groovy')  // a changed jetify map redoes the jar
  if (out.exists() && out.lastModified() >= Math.max(jar.lastModified(), script.lastModified())) return out
  boolean touched = false
  new ZipFile(jar).withCloseable { zf ->
    new JarOutputStream(new FileOutputStream(out)).withCloseable { jos ->
      zf.entries().each { e ->
        if (e.directory) return
        byte[] bytes = zf.getInputStream(e).bytes
        if (e.name.endsWith('.class') && new String(bytes, 'ISO-8859-1').contains('android/support/')) {
          def cw = new ClassWriter(0)
          new ClassReader(bytes).accept(new ClassRemapper(cw, remapper), 0)
          bytes = cw.toByteArray(); touched = true
        }
        jos.putNextEntry(new JarEntry(e.name)); jos.write(bytes); jos.closeEntry()
      }
    }
  }
  if (touched) log.info("android-prepare: jetified $jar")
  if (unmapped) { log.warn("android-prepare: jetify found no androidx mapping for ${unmapped}"); unmapped.clear() }
  return out
}

def libs = []   // [artifact, dir, package] in dependency order
project.artifacts.each { a ->
  if (a.type != 'aar') return
  def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
  unzip(a.file, dir)
  def classesJar = new File(dir, 'classes.jar')
  if (!classesJar.exists()) {  // resource-only AAR: give it an empty jar
    new java.util.jar.JarOutputStream(new FileOutputStream(classesJar)).close()
  }
  // androidx/material jars legitimately keep a few android.support.* AIDL classes: only jetify third-party AARs
  boolean isAndroidx = a.groupId.startsWith('androidx.') || a.groupId.startsWith('com.google.android.material')
  a.setFile(isAndroidx ? classesJar : jetify(classesJar))
  a.setArtifactHandler(jarHandler)
  // extra jars shipped inside the AAR (libs/*.jar) are not handled here: none of the tested AARs have them
  def manifest = new File(dir, 'AndroidManifest.xml')
  def pkg = manifestPackage(manifest)
  libs << [a, dir, pkg]
}
log.info("android-prepare: ${libs.size()} AARs on the class path")

// ---- aapt: only main-scope AARs contribute resources (test-scope ones such as androidx.test:monitor have none we need)
def mainLibs = libs.findAll { it[0].scope in ['compile', 'runtime', 'provided'] }
def rDir = new File(target, 'generated-sources/r'); rDir.mkdirs()
def apk = new File(target, 'resources.apk')
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path,
           '-I', project.properties['android.framework.res'],
           '-J', rDir.path,
           '-F', apk.path,
           '-S', new File(project.basedir, 'src/main/res').path]
mainLibs.each { lib -> def res = new File(lib[1], 'res'); if (res.directory) cmd += ['-S', res.path] }
def rTxtDir = new File(target, 'r-txt'); rTxtDir.mkdirs()
cmd += ['--output-text-symbols', rTxtDir.path]
def assets = new File(project.basedir, 'src/main/assets'); if (assets.directory) cmd += ['-A', assets.path]
log.info('android-prepare: ' + cmd.join(' '))
def proc = cmd.execute()
def sout = new StringBuilder(), serr = new StringBuilder()
proc.waitForProcessOutput(sout, serr)
if (proc.exitValue() != 0) throw new IllegalStateException("aapt failed (${proc.exitValue()}):\n$serr\n$sout")
if (serr) log.warn(serr.toString().take(4000))

// ---- R classes for the AAR packages (androidx.appcompat.R, ...): like AGP, only the symbols listed in each AAR's
// R.txt, with the final IDs from the app's R.txt. (aapt --extra-packages would also work, but writes the
// complete R into every package: ~39 MB of source for this dependency set, +6 s of javac.)
def parseRTxt = { File f ->
  def m = [:]
  if (!f.exists()) return m
  f.eachLine { line ->
    def mm = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (mm.matches()) m[mm.group(2) + '/' + mm.group(3)] = [mm.group(1), mm.group(4)]
  }
  return m
}
def appSymbols = parseRTxt(new File(rTxtDir, 'R.txt'))
def appPkgName = manifestPackage(manifest)
mainLibs.collect { it[2] }.unique().findAll { it != appPkgName }.each { pkg ->
  def libSymbols = new LinkedHashMap()
  mainLibs.findAll { it[2] == pkg }.each { lib -> libSymbols.putAll(parseRTxt(new File(lib[1], 'R.txt'))) }
  def byType = new TreeMap<String, List<String>>()
  def missing = []
  libSymbols.each { key, v ->
    def app = appSymbols[key]
    if (app == null) { missing << key; return }  // listed by the AAR but its resource isn't in this build
    def (type, name) = key.split('/')
    def value = app[1]
    def decl = app[0] == 'int[]' ? "public static final int[] ${name} = ${value};" : "public static final int ${name} = ${value};"
    byType.computeIfAbsent(type) { [] } << decl
  }
  def sb = new StringBuilder("/* generated by android-prepare.groovy from R.txt */\npackage ${pkg};\n\npublic final class R {\n")
  byType.each { type, decls ->
    sb << "  public static final class ${type} {\n"
    decls.each { sb << '    ' << it << '\n' }
    sb << '  }\n'
  }
  sb << '}\n'
  if (missing) log.info("android-prepare: ${pkg}.R: ${missing.size()} symbol(s) of its R.txt not in the app, left out (e.g. ${missing[0]})")
  def out = new File(rDir, pkg.replace('.', '/') + '/R.java'); out.parentFile.mkdirs(); out.text = sb.toString()
}
project.addCompileSourceRoot(rDir.path)

// ---- Robolectric build-system API
def cfgDir = new File(target, 'generated-test-resources/robolectric/com/android/tools'); cfgDir.mkdirs()
new File(cfgDir, 'test_config.properties').text =
  "android_merged_manifest=${manifest.absolutePath}\n" +
  "android_resource_apk=${apk.absolutePath}\n" +
  "android_custom_package=${appPkgName}\n"
def res = new org.apache.maven.model.Resource(); res.directory = new File(target, 'generated-test-resources/robolectric').path
project.addTestResource(res)
