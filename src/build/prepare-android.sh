#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after maven-dependency-plugin copied every AAR
# to target/aars/<artifactId>-<version>.aar (and Robolectric's own AARs to target/test-aars/).
#  - unzips each AAR into target/aars/<artifactId>-<version>/
#  - unzips each AAR's classes.jar (and libs/*.jar) into target/classes
#  - unzips classes.jar of each AAR in target/test-aars into target/test-classes
#  - runs aapt once over the app's res/ plus every AAR's res/ (as overlays), writing
#      target/generated-sources/r/<pkg>/R.java for the app package and every library package
#      target/resources.ap_  (binary resources + manifest, read by Robolectric)
set -euo pipefail
AAPT=${1:-aapt}
FRAMEWORK_RES=${2:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"

res_args=()
packages=()
for aar in $(ls "$T"/aars/*.aar | sort); do
  dir=${aar%.aar}
  # unpacked once; a rebuild reuses it
  fresh=0
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$aar" -d "$dir" && fresh=1; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  # an R class is only needed for libraries whose R.txt lists symbols
  if [ -n "$pkg" ] && { [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; }; then packages+=("$pkg"); fi
  if [ "$fresh" = 1 ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 (Android 10) fix-ups for resources written by newer AGP versions:
    #  <id name="x"/>                     -> <item type="id" name="x"/>
    #  <attr format="..." name="android:y"/> inside declare-styleable -> drop the format
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name=\("[^"]*"\)\s*/>|<item type="id" name=\1/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' {} +
    #  forward references "@id/x" to ids declared later with @+id -> "@+id/x"
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ "$fresh" = 1 ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
    done
  fi
done

mkdir -p "$T/test-classes"
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -p "$aar" classes.jar > "$T/test-aar-classes.jar"
  unzip -qo "$T/test-aar-classes.jar" -d "$T/test-classes"
done
rm -f "$T/test-aar-classes.jar"

extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$T/r.$$"
set -x
"$AAPT" package -f -m \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  --auto-add-overlay \
  -I "$FRAMEWORK_RES" \
  -J "$T/r.$$" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_.$$"
set +x
# moved into place only when changed, so a build running beside this one never reads half a file
(cd "$T/r.$$" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$T/r.$$/$f" "$T/generated-sources/r/$f"; then
    mkdir -p "$(dirname "$T/generated-sources/r/$f")" && mv "$T/r.$$/$f" "$T/generated-sources/r/$f"
  fi
done
rm -rf "$T/r.$$"
mv "$T/resources.ap_.$$" "$T/resources.ap_"
