#!/usr/bin/env python3
"""Rewrites aapt2-only resource syntax of copied AAR res/ folders so that aapt v1 takes it (run by aapt.sh).
- <macro name="m">value</macro> (Material Components): every @macro/m is replaced by its value and the
  macro definitions are dropped;
- an attribute named twice in one <declare-styleable> (ConstraintLayout): the second one is dropped, and a
  framework attribute that a styleable names gets no format (aapt v1 takes that for a second definition);
- a percentage <dimen>: written as a fraction item;
- @id/x in a layout that nothing declares: written @+id/x;
- folders for API 30 and later (they name framework resources that the API 29 framework-res lacks): dropped."""
import os, re, shutil, sys

MACRO = re.compile(r'<macro name="([^"]+)"\s*>(.*?)</macro>', re.S)
STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\b[^>]*\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)

for resdir in sys.argv[1:]:
    for d in os.listdir(resdir):
        if re.search(r"-v(3\d|[4-9]\d)\b", d):
            shutil.rmtree(os.path.join(resdir, d))
    files = [os.path.join(d, f) for d, _, fs in os.walk(resdir) for f in fs if f.endswith(".xml")]
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    macros = {}
    for t in texts.values():
        macros.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(t))

    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return m.group(1) + ATTR.sub(one, m.group(2)) + m.group(3)

    for f, t in texts.items():
        new = MACRO.sub("", t)
        for _ in range(5):  # a macro may name another macro
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = STYLEABLE.sub(dedupe, new)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        if os.path.basename(os.path.dirname(f)).startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != t:
            open(f, "w", encoding="utf-8").write(new)
