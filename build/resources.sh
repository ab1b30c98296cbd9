#!/usr/bin/env bash
# Run by Maven in generate-sources: unzips the libraries that the dependency plugin copied, puts their
# classes on the class paths, makes R for the app and for each library package with Debian's aapt v1,
# and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

# Library classes: each jar, and each AAR's classes.jar and libs/*.jar, unzipped into the class folders.
unjar() { unzip -qo "$1" -d "$2"; }
for f in $t/libs/*.jar; do unjar "$f" $t/classes; done
for f in $t/libs/*.aar $t/test-libs/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case $f in $t/test-libs/*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" $out; done
done
rm -rf $t/classes/META-INF/versions  # kotlin-stdlib's module-info

# aapt v1 (Android 10) rejects some newer resource files until these fixes are made to the copies.
res=() packages=()
for d in $t/aar/*/; do
  case $d in $t/aar/monitor-*|$t/aar/espresso-*) continue ;; esac
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v3[0-5]
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
  res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.cardview.R is committed in src/main/java; res/values/public.xml pins its ids.
  [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
done

aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$top/$t/resources.ap_
android_custom_package=com.alrotia.receivesmsonline
PROPS
