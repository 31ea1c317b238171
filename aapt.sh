#!/bin/sh
# Android resources for a plain Maven build; exec-maven-plugin runs it in generate-sources.
# Needs Debian's aapt (v1) and framework resources: apt-get install -y aapt android-framework-res
#   in:  target/aars/*.aar (copied there by maven-dependency-plugin), src/main/{AndroidManifest.xml,res,assets}
#   out: target/generated-sources/r/**/R.java  R of the app and of every library package (constant ids)
#        target/resources.ap_                  compiled resources + manifest + assets, read by Robolectric
#        target/classes/                       the classes of every AAR (Maven puts no AAR on a class path)
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/generated-sources/r $T/classes
RES="" PKGS=""
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -q "$aar" -d "$d"
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  # a library with a non-empty R.txt has code that reads its own R class (e.g. androidx.appcompat.R)
  if [ -s "$d/R.txt" ]; then
    PKGS="$PKGS:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
  done
done
# the first -S wins; the AARs' res dirs are overlays (--auto-add-overlay lets them add resources)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J $T/generated-sources/r -F $T/resources.ap_
