#!/usr/bin/env bash
# Android resources for a plain-Maven build (run by exec-maven-plugin in generate-sources):
#  - unpacks every AAR, copies its classes into target/classes (javac's and surefire's class path),
#  - runs Debian's aapt over src/main/res + each AAR's res/ against framework-res.apk (API 29):
#    target/generated-sources/r/**/R.java (app package + every AAR package with resources)
#    and target/resources.ap_ (binary resources + manifest + assets, read by Robolectric).
# Usage: android-res.sh <basedir> <build dir> <aar1:aar2:...>
set -euo pipefail
base=$1 target=$2 aars=${3:-}
fw=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "android-res: installing Debian packages aapt android-framework-res" >&2
  sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -qq
  $sudo env DEBIAN_FRONTEND=noninteractive apt-get install -y -qq -o DPkg::Lock::Timeout=300 \
    aapt android-framework-res >/dev/null
fi

# start clean: no classes of an AAR dropped since the last build (app classes are recompiled anyway)
rm -rf "$target/aar" "$target/generated-sources/r" "$target/classes"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/classes"
res=() pkgs=() assets=() i=0
IFS=: read -ra list <<<"$aars"
for aar in "${list[@]}"; do
  i=$((i + 1)); d=$target/aar/$i-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"; done
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    # aapt 10 rejects the <id name=".."/> shorthand of newer AARs ("Found tag id where item is expected")
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  # AAR code refers to <its package>.R: make one for each AAR that has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets" "${assets[@]}")
# the banking bindings read the payment SDK's R: the same resources, made for that package too
pkgs+=(com.khalti)
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$fw" \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
