#!/usr/bin/env bash
# Android resources for the JVM (Robolectric) build; run by exec-maven-plugin at generate-sources.
# Usage: android-res.sh BASEDIR TARGET_DIR MANIFEST APP_PACKAGE
# Expects the AARs copied by maven-dependency-plugin into TARGET_DIR/aar/main and TARGET_DIR/aar/test
# (after a dependency version change run `mvn clean`: old AARs stay there and clash in aapt).
set -euo pipefail

BASEDIR=$1 TARGET=$2 MANIFEST=$3 APP_PKG=$4
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ] || ! command -v unzip >/dev/null 2>&1; then
  apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res unzip
fi

AAR_DIR=$TARGET/aar
EXPLODED=$AAR_DIR/exploded
GEN=$TARGET/generated-sources/r
TEST_RES=$TARGET/generated-test-resources/android
RES_APK=$TARGET/android/resources.ap_
rm -rf "$EXPLODED"
mkdir -p "$EXPLODED" "$GEN" "$TEST_RES/com/android/tools" "$(dirname "$RES_APK")" \
  "$TARGET/classes" "$TARGET/test-classes"

# Unpack one AAR; its classes.jar and libs/*.jar go into $2.
unpack() {
  local aar=$1 classes=$2 dir
  dir=$EXPLODED/$(basename "$aar" .aar)
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  return 0
}

res_args=() packages=()
if [ -d "$BASEDIR/src/main/res" ]; then res_args+=(-S "$BASEDIR/src/main/res"); fi
for aar in "$AAR_DIR"/main/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$TARGET/classes"
  dir=$EXPLODED/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && packages+=("$pkg")
  fi
done
# Test-only AARs (those not already among the main ones): classes only.
for aar in "$AAR_DIR"/test/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$AAR_DIR/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$TARGET/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
asset_args=()
if [ -d "$BASEDIR/src/main/assets" ]; then asset_args+=(-A "$BASEDIR/src/main/assets"); fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" ${extra:+--extra-packages "$extra"} -F "$RES_APK"

cat > "$TEST_RES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PKG
PROPS
