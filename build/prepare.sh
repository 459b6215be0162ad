#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml). Makes what an Android build would make:
#  1. each AAR's classes (classes.jar and libs/*.jar) unpacked into target/classes, so that
#     kotlinc, javac and the tests see them; its res/ compiled by aapt2;
#  2. the app's resources linked against Debian's framework-res.apk (API 29): R.java for the app
#     and every library package, and target/resources.ap_ with the assets; literal resource ids
#     in the code keep their values through build/stable-ids.txt;
#  3. target/app-src: src/main/java and stubs/ less the files in build/excluded-sources.txt;
#  4. the Robolectric test config that points at the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.obvovex.create.design.logo.maker
mkdir -p $T/classes $T/aar-x $T/res-zip $T/gen-r

pkgs=()
libzips=()
for aar in $T/aar/*.aar; do
  n=$(basename "$aar" .aar)
  x=$T/aar-x/$n
  if [ ! -f "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -qo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d $T/classes
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    touch "$x/.done"
  fi
  rm -rf $T/classes/module-info.class $T/classes/META-INF/versions
  pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    z=$T/res-zip/$n.zip
    if [ ! -f "$z" ]; then
      python3 build/fix-lib-res.py "$x/res" "$T/res-fixed/$n"
      aapt2 compile --dir "$T/res-fixed/$n" -o "$z"
    fi
    libzips+=(-R "$z")
  fi
done

# App resources
rm -f $T/res-zip/app.zip
aapt2 compile --dir src/main/res -o $T/res-zip/app.zip
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
rm -rf $T/gen-r && mkdir -p $T/gen-r
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
{ grep -v '^\s*\(#\|$\)' build/stable-ids.txt || true; } > $T/stable-ids.txt
aapt2 link -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libzips[@]}" $T/res-zip/app.zip --java $T/gen-r --extra-packages "$extra" \
  --stable-ids $T/stable-ids.txt "${assets[@]}" --no-version-vectors \
  --min-sdk-version 24 --target-sdk-version 34 -o $T/resources.ap_

# Sources that compile: the app's and the stand-ins', less the excluded list
rm -rf $T/app-src && mkdir -p $T/app-src
cp -a src/main/java/. $T/app-src/
[ -d stubs ] && cp -a stubs/. $T/app-src/
cp -a $T/gen-r/. $T/app-src/
{ grep -v '^\s*\(#\|$\)' build/excluded-sources.txt || true; } | sed 's/\s*#.*//' | while read -r f; do
  rm -f "$T/app-src/$f"
done

# Robolectric reads the linked resources and the manifest through this file
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
EOF
