#!/usr/bin/env python3
"""Copies the sources that the build compiles from src/main/java into one source folder.

Each build/sources/*.txt lists paths relative to src/main/java, one a line: a file, or a folder ending in '/'
(all of it, recursively). A line starting with '-' takes a file or folder out again; '#' starts a comment.
Usage: choose_sources.py ROOT OUT
"""
import filecmp, os, shutil, sys

root, out = sys.argv[1], sys.argv[2]
src = os.path.join(root, 'src/main/java')
lists = sorted(f for f in os.listdir(os.path.join(root, 'build/sources')) if f.endswith('.txt'))
take, drop = set(), set()
for name in lists:
    for line in open(os.path.join(root, 'build/sources', name), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        target = drop if line.startswith('-') else take
        path = line.lstrip('-').strip()
        full = os.path.join(src, path)
        if os.path.isdir(full):
            for d, _, files in os.walk(full):
                for f in files:
                    if f.endswith(('.kt', '.java')):
                        target.add(os.path.relpath(os.path.join(d, f), src))
        elif os.path.isfile(full):
            target.add(path)
        else:
            sys.exit(f'{name}: no such file or folder: {path}')
chosen = take - drop
for d, _, files in os.walk(out):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), out)
        if rel not in chosen:
            os.remove(os.path.join(d, f))
for rel in sorted(chosen):
    a, b = os.path.join(src, rel), os.path.join(out, rel)
    if os.path.exists(b) and filecmp.cmp(a, b, shallow=False):
        continue
    os.makedirs(os.path.dirname(b), exist_ok=True)
    shutil.copy2(a, b)
print(f'choose_sources.py: {len(chosen)} source files of src/main/java in the build')
