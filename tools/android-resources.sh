#!/usr/bin/env bash
# Puts the library AARs on the class path and builds the Android resources, run by Maven at
# generate-sources:
#  - unpacks each AAR copied to target/aars, and its classes.jar into target/classes;
#  - runs aapt over src/main/res and every AAR's res/, writing kg.checkin.R and the libraries'
#    R classes to target/generated-sources/r and the resources to target/resources.ap_;
#  - writes com/android/tools/test_config.properties, through which Robolectric reads them.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/assets" "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  --extra-packages "$extra" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

abs=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$abs/$target/resources.ap_
android_merged_manifest=$abs/src/main/AndroidManifest.xml
android_merged_assets=$abs/$target/assets
android_custom_package=kg.checkin
EOF
