#!/usr/bin/env bash
# Usage: aapt.sh BUILD_DIR ASM_CLASSPATH (Maven passes both).
# Unzips the AAR dependencies (classes into target/classes) and makes R.java and the resource APK with aapt.
set -euo pipefail
cd "$(dirname "$0")"
t="$1"
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r"
res=() pkgs=()
for f in "$t"/aar/*.aar; do
  d="$t/aar-x/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# SmartRefreshLayout 2.0.5 is compiled against the old support library: its classes get the androidx names.
java -cp "$2" build-tools/Jetify.java "$t/classes/com/scwang"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
