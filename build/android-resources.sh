#!/usr/bin/env bash
# The Android resource pipeline, run by Maven in generate-sources:
# unpacks each AAR (classes into target/classes, res/ for aapt), compiles src/main/res with the AARs'
# resources against Debian's framework-res.apk, writes the R classes and one resource apk per program,
# and the test_config.properties that Robolectric reads for each program.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r"
# R packages read by the project's code, beside the manifest package com.melladex.yunsong
packages="com.eltalin.baidushenghuo:com.eltalin.easyinfo:com.eltalin.common:com.eltalin.signin"
res_args=()
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
  fi
  # only the program's own AARs give resources; the test ones give classes alone
  [ -f "$target/aars/main/$name.aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
for lib in "$base"/stubs/res/*/; do [ -d "$lib" ] && res_args+=(-S "$lib"); done
[ -f "$base/stubs/res-packages.txt" ] && packages="$packages:$(paste -sd: "$base/stubs/res-packages.txt")"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

build_program() { # name manifest
  local name=$1 manifest=$2 out="$target/robolectric/$1"
  mkdir -p "$out/com/android/tools"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" -I "$framework" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/$name.ap_"
  cat > "$out/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/$name.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.melladex.yunsong
PROPS
}
build_program o2o "$base/src/main/AndroidManifest.xml"
build_program campus "$base/src/campus/AndroidManifest.xml"
# R classes that the first commit holds itself
rm -f "$target/generated-sources/r/com/calrilor/pullrefreshview/R.java" \
      "$target/generated-sources/r/com/tencent/bugly/nativecrashreport/R.java"
