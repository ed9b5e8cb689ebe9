#!/usr/bin/env python3
"""Pins aapt's ids to the committed R classes.

usage: gen-public.py OUT_VALUES_DIR R.java[:R.java...] RES_DIR [RES_DIR ...]
Writes OUT_VALUES_DIR/public.xml with the id that the committed R classes give every resource that
the res dirs (the app's and the libraries') define, and OUT_VALUES_DIR/ids.xml declaring the ids that
layouts name (aapt 1 wants ids named in public.xml declared in values). Resources that are not
defined get no entry.
"""
import os, re, sys

out, rfiles, resdirs = sys.argv[1], sys.argv[2].split(':'), sys.argv[3:]
committed = {}
for rf in rfiles:
    cls = None
    for line in open(rf, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and cls:
            committed.setdefault((cls, m.group(1)), int(m.group(2), 0))

defined, ids = {}, set()
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'string-array': 'array',
              'integer-array': 'array', 'array': 'array', 'bool': 'bool', 'integer': 'integer', 'plurals': 'plurals'}
for res, d in [(r, d) for r in resdirs for d in sorted(os.listdir(r))]:
    typ = d.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, d))):
        path = os.path.join(res, d, f)
        if typ == 'values':
            text = open(path, encoding='utf-8').read()
            for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
                if tag == 'item':
                    t = re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"|<item\s[^>]*?name="%s"[^>]*?type="(\w+)"' % (re.escape(name), re.escape(name)), text)
                    if t:
                        defined[(t.group(1) or t.group(2), name)] = name
                elif tag in VALUE_TAGS:
                    defined[(VALUE_TAGS[tag], name.replace('.', '_'))] = name
        else:
            defined[(typ, f.split('.')[0])] = f.split('.')[0]
            if f.endswith('.xml'):
                ids.update(re.findall(r'@\+?id/(\w+)', open(path, encoding='utf-8').read()))
defined.update({('id', i): i for i in ids})

os.makedirs(out, exist_ok=True)
with open(os.path.join(out, 'public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (typ, name), real in sorted(defined.items()):
        if (typ, name) in committed and committed[(typ, name)] >> 24 == 0x7f:
            f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (typ, real, committed[(typ, name)]))
    f.write('</resources>\n')
with open(os.path.join(out, 'ids.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for i in sorted(ids):
        f.write('    <item type="id" name="%s" />\n' % i)
    f.write('</resources>\n')
