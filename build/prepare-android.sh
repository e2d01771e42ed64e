#!/bin/bash
# Unpacks the AARs that Maven copied into $1/aars: their classes go into $1/classes, so javac and
# the tests see them, and the test runner's own AARs into $1/test-aar-classes; their resources go,
# with src/main/res, through aapt, which writes R and the resource package ($1/resources.ap_) that
# Robolectric loads.
set -e
B="$1"; FRAMEWORK="$2"
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    echo "Installing Debian's aapt and android-framework-res"
    apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
rm -rf "$B/aar-x" "$B/generated-sources/r"
mkdir -p "$B/aar-x" "$B/classes" "$B/generated-sources/r"
RES=(); PKGS=()
for aar in "$B"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$B/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$B/classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
mkdir -p "$B/test-aar-classes"
for aar in "$B"/test-aars/*.aar; do
    [ -f "$B/aars/$(basename "$aar")" ] && continue
    unzip -q -o "$aar" classes.jar -d "$B/aar-x/test"
    unzip -q -o "$B/aar-x/test/classes.jar" -d "$B/test-aar-classes" -x 'META-INF/*'
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -J "$B/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${RES[@]}" -I "$FRAMEWORK" -F "$B/resources.ap_" --extra-packages "$EXTRA"
