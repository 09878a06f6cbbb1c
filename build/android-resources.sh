#!/usr/bin/env bash
# The Android resource pipeline, run by Maven in generate-sources:
# unpacks each AAR (classes into target/classes, res/ for aapt), compiles src/main/res with the AARs'
# resources against Debian's framework-res.apk (the campus program with src/campus/res laid over it),
# writes the R classes and one resource apk per program, and the test_config.properties that Robolectric
# reads for each program.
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
# libraries served only as source (apklib): their src/ joins the generated sources (less the FloatMath
# file each, gone from the SDK and called by nothing, and PullToRefreshWebView2 that extends one of them),
# their res/ goes to aapt, their package gets an R
for apklib in "$target"/apklibs/*.apklib; do
  [ -f "$apklib" ] || continue
  dir="$target/apklib/$(basename "$apklib" .apklib)"
  if [ ! -d "$dir" ] || [ "$apklib" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$apklib" AndroidManifest.xml 'res/*' 'src/*' -d "$dir"
  fi
  (cd "$dir/src" && find . -name '*.java' -exec rm -f "$target/generated-sources/r/{}" \; &&
   find . -name '*.java' ! -name 'PullToRefreshWebView*.java' ! -name LinePageIndicator.java \
     -exec cp --parents {} "$target/generated-sources/r/" \;)
  # android-all shows LinearLayout's hidden protected hasDividerBeforeChildAt, which javac won't let a private
  # method of the same name hide: rename the private one (it overrides nothing on a device either)
  ics="$target/generated-sources/r/com/viewpagerindicator/IcsLinearLayout.java"
  [ -f "$ics" ] && sed -i 's/\bhasDividerBeforeChildAt\b/icsHasDividerBeforeChildAt/g' "$ics"
  res_args+=(-S "$dir/res")
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
for lib in "$base"/stubs/res/*/; do [ -d "$lib" ] && res_args+=(-S "$lib"); done
[ -f "$base/stubs/res-packages.txt" ] && packages="$packages:$(paste -sd: "$base/stubs/res-packages.txt")"

# the app's assets: its own and the stand-in pages of the web front end it hosts (stubs/assets)
assets_dir="$target/assets"
rm -rf "$assets_dir"; mkdir -p "$assets_dir"
for dir in "$base/src/main/assets" "$base/stubs/assets"; do [ -d "$dir" ] && cp -r "$dir/." "$assets_dir/"; done
assets=(-A "$assets_dir")

build_program() { # name manifest [res folder laid over src/main/res]...
  local name=$1 manifest=$2 out="$target/robolectric/$1" over=()
  shift 2
  # aapt takes the first -S's resource where several hold one of the same name and configuration
  for dir in "$@"; do over+=(-S "$dir"); done
  mkdir -p "$out/com/android/tools"
  # its R classes, its R.txt (the symbols and their values) and its public definitions go to target/r/<name>
  rm -rf "$target/r/$name"; mkdir -p "$target/r/$name/java"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" -I "$framework" "${over[@]}" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$packages" -J "$target/r/$name/java" --output-text-symbols "$target/r/$name" \
    -P "$target/r/$name/public.xml" -F "$target/$name.ap_"
  cat > "$out/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/$name.ap_
android_merged_assets=$assets_dir
android_custom_package=com.melladex.yunsong
PROPS
}
build_program o2o "$base/src/main/AndroidManifest.xml"
# Both programs compile against one R, so every resource must have the same id in both resource apks: the
# campus run takes the O2O run's public definitions as its public.xml. aapt takes a public definition only of a
# resource it knows before it compiles the XML files, so each id is declared there as well, and the resources
# made of inline XML (aapt:attr, declared in a file of another name) are left out. The two runs' R must be equal.
public_res="$target/campus-public-res"
mkdir -p "$public_res/values"
awk -v q='"' 'BEGIN { print "<resources>" } END { print "</resources>" }
  /Declared at/ { file = $0; sub(/.*Declared at /, "", file); sub(/(\.9)?(\.[a-z0-9]+)?:[0-9]+ -->$/, "", file); next }
  /<public / { split($0, f, q)
    if (f[2] == "id") print "  <item type=\"id\" name=\"" f[4] "\" />"
    if (f[2] == "id" || file ~ /\/values[^\/]*\/[^\/]*$/ || file ~ ("/" f[4] "$")) print }' \
  "$target/r/o2o/public.xml" > "$public_res/values/public.xml"
build_program campus "$base/src/campus/AndroidManifest.xml" "$base/src/campus/res" "$public_res"
diff "$target/r/o2o/R.txt" "$target/r/campus/R.txt" >&2 ||
  { echo "the campus resources' R differs from the O2O resources' R (see above)" >&2; exit 1; }
cp -r "$target/r/o2o/java/." "$target/generated-sources/r/"
# R classes that the first commit holds itself
rm -f "$target/generated-sources/r/com/calrilor/pullrefreshview/R.java" \
      "$target/generated-sources/r/com/tencent/bugly/nativecrashreport/R.java"
