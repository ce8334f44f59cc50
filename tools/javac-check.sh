#!/bin/bash
# Developer helper: compiles the given sources (and what they reference, via -sourcepath) into a scratch dir.
# Usage: tools/javac-check.sh OUTDIR file.java...   (run `mvn -q generate-sources` once first)
cd "$(dirname "$0")/.."
out=$1; shift; mkdir -p "$out"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -d "$out" \
  -cp "target/classes:$(cat target/cp.txt)" -sourcepath "src/main/java:stubs:target/generated-sources/r" "$@" 2>&1 | grep -v "^warning\|^Note:\|bootstrap class path"
