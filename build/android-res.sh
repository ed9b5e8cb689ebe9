#!/bin/bash
# Turns the AAR dependencies (copied to target/aar-files by maven-dependency-plugin) into
#  - their classes (classes.jar + libs/*.jar) unpacked into target/classes
#  - a resource table target/app.ap_ built by aapt 1 from src/main/res (ids pinned to the committed
#    R classes by build/gen-public.py) + every library res/, with src/main/assets
#  - R classes for every library package and for com.zenvolix.lib, compiled into target/classes
#  - target/test-classes/com/android/tools/test_config.properties for Robolectric
# The committed R classes (com.global.tool.hidden.R, com.ql.recovery.core.R) stay the app's; aapt's
# copies are only compared with them: a defined resource whose id differs fails the build.
# usage: android-res.sh PROJECT_BASEDIR
set -euo pipefail
cd "$1"
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
APP_PKG=com.global.tool.hidden
COMMITTED_R=(src/main/java/com/global/tool/hidden/R.java src/main/java/com/ql/recovery/core/R.java)
OWN_PKGS=(com.ql.recovery.core com.zenvolix.lib)
# AARs whose res/ needs the old support libraries (not on the class path): classes only
NO_RES='^album-'

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

STAMP=$T/android-res.stamp
if [ -f $STAMP ] && [ -f $T/app.ap_ ] && [ -f $T/classes/androidx/core/R.class ] \
   && [ -f $T/test-classes/com/android/tools/test_config.properties ] \
   && [ -z "$(find pom.xml build src/main/res src/main/assets src/main/AndroidManifest.xml "${COMMITTED_R[@]}" $T/aar-files -newer $STAMP 2>/dev/null | head -1)" ]; then
  echo "android-res: up to date"; exit 0
fi
rm -f $STAMP
rm -rf $T/aars $T/lib-res $T/gen-r $T/app-res
mkdir -p $T/aars $T/lib-res $T/gen-r $T/classes $T/test-classes/com/android/tools

"$AAPT" dump resources "$FW" 2>/dev/null \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > $T/fw-attrs.txt

S_ARGS=(); PKGS=("${OWN_PKGS[@]}")
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$T/aars/$n
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]
  done
  if [[ "$n" =~ $NO_RES ]]; then continue; fi
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    build/fix-lib-res.sh "$d/res" "$T/lib-res/$n" $T/fw-attrs.txt
    S_ARGS+=(-S "$T/lib-res/$n")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

# the app's res with public.xml / ids.xml made from the committed R classes
cp -r src/main/res $T/app-res
LIB_RES=(); for ((i=1; i<${#S_ARGS[@]}; i+=2)); do LIB_RES+=("${S_ARGS[$i]}"); done
python3 build/gen-public.py $T/app-res/values-pinned-tmp "$(IFS=:; echo "${COMMITTED_R[*]}")" $T/app-res "${LIB_RES[@]}"
mv $T/app-res/values-pinned-tmp/public.xml $T/app-res/values/zz_public.xml
mv $T/app-res/values-pinned-tmp/ids.xml $T/app-res/values/zz_ids.xml
rmdir $T/app-res/values-pinned-tmp
A_ARGS=(); [ -d src/main/assets ] && A_ARGS=(-A src/main/assets)

"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FW" \
  -S $T/app-res "${S_ARGS[@]}" "${A_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J $T/gen-r \
  -F $T/app.ap_

# The committed R classes must agree with what aapt assigned to every resource it defines.
bad=0
for R in "${COMMITTED_R[@]}"; do
  pkg=$(sed -n 's/^package \(.*\);/\1/p' "$R")
  GEN=$T/gen-r/${pkg//.//}/R.java
  while read -r cls name val; do
    got=$(awk -v c="$cls" -v n="$name" '
      $0 ~ "public static final class "c" \\{" {inc=1; next}
      inc && /^    }/ {inc=0}
      inc && $0 ~ "int "n"=" {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$GEN")
    [ -n "$got" ] || continue
    if [ $((got)) != $((val)) ]; then echo "R mismatch: $pkg $cls.$name committed=$val aapt=$got" >&2; bad=1; fi
  done < <(awk '/static final class/ {c=$0; sub(/.*class /,"",c); sub(/ .*/,"",c)} /static final int/ {
             for (i=1;i<=NF;i++) if ($i=="int") {n=$(i+1); v=$(i+3); sub(/;.*/,"",v); print c, n, v}}' "$R")
  rm -f "$GEN"
done
[ $bad = 0 ] || { echo "committed R classes disagree with the resource table" >&2; exit 1; }

find $T/gen-r -name R.java > $T/gen-r/sources.txt
javac -nowarn -encoding UTF-8 --release 8 -d $T/classes @$T/gen-r/sources.txt 2>&1 | grep -v -e '^warning: \[options\]' -e '^1 warning' || true

# Every R field that library bytecode reads must exist in the R classes made here.
classes=$(grep -rlaE 'R\$[a-z]+' $T/classes/androidx $T/classes/com/bumptech $T/classes/com/google/android/exoplayer2 --include='*.class' 2>/dev/null | grep -v '/R\$[a-z]*\.class$' \
          | sed "s#^$T/classes/##; s#\.class\$##; s#/#.#g")
if [ -n "$classes" ]; then
  javap -c -p -cp $T/classes $classes 2>/dev/null \
    | grep -o 'Field [A-Za-z0-9_/]*/R\$[a-z]*\.[A-Za-z0-9_]*' | sed 's/^Field //; s#[/$]#.#g' | sort -u \
    | awk 'BEGIN {print "class RefCheck { Object[] refs = {"} {print "  " $0 ","} END {print "}; }"}' > $T/gen-r/RefCheck.java
  mkdir -p $T/gen-r/refcheck
  javac -nowarn -cp $T/classes -d $T/gen-r/refcheck $T/gen-r/RefCheck.java \
    || { echo "library bytecode reads R fields that aapt did not generate (see above)" >&2; exit 1; }
fi

BASE=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$BASE/$T/app.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(ls $T/aar-files | wc -l) AARs, ${#PKGS[@]} R packages"
touch $STAMP
