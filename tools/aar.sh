#!/usr/bin/env bash
# Build step (generate-sources): Maven puts no AAR on a class path, so the AARs that
# maven-dependency-plugin copied to target/aar/{main,test} are unzipped here, their classes go to
# target/classes (main) or target/test-classes (test), and one aapt run compiles src/main/res with
# every library's res into R for the app and each library package, plus target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
res=()
pkgs=()
for scope in main test; do
  out=$T/classes
  [ "$scope" = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ "$scope" = main ]; then
      if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
      pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
