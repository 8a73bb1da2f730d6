#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin:build-classpath
# wrote $TARGET/aars/{main,test}.path (the AAR files, direct + transitive, in Maven order).
#  1. explode each AAR to $TARGET/aars/<scope>/NN-<name>/
#  2. classes.jar (+ libs/*.jar): main AARs -> $TARGET/classes, test AARs -> $TARGET/test-classes
#     (both dirs are on javac's and surefire's class paths)
#  3. aapt: -S app res first, then each AAR res in dependency order (first -S wins),
#     --auto-add-overlay, --extra-packages = every AAR manifest package
#     -> R.java with constant ids for all packages + the resource apk (with assets)
set -euo pipefail
: "${AAPT:=aapt}" "${FRAMEWORK_RES:?}" "${APP_PACKAGE:?}" "${BASEDIR:?}" "${TARGET:?}"

explode() { # <scope>: prints one exploded dir per AAR, in order
  local list="$TARGET/aars/$1.path" i=0 a d
  [ -s "$list" ] || return 0
  local IFS=:
  for a in $(cat "$list"); do
    i=$((i + 1))
    d="$TARGET/aars/$1/$(printf %02d $i)-$(basename "$a" .aar)"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    fi
    echo "$d"
  done
}
mapfile -t main_aars < <(explode main)
mapfile -t test_aars < <(explode test)

unpack_classes() { # <dest> <aar dirs...>
  local dest=$1 d j; shift
  mkdir -p "$dest"
  for d in "$@"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest"   # entries keep their own old timestamps
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"             # don't leave some library's manifest behind
}
shopt -s nullglob
unpack_classes "$TARGET/classes" "${main_aars[@]}"
unpack_classes "$TARGET/test-classes" "${test_aars[@]}"

res_args=(-S "$BASEDIR/src/main/res")
pkgs=(${EXTRA_PACKAGES:-})
for d in "${main_aars[@]}"; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && pkgs+=("$p")
done
extra_args=()
[ ${#pkgs[@]} -gt 0 ] && extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")

asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

gen="$TARGET/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
# no --non-constant-id: ids must be constants (switch labels, annotations)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  "${extra_args[@]}" \
  -J "$gen" \
  -F "$TARGET/resources.ap_"

echo "aapt: ${#main_aars[@]} main AARs (${#test_aars[@]} test), $(( ${#res_args[@]} / 2 )) res dirs, R for $APP_PACKAGE + ${#pkgs[@]} packages"
