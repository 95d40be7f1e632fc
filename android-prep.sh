#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (called by maven-antrun-plugin, phase generate-sources):
# unpacks the AAR libraries (jetifying the support-library one) and puts their classes on the class path, runs
# Debian's aapt to make R for the app and for each library package and the resource APK, and writes Robolectric's
# test_config.properties.
set -e
B=$(cd "$(dirname "$0")" && pwd)
T=$B/target
R=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$R"

unz() { unzip -qo "$1" -d "$2" 2>/dev/null || python3 -m zipfile -e "$1" "$2"; }

res=() pkgs=()
for f in "$T"/aar-files/all/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    # jiaozivideoplayer is a support-library AAR: jetified to AndroidX first, as an Android build does.
    # $1 is the class path of Jetifier's processor (the antrun plugin's dependencies).
    case $n in jiaozivideoplayer-*) java -cp "$1" "$B/Jetify.java" "$f" "$T/aar/$n.aar"; f=$T/aar/$n.aar;; esac
    unz "$f" "$d"
    if [ -f "$T/aar-files/main/$n.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$dest"; done
    rm -f "$dest/module-info.class"
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs+=("$p"); echo "$d/R.txt" >> "$T/aar/$p.rtxt.tmp"
  fi
done
for t in "$T"/aar/*.rtxt.tmp; do [ -f "$t" ] && sort -u "$t" > "${t%.tmp}" && rm "$t"; done

assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
rm -rf "$R"; mkdir -p "$R"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  -J "$R" --extra-packages "$extra" -F "$T/resources.ap_"

# aapt writes the whole table into each package's R.java: keep per library only the names of its R.txt.
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  f=$R/${p//.//}/R.java
  cat $(cat "$T/aar/$p.rtxt") > "$T/aar/$p.keep"
  awk -v keep="$T/aar/$p.keep" -f "$B/rfilter.awk" "$f" > "$f.tmp" && mv "$f.tmp" "$f"
done
f=$R/com/valberia/R.java
awk -f "$B/rfilter.awk" "$f" > "$f.tmp" && mv "$f.tmp" "$f"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.valberia
CONF
