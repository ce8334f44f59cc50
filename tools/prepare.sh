#!/bin/bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path,
# compiles all resources with Debian's aapt into R classes and target/resources.ap_,
# and writes the file Robolectric reads to find them.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r $T/r-scratch
unpack() { # $1 = folder of .aar files, $2 = classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aar-x/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
      for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
    fi
  done
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes
RES=(-S src/main/res)
PKGS=()
for aar in $T/aar/*.aar; do
  dir=$T/aar-x/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
  fi
done
PKGS+=(com.netease.nim.uikit)  # the IM UIKit stand-in's R, from the app's res
EXTRA=$(IFS=:; echo "${PKGS[*]}")
rm -rf $T/r-scratch/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
  -J $T/r-scratch -F $T/resources.ap_ 2>&1 | grep -v "libpng warning" || true
[ -f $T/resources.ap_ ] || { echo "aapt failed"; exit 1; }
# copy only changed R files so javac does not rebuild everything
(cd $T/r-scratch && find . -name R.java) | while read f; do
  if ! cmp -s "$T/r-scratch/$f" "$T/generated-sources/r/$f"; then
    mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$T/r-scratch/$f" "$T/generated-sources/r/$f"
  fi
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zt.niy
P
