#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes), and runs Debian's aapt once over the
# app's res and the AARs' res: R.java for the app and each AAR package, the resource apk and the
# config that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  # material's res (macros) is beyond aapt 10, and no material code that reads its R runs here
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ $d != */material-* ]]; then
    # aapt 10 knows no API-31 attributes such as android:lStar, no <id> tag and no format on
    # an android: attribute
    find "$d/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' \
      -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/' \
      -e 's/<attr format="[a-z]*" name="android:/<attr name="android:/' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=iptv.smarters.youtivi
PROPS
