#!/usr/bin/env python3
"""Links the app's resources with the libraries' into R classes and a resources package, with Debian's aapt.

aapt v1 (framework API 29) can't read modern library res as they come, so each library's res/ is first copied
with a cleanup that keeps every resource name: <id> tags become <item type="id">, <macro>s are inlined, android:
attrs lose re-declared formats, forward @id refs are declared, percent dimens become items, and references to
framework resources newer than API 29 are dropped. After aapt, R gets ColorStateListItem_android_lStar (API 35's
id), which MaterialButton's inflation reads.
Usage: resources.py ROOT LIB_RES OUT
"""
import os, re, shutil, subprocess, sys

root, lib_res, out = sys.argv[1], sys.argv[2], sys.argv[3]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = 0x0101063b  # android.R.attr.lStar in android-all 15
clean = os.path.join(out, 'lib-res')
gen = os.path.join(out, 'generated-sources', 'r')
apk = os.path.join(out, 'resources.ap_')
NEW_ATTRS = ['lStar', 'windowSplashScreen\\w*', 'fontProviderSystemFontFamily', 'windowBlurBehind\\w*',
             'windowBackgroundBlurRadius', 'windowOptOutEdgeToEdgeEnforcement']


def api_of(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def clean_xml(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name + '<', value + '<').replace('@macro/' + name + '"', value + '"')
    # re-declared android: attrs keep only their name
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="(android:[^"]+)"(?:\s+format="[^"]*")?\s*>.*?</attr>',
                  r'<attr name="\1"/>', text, flags=re.S)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([-\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    for a in NEW_ATTRS:
        text = re.sub(r'\s+android:%s="[^"]*"' % a, '', text)
        text = re.sub(r'<attr\s+name="android:%s"\s*/>' % a, '', text)
        text = re.sub(r'<item\s+name="android:%s"\s*>[^<]*</item>' % a, '', text)
    text = re.sub(r'<item\s+name="[^"]+"\s*>@android:color/system_[^<]*</item>', '', text)
    text = re.sub(r'<color\s+name="([^"]+)"\s*>@android:color/system_[^<]*</color>',
                  r'<color name="\1">#ff808080</color>', text)
    return text


def prepare():
    macros = {}
    for lib in sorted(os.listdir(lib_res)):
        res = os.path.join(lib_res, lib, 'res')
        if not os.path.isdir(res):
            continue
        for folder in os.listdir(res):
            if folder.startswith('values'):
                for f in os.listdir(os.path.join(res, folder)):
                    t = open(os.path.join(res, folder, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', t):
                        macros[m.group(1)] = m.group(2).strip()
    for k, v in list(macros.items()):
        while v.startswith('@macro/'):
            v = macros[v[7:]]
        macros[k] = v
    shutil.rmtree(clean, ignore_errors=True)
    dirs, packages, used_ids = [], [], set()
    for lib in sorted(os.listdir(lib_res)):
        base = os.path.join(lib_res, lib)
        man = os.path.join(base, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(base, 'res')
        if not os.path.isdir(res):
            continue
        target = os.path.join(clean, lib)
        for folder in sorted(os.listdir(res)):
            if api_of(folder) > 29:
                continue
            for f in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, f), os.path.join(target, folder, f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if f.endswith('.xml'):
                    t = clean_xml(open(src, encoding='utf-8').read(), macros)
                    used_ids.update(re.findall(r'"@id/([\w.]+)"', t))
                    open(dst, 'w', encoding='utf-8').write(t)
                else:
                    shutil.copyfile(src, dst)
        if os.path.isdir(target):
            dirs.append(target)
    if dirs:
        ids = os.path.join(dirs[0], 'values', 'zz_forward_ids.xml')
        os.makedirs(os.path.dirname(ids), exist_ok=True)
        with open(ids, 'w', encoding='utf-8') as w:
            w.write('<resources>\n')
            for i in sorted(used_ids):
                w.write(f'  <item type="id" name="{i}"/>\n')
            w.write('</resources>\n')
    return dirs, packages


def code_packages():
    """Every R package that the code imports or names, and the package of each file that uses a bare R."""
    found = set()
    for d in [os.path.join(root, 'src/main/java'), os.path.join(root, 'stubs')]:
        for dp, _, files in os.walk(d):
            for f in files:
                if f.endswith(('.kt', '.java')):
                    t = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
                    found.update(p.rstrip('.') for p in re.findall(r'\b((?:[a-z]\w*\.)+)R\b(?=[.;\s])', t))
                    if re.search(r'(?<![\w.])R\.(string|id|layout|drawable|color|dimen|style|styleable|anim|font|'
                                 r'attr|raw|array|xml|integer)\.', t) and not re.search(r'^import\s+[\w.]+\.R\b', t, re.M):
                        m = re.search(r'^package\s+([\w.]+)', t, re.M)
                        if m:
                            found.add(m.group(1))
    return {p for p in found if not p.startswith('android')}


def main():
    dirs, packages = prepare()
    app_pkg = re.search(r'package="([^"]+)"',
                        open(os.path.join(root, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    extra = sorted((set(packages) | code_packages()) - {app_pkg})
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(root, 'src/main/res')]
    for d in dirs:
        cmd += ['-S', d]
    assets = os.path.join(root, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    app_r = os.path.join(gen, *app_pkg.split('.'), 'R.java')
    t = open(app_r, encoding='utf-8').read()
    t = re.sub(r'/\*.*?\*/', '', t, flags=re.S)
    t = re.sub(r'\n\s*\n', '\n', t)
    t = t.replace('public static final class', 'public static class')
    t = add_lstar(t)
    open(app_r, 'w', encoding='utf-8').write(t)
    # every other R package shares the app's ids: its R types extend the app's
    types = re.findall(r'public static class (\w+) \{', t)
    for pkg in extra:
        path = os.path.join(gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as w:
            w.write(f'package {pkg};\n\npublic final class R {{\n')
            for ty in types:
                w.write(f'    public static final class {ty} extends {app_pkg}.R.{ty} {{ }}\n')
            w.write('}\n')
    print(f'resources.py: linked {len(dirs)} library res folders, R for {len(extra) + 1} packages')


def add_lstar(t):
    m = re.search(r'public static final int\[\] ColorStateListItem = \{([^}]*)\};', t)
    if not m or 'ColorStateListItem_android_lStar' in t:
        return t
    vals = sorted([int(x.strip(), 16) for x in m.group(1).split(',') if x.strip()] + [LSTAR])
    at = vals.index(LSTAR)
    t = t.replace(m.group(0), 'public static final int[] ColorStateListItem = {\n' +
                  ', '.join('0x%08x' % v for v in vals) + '\n        };')
    t = re.sub(r'(public static final int ColorStateListItem_\w+\s*=\s*)(\d+);',
               lambda mm: mm.group(1) + str(int(mm.group(2)) + (1 if int(mm.group(2)) >= at else 0)) + ';', t)
    return t.replace('public static final int ColorStateListItem_android_alpha',
                     'public static final int ColorStateListItem_android_lStar = %d;\n'
                     '        public static final int ColorStateListItem_android_alpha' % at, 1)


main()
