#!/usr/bin/env python3
"""Build step run by Maven (generate-sources):
1. stages src/main/java less the files listed in build/excluded.txt, and the stand-ins in stubs/
   (less stubs/server, the server stand-in, which the tests and the start build), into target/staged-src;
2. unpacks the AARs that Maven copied into target/aars (classes onto target/classes, test-only ones
   onto target/test-classes) and normalises their res/ for Debian's aapt;
3. writes public.xml so that every resource named by a given R class keeps its id, then runs aapt,
   which writes the R classes of the AAR packages and the resource package that Robolectric reads;
4. writes com/android/tools/test_config.properties for Robolectric;
5. stages the files that compile against a newer androidx.activity (NEWER_ACTIVITY) apart, with that
   version's classes that they name, for their own compile (pom.xml, newer-activity-compile).
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, 'target')
java = os.path.join(base, 'src/main/java')
res = os.path.join(base, 'src/main/res')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# the R classes that the first commit gives: aapt must not write these, and their ids stay
GIVEN_R = ['com/mivatix/sdk/app/R.java', 'com/mivatix/sdk/tuichat/R.java',
           'androidx/palette/R.java', 'com/gyf/immersionbar/R.java']
# The given com.gyf.immersionbar.R holds only strings, while the immersionbar library reads its ids too:
# aapt writes that R in full, with the given values kept, and the given file is not built beside it.
WRITTEN_BY_AAPT = {'com/gyf/immersionbar/R.java'}
# Files that override the predictive-back callbacks of androidx.activity 1.8: they compile against that version's
# OnBackPressedCallback and BackEventCompat, while the app runs on activity 1.2.4 (1.8 needs androidx.core 1.8,
# whose resources Debian's aapt can't read), whose dispatcher calls only handleOnBackPressed.
NEWER_ACTIVITY = {'src/main/java/app/bridge/FlutterBackCallback.java'}


def stage():
    excluded = set()
    with open(os.path.join(base, 'build/excluded.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    out = os.path.join(target, 'staged-src')
    shutil.rmtree(out, ignore_errors=True)
    newer = os.path.join(target, 'staged-newer')
    shutil.rmtree(newer, ignore_errors=True)
    for top in (java, os.path.join(base, 'stubs')):
        for root, _, files in os.walk(top):
            for name in files:
                rel = os.path.relpath(os.path.join(root, name), base)
                if rel in excluded or rel.startswith('stubs/server/') or not name.endswith(('.java', '.kt')) \
                        or os.path.relpath(os.path.join(root, name), java) in WRITTEN_BY_AAPT:
                    continue
                dst = os.path.join(newer if rel in NEWER_ACTIVITY else out, os.path.relpath(os.path.join(root, name), top))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(os.path.join(root, name), dst)


def unpack(aar_dir, classes_dir, skip=()):
    """Unpacks each AAR; returns [(package, res dir)]."""
    out = []
    if not os.path.isdir(aar_dir):
        return out
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar') or name in skip:
            continue
        dst = os.path.join(target, 'aar', name[:-4])
        shutil.rmtree(dst, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            z.extractall(dst)
        jars = [os.path.join(dst, 'classes.jar')]
        libs = os.path.join(dst, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for m in z.namelist():
                        if not m.startswith('META-INF/') or m.startswith('META-INF/services/') \
                                or m.endswith('.kotlin_module'):
                            z.extract(m, classes_dir)
        package = re.search(r'package="([^"]+)"', open(os.path.join(dst, 'AndroidManifest.xml')).read()).group(1)
        rdir = os.path.join(dst, 'res')
        if os.path.isdir(rdir) and os.listdir(rdir):
            normalise(rdir)
            out.append((package, rdir))
        else:
            out.append((package, None))
    return out


def normalise(rdir):
    for root, _, files in os.walk(rdir):
        if not os.path.basename(root).startswith('values'):
            continue
        for name in files:
            p = os.path.join(root, name)
            text = open(p, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)


FILE_TYPES = {'layout', 'drawable', 'mipmap', 'anim', 'animator', 'xml', 'raw', 'font', 'menu', 'color',
              'interpolator', 'transition'}


def defined(res_dirs):
    """(type, name) of every resource that the res dirs define."""
    have = set()
    for rdir in res_dirs:
        for folder in os.listdir(rdir):
            kind = folder.split('-')[0]
            path = os.path.join(rdir, folder)
            if kind == 'values':
                for name in os.listdir(path):
                    text = open(os.path.join(path, name), encoding='utf-8').read()
                    for tag, rname in re.findall(r'<(string|color|dimen|style|attr|bool|integer|array|'
                                                 r'string-array|integer-array|plurals|drawable|fraction)'
                                                 r'\s[^>]*?name="([^"]+)"', text):
                        if tag == 'attr' and rname.startswith('android:'):
                            continue
                        kind2 = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                        have.add((kind2, rname.replace('.', '_')))
                        have.add((kind2, rname))
                    for t, rname in re.findall(r'<item\s[^>]*?type="([^"]+)"[^>]*?name="([^"]+)"', text) + \
                            [(b, a) for a, b in re.findall(r'<item\s[^>]*?name="([^"]+)"[^>]*?type="([^"]+)"', text)]:
                        have.add((t, rname))
            elif kind in FILE_TYPES:
                for name in os.listdir(path):
                    have.add((kind, name.split('.')[0]))
    return have


def given_ids():
    ids, types = {}, {}
    for rel in GIVEN_R:
        text = open(os.path.join(java, rel), encoding='utf-8').read()
        for kind, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
            if kind == 'styleable':
                continue
            for name, value in re.findall(r'public static int (\w+) = (-?\w+);', body):
                value = int(value, 0) & 0xffffffff
                # The given R classes are not from one table: a type keeps the type byte of the first R
                # that names it (tuichat's ids, layouts and styles have other bytes and are left to aapt).
                if types.setdefault(kind, value >> 16) == value >> 16:
                    ids[(kind, name)] = value
    return ids


def resources(res_dirs, packages):
    gen = os.path.join(target, 'res-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(os.path.join(gen, 'values'))
    have = defined(res_dirs)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    # Debian's aapt (v1) takes a type as the first (type byte 1) only if it is attr, while the given R
    # has anim there and attr at 4: anim's ids are left to aapt, and each type that no given id places
    # gets a type byte that the given R classes don't use, so that the first stays empty.
    ids = given_ids()
    pinned = set()
    for (kind, name), value in sorted(ids.items()):
        if kind == 'anim':
            continue
        if kind == 'id':
            lines.append(f'  <item type="id" name="{name}"/>')
        elif (kind, name) not in have:
            continue
        pinned.add(kind)
        # names of styles are written with dots in the XML
        xml_name = name
        if kind == 'style':
            xml_name = next((n for (k, n) in have if k == 'style' and n.replace('.', '_') == name and n != name), name)
        lines.append(f'  <public type="{kind}" name="{xml_name}" id="0x{value & 0xffffffff:08x}"/>')
    free = (b for b in range(2, 0x100) if b not in {v >> 16 & 0xff for v in ids.values()})
    for kind in sorted({k for k, _ in have} - pinned):
        name = min(n for k, n in have if k == kind)
        lines.append(f'  <public type="{kind}" name="{name}" id="0x7f{next(free):02x}0000"/>')
    lines.append('</resources>')
    open(os.path.join(gen, 'values', 'public.xml'), 'w').write('\n'.join(lines) + '\n')
    rgen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(rgen, ignore_errors=True)
    os.makedirs(rgen)
    given_packages = {os.path.dirname(r).replace('/', '.') for r in GIVEN_R if r not in WRITTEN_BY_AAPT}
    # the R classes of the project's own packages that have resources but no given R
    extra = sorted({p for p, _ in packages if p not in given_packages} | {'com.torravio.app.task.jtrw', 'com.ralmevia.lib_rewardwall'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', rgen, '-F', os.path.join(target, 'resources.ap_'),
           '-S', gen]
    for d in res_dirs:
        cmd += ['-S', d]
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    subprocess.run(cmd, check=True)
    for rel in set(GIVEN_R) - WRITTEN_BY_AAPT:
        p = os.path.join(rgen, rel)
        if os.path.exists(p):
            os.remove(p)


def test_config():
    d = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n')
        f.write(f'android_resource_apk={os.path.join(target, "resources.ap_")}\n')
        f.write('android_custom_package=com.ralsavex.app\n')


def newer_activity():
    """The classes of the newer androidx.activity that NEWER_ACTIVITY names, for their compile only."""
    dst = os.path.join(target, 'newer-activity-classes')
    shutil.rmtree(dst, ignore_errors=True)
    src = os.path.join(target, 'newer-activity')
    for name in os.listdir(src):
        with zipfile.ZipFile(os.path.join(src, name)) as aar, zipfile.ZipFile(aar.open('classes.jar')) as z:
            for m in z.namelist():
                if m == 'androidx/activity/OnBackPressedCallback.class' or m.startswith('androidx/activity/BackEventCompat'):
                    z.extract(m, dst)


def main():
    stage()
    newer_activity()
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    main_aars = unpack(os.path.join(target, 'aars'), classes)
    main_names = set(os.listdir(os.path.join(target, 'aars'))) if os.path.isdir(os.path.join(target, 'aars')) else set()
    test_classes = os.path.join(target, 'test-classes')
    os.makedirs(test_classes, exist_ok=True)
    unpack(os.path.join(target, 'test-aars'), test_classes, skip=main_names)
    res_dirs = [res] + [r for _, r in main_aars if r]
    resources(res_dirs, main_aars)
    test_config()


if __name__ == '__main__':
    main()
