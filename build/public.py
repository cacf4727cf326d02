"""Writes the resource tree that aapt reads: a copy of src/main/res whose values/public.xml keeps
only the entries whose resource is defined (in src/main/res or a library's res), since aapt refuses
a public id for a name that nothing defines. The ids of the table, being names only, are all
defined here (values/ids_public.xml). Debian's aapt also refuses any type but attr in slot
0x01, where a type without a public id would land: each defined type gets one entry that fixes its
slot, the slot of its literals or one of FREE. Usage: public.py <out dir> <res dir>..."""
import os
import re
import shutil
import sys

FREE = {'bool': 0x04, 'mipmap': 0x0b, 'anim': 0x0f, 'xml': 0x10, 'font': 0x11, 'interpolator': 0x12,
        'animator': 0x13, 'plurals': 0x14, 'menu': 0x15}

out, dirs = sys.argv[1], sys.argv[2:]
src = dirs[0]
defined = set()
for d in dirs:
    for sub in os.listdir(d):
        kind = sub.split('-')[0]
        path = os.path.join(d, sub)
        for f in os.listdir(path):
            if kind != 'values':
                defined.add((kind, f.split('.')[0]))
                continue
            text = open(os.path.join(path, f), errors='replace').read()
            for tag, attrs in re.findall(r'<(string-array|integer-array|array|item|string|color|dimen|style|attr|bool|integer|declare-styleable|drawable|plurals)\b([^>]*)>', text):
                name = re.search(r'name="([^"]+)"', attrs)
                if not name:
                    continue
                t = re.search(r'type="(\w+)"', attrs)
                if tag == 'item' and not t:
                    continue
                kind2 = t.group(1) if tag == 'item' and t else tag
                kind2 = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(kind2, kind2)
                defined.add((kind2, name.group(1).split(':')[-1]))
shutil.rmtree(out, ignore_errors=True)
shutil.copytree(src, out)
pub = os.path.join(out, 'values', 'public.xml')
lines = open(pub).read().split('\n')
ids = sorted({re.search(r'name="([^"]+)"', l).group(1) for l in lines if 'type="id"' in l} - {n for k, n in defined if k == 'id'})
with open(os.path.join(out, 'values', 'ids_public.xml'), 'w') as f:
    f.write('<resources>\n%s</resources>\n' % ''.join('    <item type="id" name="%s" />\n' % n for n in ids))
defined.update(('id', n) for n in ids)
keep = []
slots = dict(FREE)
top = {}
fixed = set()
for line in lines:
    m = re.search(r'<public type="(\w+)" name="([^"]+)" id="0x7f(..)(....)"', line)
    if m:
        kind, slot, entry = m.group(1), int(m.group(3), 16), int(m.group(4), 16)
        slots[kind] = slot
        top[kind] = max(top.get(kind, -1), entry)
        if (kind, m.group(2)) not in defined:
            continue
        fixed.add(kind)
    keep.append(line)
for kind in sorted({k for k, _ in defined} - fixed - {'styleable'}):
    name = min(n for k, n in defined if k == kind)
    keep.insert(keep.index('</resources>'), '    <public type="%s" name="%s" id="0x7f%02x%04x" />' % (kind, name, slots[kind], top.get(kind, -1) + 1))
open(pub, 'w').write('\n'.join(keep))
