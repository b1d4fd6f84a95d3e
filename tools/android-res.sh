#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR that Maven copied, puts its classes.jar on the class path
# and links src/main/res with the AARs' res/ through aapt, giving R.java for the app and each library
# package and the resource APK that Robolectric loads (see src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
gen=$out/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$out/classes" "$out/test-aar-classes"
res=() packages=()
for file in "$out"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar=$out/aars/$name
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  if [ -f "$aar/classes.jar" ]; then
    # androidx.test:monitor comes with Robolectric and belongs on the test class path only
    case "$name" in monitor*) dest=$out/test-aar-classes ;; *) dest=$out/classes ;; esac
    unzip -qo "$aar/classes.jar" -d "$dest"
  fi
  case "$name" in monitor*) continue ;; esac
  if [ -d "$aar/res" ]; then
    res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -J "$gen" --extra-packages "$extra" \
  -F "$out/resources.ap_"
