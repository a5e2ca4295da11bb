#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources) with the build folder: opens each AAR, puts its classes into
# target/classes (test AARs into target/test-classes), and makes R and target/resources.ap_ with Debian's aapt
# from the app's res first, then each library's res.
set -euo pipefail
out=$(cd "$1" && pwd)
res="" packages=""
for kind in aars test-aars; do
  classes=$out/classes; [ $kind = test-aars ] && classes=$out/test-classes
  mkdir -p "$classes"
  for aar in "$out/$kind"/*.aar; do
    dir=$out/aar/$kind/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    if [ $kind = aars ]; then
      [ -d "$dir/res" ] && res="$res -S $dir/res"
      [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
  done
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
  --extra-packages "${packages#:}" -J "$out/generated-sources/r" -F "$out/resources.ap_"
