#!/usr/bin/env python3
"""Developer tool: shrinks the build to the files that compile.

Compiles (mvn compile), adds every main source file with a compiler error to the pom's exclude
list, and repeats until the build passes. Run it after bringing files in; it never removes an
exclude by itself (take a file out of the list by hand to try it again).
usage: build/exclude-fixpoint.py [max_rounds]
"""
import re, subprocess, sys

POM = 'pom.xml'
MARK_START, MARK_END = '<excludes>\n', '                  </excludes>'

def excludes(text):
    block = text[text.index(MARK_START) + len(MARK_START):text.index(MARK_END)]
    return [l.strip()[9:-10] for l in block.splitlines() if l.strip().startswith('<exclude>')]

def write(text, names):
    head = text[:text.index(MARK_START) + len(MARK_START)]
    tail = text[text.index(MARK_END):]
    body = ''.join('                    <exclude>%s</exclude>\n' % n for n in sorted(set(names)))
    return head + body + tail

for rnd in range(int(sys.argv[1]) if len(sys.argv) > 1 else 30):
    # no stale classes of the project's own packages (the generated R classes stay)
    subprocess.run("find target/classes/com/global target/classes/com/ql target/classes/com/zenvolix target/classes/space "
                   "target/classes/com/tencent/mmkv -name '*.class' ! -name 'R.class' ! -name 'R$*.class' -delete 2>/dev/null; "
                   "rm -rf target/kotlin-ic", shell=True)
    out = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
    bad = set(re.findall(r'(?:file://)?[^\s:]*?/target/src-main/([^\s:]+\.(?:kt|java))', '\n'.join(
        l for l in out.splitlines() if l.startswith(('e: ', '[ERROR] ')))))
    text = open(POM).read()
    old = excludes(text)
    new = sorted(set(old) | bad)
    print('round %d: %d errors files, %d excluded' % (rnd, len(bad), len(new)), flush=True)
    if 'BUILD SUCCESS' in out:
        print('build passes'); break
    if not bad:
        print(out[-3000:]); sys.exit(1)
    open(POM, 'w').write(write(text, new))
