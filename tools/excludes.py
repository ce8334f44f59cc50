#!/usr/bin/env python3
"""Developer tool: finds the largest set of source files that compiles together (drops every file
with an error until none is left) and writes the rest as the exclude list in pom.xml.
Run `mvn -q generate-sources` first. Usage: tools/excludes.py [--dry]"""
import os, re, subprocess, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
roots = ["src/main/java", "stubs", "target/generated-sources/r"]
files = {}
for r in roots:
    for d, _, fs in os.walk(r):
        for f in fs:
            if f.endswith(".java") and not f.endswith(".2.java"):
                p = os.path.join(d, f)
                files[os.path.normpath(p)] = os.path.relpath(p, r)
cp = "target/classes:" + open("target/cp.txt").read().strip()
keep = set(files)
while True:
    with open("target/javac-files.txt", "w") as f:
        f.write("\n".join(sorted(keep)))
    out = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-source", "8", "-target", "8",
                          "-Xmaxerrs", "1000000", "-proc:none", "-d", "target/excl-out", "-cp", cp,
                          "@target/javac-files.txt"], capture_output=True, text=True).stderr
    bad = {os.path.normpath(m) for m in re.findall(r"^(\S+\.java):\d+: error", out, re.M)}
    bad &= keep
    if not bad:
        if "error" in out and "errors" in out.splitlines()[-1]:
            print(out[-3000:]); sys.exit(1)
        break
    print(f"{len(keep)} files, {len(bad)} with errors")
    keep -= bad
excluded = sorted(files[p] for p in files if p not in keep and not p.startswith("target"))
print(f"compiles: {len(keep)}; excluded: {len(excluded)}")
if "--dry" in sys.argv:
    sys.exit(0)
pom = open("pom.xml").read()
body = "".join(f"            <exclude>{e}</exclude>\n" for e in excluded)
pom = re.sub(r"(<!-- files that do not compile yet: the README says why -->\n).*?(          </excludes>)",
             lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
