#!/bin/sh
# Called by Maven (generate-sources) after dependency:copy-dependencies put the AARs in target/aars.
# 1. unpacks each AAR, puts its classes.jar content into target/classes (so it is on the
#    compile and test class path);
# 2. runs aapt over the app's res and all AAR res: R.java for the app and for every library
#    package (constant ids) into target/generated-sources/r, and the resources apk for Robolectric.
set -e
cd target
rm -rf aar generated-sources/r
mkdir -p aar generated-sources/r classes
res="" pkgs=""
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d classes; fi
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
# aapt (v1) does not understand the <id name="x"/> shorthand that newer AARs use
grep -rl '<id name=' aar/*/res | xargs -r sed -i -E 's#<id name="([^"]+)"#<item type="id" name="\1"#g'
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
