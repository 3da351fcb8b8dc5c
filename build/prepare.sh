#!/usr/bin/env bash
# Maven's generate-sources step: puts the AARs' classes on the class path, links the app's resources
# with theirs through Debian's aapt (R for the app and every library package, and the resource APK),
# and tells Robolectric where the manifest and the resource APK are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-res $T/assets
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar-res $T/assets $T/generated-sources/r
extract() { # aar, classes dir
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  unzip -p "$aar" classes.jar > $T/tmp.jar && unzip -qo $T/tmp.jar -d "$out"
  for lib in $(unzip -Z1 "$aar" 'libs/*.jar' 2>/dev/null); do unzip -p "$aar" "$lib" > $T/tmp.jar && unzip -qo $T/tmp.jar -d "$out"; done
  rm -f $T/tmp.jar
  if unzip -Z1 "$aar" 'res/*' >/dev/null 2>&1; then
    rm -rf "$T/aar-res/$name" && mkdir -p "$T/aar-res/$name"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$T/aar-res/$name"
  fi
  if unzip -Z1 "$aar" 'assets/*' >/dev/null 2>&1; then unzip -qo "$aar" 'assets/*' -d $T; fi
}
for aar in $T/aar/*.aar; do extract "$aar" $T/classes; done
for aar in $T/test-aar/*.aar; do [ -e "$aar" ] && extract "$aar" $T/test-classes; done
rm -rf $T/classes/META-INF
res=() pkgs=()
for d in $T/aar-res/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs+=("$pkg")
  # androidx 1.0.0 holds the support library 28's resources under the same names: link those once
  case $pkg in androidx.*) ;; *) res+=(-S "$d/res") ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A $T/assets -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zaldevex.agricultural.mobile
PROPS
