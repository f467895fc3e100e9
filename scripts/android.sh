#!/usr/bin/env bash
# Maven's generate-sources step for this Android app (see README.md):
# 1. puts the classes of every AAR that Maven copied to target/aar on the class path (target/classes);
# 2. links the app's res/ with the AARs' res/ through Debian's aapt into R classes and
#    target/resources.ap_, the resource package that Robolectric loads;
# 3. copies the main sources that the build takes (src/main/java and stubs/) into target/main-src.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools

packages=com.ixdavio.customviews
res_args=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/aar-res/$name
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$out" 2>/dev/null || true
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d $T/classes 2>/dev/null || true
    done
    if [ -d "$out/res" ]; then
      # Make the AAR's resources readable by aapt v1 (API 29 framework).
      rm -rf "$out"/res/*-v3[0-9]*
      find "$out/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="(android:[^"]*)"\s*/>|<attr name="\1"/>|g' \
        -e 's|<attr name="(android:[^"]*)" format="[^"]*"\s*/>|<attr name="\1"/>|g' \
        -e '/<attr name="android:lStar"\/>/d' \
        -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
      find "$out/res" -name '*.xml' -path '*layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
      python3 - "$out/res" <<'PY'
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).rglob('*.xml'))
pattern = re.compile(r'\s*<macro name="([^"]*)">([^<]*)</macro>')
macros = {}
for f in files:
    macros.update(pattern.findall(f.read_text()))
if macros:
    for f in files:
        text = f.read_text()
        new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], pattern.sub('', text))
        if new != text:
            f.write_text(new)
PY
    fi
  fi
  if [ -d "$out/res" ] && [ -s "$out/R.txt" ]; then
    res_args+=(-S "$out/res")
    pkg=$(grep -oE 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
  fi
done

rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK --custom-package antitheftalarm.donttouchmyphone.talbevik --extra-packages "$packages" \
  -J $T/generated-sources/r -F $T/resources.ap_
# lStar is an API 31 attribute that aapt v1 cannot link: point its index at the library's own lStar.
find $T/generated-sources/r -name R.java -exec sed -i -E \
  's/(public static final int )ColorStateListItem_lStar( = [0-9]+;)/\1ColorStateListItem_lStar\2 \1ColorStateListItem_android_lStar\2/' {} +
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -d $T/classes @$T/r-sources.txt

cp src/main/AndroidManifest.xml $T/AndroidManifest.xml
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=antitheftalarm.donttouchmyphone.talbevik
PROPS

rm -rf $T/main-src && mkdir -p $T/main-src
cp -r src/main/java/. $T/main-src/
# stubs/: plain stand-ins for outside services that cannot be had here (see README.md).
[ -d stubs ] && cp -r stubs/. $T/main-src/
true
