"""Copies a library's res/ so that Debian's aapt2 (Android 10, API 29) takes it.

usage: fix-lib-res.py SRC DEST
- folders with a -v30 or higher qualifier are left out (they name framework resources API 29 lacks);
- <macro> resources (unknown to this aapt2) are dropped and each @macro/NAME replaced by its value;
- android:lStar, which API 29 lacks, becomes a local attr android_lStar in styleables and is
  dropped where it is set.
"""
import os, re, shutil, sys

src, dest = sys.argv[1], sys.argv[2]
shutil.rmtree(dest, ignore_errors=True)
macros = {}
files = []
for d in sorted(os.listdir(src)):
    m = re.search(r'-v(\d+)(-|$)', d)
    if m and int(m.group(1)) >= 30:
        continue
    os.makedirs(os.path.join(dest, d), exist_ok=True)
    for f in os.listdir(os.path.join(src, d)):
        s, t = os.path.join(src, d, f), os.path.join(dest, d, f)
        if f.endswith('.xml'):
            text = open(s, encoding='utf-8').read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            files.append((t, text))
        else:
            shutil.copyfile(s, t)
for t, text in files:
    for _ in range(3):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    open(t, 'w', encoding='utf-8').write(text)
