#!/usr/bin/env bash
# Build step (generate-sources): puts each unpacked AAR's classes on the class path and runs aapt v1
# once over the app's res/ and every AAR's res/, making the binary resource table and all R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=(-S src/main/res)
pkgs=(com.dortedex.drawingcanvas com.dortedex.stickerlayer com.example.importviewlib com.example.texttoollayer
      com.facebook butterknife com.mbridge.msdk)
for a in $T/aars/*.aar; do
  d=${a%.aar}/
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  case "$(basename "$d")" in
    monitor-*|espresso-*) out=$T/test-classes ;;   # androidx.test, brought by Robolectric
    *) out=$T/classes ;;
  esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out" || [ $? = 11 ]; fi   # 11: an empty jar
  done
  [ "$out" = $T/test-classes ] && continue
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then res+=(-S "$d"res); fi
  if [ -s "$d"R.txt ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
# The sources hold an androidx/cardview/R.java with ids of another build; pom.xml excludes that path from
# every source root, so aapt's androidx.cardview.R is compiled here instead (README).
javac -nowarn -d $T/classes $T/generated-sources/r/androidx/cardview/R.java
