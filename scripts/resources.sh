#!/usr/bin/env bash
# Unpacks each AAR that Maven copied, puts its classes on the class path and builds the R classes
# and resources.ap_ from the app's and the AARs' resources with Debian's aapt.
# Usage: resources.sh <aar dir> <R source dir> <classes dir> <resources.ap_>
set -euo pipefail
aar=$1; r=$2; classes=$3; apk=$4
mkdir -p "$r" "$classes"
res=(); pkgs=''
for f in "$aar"/*.aar; do
  d=$aar/$(basename "$f" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes" -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # The barcode scanner's R classes are checked in under src/main/java.
  case $p in me.dm7.barcodescanner.*|'') ;; *) pkgs=${pkgs:+$pkgs:}$p ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$r" --extra-packages "$pkgs" -F "$apk" \
  2>&1 | { grep -v 'Invalid ID 0x00000000' || true; }
# aapt also writes the Manifest class, which is checked in under src/main/java.
rm -f "$r/com/jalvatro/www/Manifest.java"
test -f "$r/com/jalvatro/www/R.java"
