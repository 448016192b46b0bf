#!/usr/bin/env bash
# Run by Maven in generate-sources, after copy-dependencies has put every AAR into target/aars.
# Unpacks each AAR's classes into target/classes, then has Debian's aapt build R.java for the app
# and for each AAR's package from src/main/res and the AARs' res, and a resource APK that
# Robolectric reads through com/android/tools/test_config.properties.
# Usage: android-build.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
target=$PWD/target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"

resources=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resources+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml "${resources[@]}" -A src/main/assets -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/app.apk"
echo "android_resource_apk=$target/app.apk" > "$target/test-classes/com/android/tools/test_config.properties"
