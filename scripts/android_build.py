#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks the AAR libraries copied by maven-dependency-plugin, puts their classes into the
compile output folders, rewrites their res/ for Debian's aapt (v1, framework API 29), runs aapt
to make R classes and the resource table, and writes Robolectric's test_config.properties.
It also links src/main/java, less the files the pom excludes, into the folder kotlinc and javac read.
Usage: android_build.py <basedir> <build dir> <excluded sources, one per line>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, build = sys.argv[1], sys.argv[2]
excluded = {l.strip() for l in sys.argv[3].splitlines() if l.strip() and not l.strip().startswith("#")}
excluded = {l.split()[0] for l in excluded}
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.britero.protectiondirecte"
MAIN_JAVA = os.path.join(base, "src/main/java")
MAIN_RES = os.path.join(base, "src/main/res")
MANIFEST = os.environ.get("PROBE_MANIFEST") or os.path.join(base, "src/main/AndroidManifest.xml")
AARS = os.path.join(build, "aars")
GEN = os.path.join(build, "generated-sources/aapt")


def link_sources():
    """target/src-main mirrors src/main/java with symbolic links, less the excluded files."""
    out = os.path.join(build, "src-main")
    shutil.rmtree(out, ignore_errors=True)
    missing = set(excluded)
    for root, _, files in os.walk(MAIN_JAVA):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), MAIN_JAVA)
            if rel in excluded or "src/main/java/" + rel in excluded:
                missing.discard(rel); missing.discard("src/main/java/" + rel)
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(root, f), os.path.join(out, rel))
    if missing:
        sys.exit("excluded sources that do not exist: " + ", ".join(sorted(missing)))


def unpack_classes(aar_dir, dest, record):
    for jar in [os.path.join(aar_dir, "classes.jar")] + glob.glob(os.path.join(aar_dir, "libs/*.jar")):
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith("/") or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n) or n == "META-INF/MANIFEST.MF":
                    continue
                z.extract(n, dest)
                record.append(os.path.join(dest, n))


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+):", out))


def rewrite_res(res, known_attrs):
    """Makes an AAR's aapt2-era res/ readable by aapt v1 (in the unpacked copy only)."""
    for d in glob.glob(os.path.join(res, "*")):
        m = re.search(r"-v(\d+)(-|$)", os.path.basename(d))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    macros = {}
    for f in glob.glob(os.path.join(res, "values*/*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value.strip()

    def newer_attr(m):
        return m.group(1) not in known_attrs

    for f in glob.glob(os.path.join(res, "*/*.xml")):
        text = open(f, encoding="utf-8").read()
        new = text
        folder = os.path.basename(os.path.dirname(f))
        if folder.startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
            new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
            new = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?\s*/>', r'<attr name="\2"/>', new)
            new = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: "" if newer_attr(m) else m.group(0), new)
            new = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: "" if newer_attr(m) else m.group(0), new)
        else:
            new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if newer_attr(m) else m.group(0), new)
        if folder.startswith("layout"):
            new = re.sub(r'"@id/', '"@+id/', new)
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def filter_r(java, symbols):
    """Keeps in a library's R.java only the fields its R.txt names (aapt v1 writes every resource
    into every package's R, which makes the sources huge)."""
    out, kind, keep, in_array, in_comment = [], None, True, False, False
    for line in open(java, encoding="utf-8"):
        s = line.strip()
        if in_comment or s.startswith("/*"):
            in_comment = "*/" not in s
            continue
        if in_array:
            if keep:
                out.append(line)
            in_array = not s.endswith("};")
            continue
        if s.startswith("//"):
            continue
        if s.startswith("public static final class "):
            kind = s.split()[4]
            out.append(line)
            continue
        if s.startswith("public static final int"):
            name = re.match(r"public static final int(\[\])? (\w+)", s).group(2)
            keep = (kind, name) in symbols
            if keep:
                out.append(line)
            in_array = s.endswith("{")
            continue
        out.append(line)
    open(java, "w", encoding="utf-8").write("".join(out))


def aar_package(aar_dir):
    text = open(os.path.join(aar_dir, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def main():
    link_sources()
    record_file = os.path.join(build, "aar-unpacked.txt")
    if os.path.exists(record_file):
        for p in open(record_file).read().split("\n"):
            if p and os.path.isfile(p):
                os.remove(p)
    record = []
    known = framework_attrs()
    shutil.rmtree(AARS, ignore_errors=True)
    res_dirs, packages, symbols = [], [], {}
    checked_in = {p for p in ("androidx.cardview", "com.google.android.gms.tagmanager.impl")}
    for scope, dest in (("main", os.path.join(build, "classes")), ("test", os.path.join(build, "test-classes"))):
        for aar in sorted(glob.glob(os.path.join(build, "aar-files", scope, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            d = os.path.join(AARS, name)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            unpack_classes(d, dest, record)
            if scope == "main" and os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
                rewrite_res(os.path.join(d, "res"), known)
                res_dirs.append(os.path.join(d, "res"))
                pkg = aar_package(d)
                if pkg not in checked_in and pkg not in packages:
                    packages.append(pkg)
                r_txt = os.path.join(d, "R.txt")
                if os.path.exists(r_txt):
                    symbols.setdefault(pkg, set())
                    for line in open(r_txt, encoding="utf-8"):
                        parts = line.split()
                        if len(parts) >= 3:
                            symbols.setdefault(pkg, set()).add((parts[1], parts[2]))
    open(record_file, "w").write("\n".join(record))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(os.path.join(build, "android"), exist_ok=True)
    apk = os.path.join(build, "android/resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK]
    if os.path.isdir(MAIN_RES):
        cmd += ["-S", MAIN_RES]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "-J", GEN, "-F", apk]
    subprocess.run(cmd, check=True)
    for pkg in packages:
        java = os.path.join(GEN, pkg.replace(".", "/"), "R.java")
        if pkg in symbols and os.path.exists(java):
            filter_r(java, symbols[pkg])
    # core's ColorStateListInflaterCompat reads the framework twin of lStar, dropped above (API 31).
    for r in glob.glob(os.path.join(GEN, "**/R.java"), recursive=True):
        text = open(r, encoding="utf-8").read()
        m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
        if m and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(m.group(0), m.group(0) + "\n        public static %sint ColorStateListItem_android_lStar = %s;" % (m.group(1) or "", m.group(2)))
            open(r, "w", encoding="utf-8").write(text)
    cfg = os.path.join(build, "test-classes/com/android/tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (os.path.abspath(apk), os.path.abspath(MANIFEST), APP_PACKAGE))


main()
