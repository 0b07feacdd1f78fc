#!/bin/sh
# Makes R.java (for the app's package and every package whose R the code imports) and the resource
# APK that Robolectric loads, with Debian's aapt, from src/main/res and the unpacked AARs' res/.
set -e
cd "$(dirname "$0")"
top=$(cd .. && pwd)
aars=$top/aars/target/unpacked
res=""
pkgs="com.valvatia.sip.config:com.valvatia.sip.res:com.valvatia.sip.resources:net.syvodor.snap:com.jalvolia.zoom.sdk"
for d in "$aars"/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
rm -rf target/generated-sources/r target/assets
mkdir -p target/generated-sources/r target/test-classes/com/android/tools target/assets
# assets: the app's own, then the stand-ins' (stubs/assets)
for a in "$top/src/main/assets" "$top/stubs/assets"; do
  if [ -d "$a" ]; then cp -R "$a"/. target/assets/; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A target/assets -J target/generated-sources/r --extra-packages "$pkgs" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/target/resources.ap_
android_merged_assets=$(pwd)/target/assets
android_custom_package=com.valvatia.sip.app
PROPS
