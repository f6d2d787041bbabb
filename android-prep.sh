#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (cwd = project dir), after maven-dependency-plugin
# copied every AAR of the dependency list to target/aars/.
#  1. classes.jar + libs/*.jar of each AAR -> unpacked into target/classes (on the compile + test classpath)
#  2. aapt over app res + every AAR's res   -> R.java for app.tortatro.callervault and each library package, identical ids
#  3. javac the R.java files                -> target/classes
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=${1:-target}; GEN=$T/generated-r
mkdir -p $T/classes $T/aar-x
res=(); pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
    done
    if [ -d "$d/res" ]; then
      # Debian's aapt is AAPT1 (Android 10): it rejects the <id> tag, and its framework-res.apk has no android:lStar
      # (API 31). Renaming keeps the field R.styleable.ColorStateListItem_android_lStar that androidx.core uses.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#' {} +
    fi
  fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"); fi
done
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $GEN -F $T/resources.ap_
# let Robolectric (binary resources, the default) load the app + library resources aapt just compiled
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=app.tortatro.callervault
PROPS
javac -nowarn -d $T/classes $(find $GEN -name R.java)
echo "android-prep: $(ls $T/aars | wc -l) AARs, R for app.tortatro.callervault + ${#pkgs[@]} library packages"
