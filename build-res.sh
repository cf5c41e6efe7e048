#!/bin/bash
# Build step, run by Maven at generate-sources: unpacks the AARs that copy-dependencies left in
# target/aar (their classes into target/classes, Robolectric's own androidx.test ones for the test
# class path), then makes R and the resource apk from src/main/res with Debian's aapt, and the
# test_config.properties through which Robolectric finds them.
set -e
cd "$(dirname "$0")"
T=$1 A=$1/aar
mkdir -p "$A/x" "$A/test-classes" "$A/config/com/android/tools" "$T/classes" "$T/generated-sources/r"
RES=() PKGS=()
for f in "$A"/*.aar; do
  n=$(basename "$f" .aar) x="$A/x/$(basename "$f" .aar)"
  rm -rf "$x" && unzip -q -o "$f" -d "$x"
  case $n in androidx.*) d=$A/test-classes ;; *) d=$T/classes ;; esac
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$d"
  [ -n "$(ls -A "$x/res" 2>/dev/null)" ] && RES+=(-S "$x/res")
  [ -s "$x/R.txt" ] && PKGS+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | cut -d'"' -f2)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$A/resources.apk"
cat > "$A/config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.apk
android_custom_package=kr.valnonex.snocure1
PROPS
