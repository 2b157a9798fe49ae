#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar and
# target/aar-test, puts their classes on the main and test class paths, then runs Debian's aapt over
# src/main/res and the AARs' res/ to write R.java for the app and for each library package, and
# target/resources.ap_ (resources, assets, manifest) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=()
packages=()
for file in "$out"/aar/*.aar; do
    aar="${file%.aar}"
    unzip -qo "$file" -d "$aar"
    unzip -qo "$aar/classes.jar" -d "$out/classes"
    if [ -n "$(ls -A "$aar/res" 2>/dev/null)" ]; then
        res+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
for file in "$out"/aar-test/*.aar; do
    unzip -qo "$file" classes.jar -d "${file%.aar}"
    unzip -qo "${file%.aar}/classes.jar" -d "$out/test-classes"
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
