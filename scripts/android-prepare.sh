#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources):
#   android-prepare.sh <basedir> <builddir> <local repo> <app package> <extra R packages, ':'-separated, may be empty>
# Reads target/aars/main.list and target/aars/test.list (maven-dependency-plugin build-classpath:
# the AAR files, in Maven's class path order) and
#  1. unzips the classes of the main AARs (classes.jar + libs/*.jar) into target/classes, those of
#     test-only AARs (androidx.test:monitor, which Robolectric brings) into target/test-classes;
#  2. runs Debian's aapt over src/main/res + the main AARs' res/: R.java for the app package, the
#     extra packages and every AAR's package (target/generated-sources/r), and the resource apk
#     target/resources.ap_ (resources.arsc + compiled XML) for Robolectric's binary resources;
#  3. writes com/android/tools/test_config.properties (Robolectric's build-system API) into
#     target/test-classes;
#  4. links the sources to compile into target/src-main: src/main/java and stubs/libs, less the
#     files that left-out-sources.txt names (first-commit sources that do not compile yet).
set -euo pipefail
BASE=$1
OUT=$2
REPO=$3
PKG=$4
EXTRA=${5:-}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

# --- 0. Debian's aapt and framework-res.apk (installed here when missing) ---
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ]; then
    echo "android-prepare: installing Debian packages aapt android-framework-res" >&2
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -q aapt android-framework-res >&2 ||
      { apt-get update -q >&2 && apt-get install -y -q aapt android-framework-res >&2; }
  else
    echo "android-prepare: needs aapt and $FRAMEWORK_RES: sudo apt-get install aapt android-framework-res" >&2
    exit 1
  fi
fi

mkdir -p "$OUT/aars"
# one AAR path a line, in Maven's order (dependents before their dependencies)
aars() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }

# unzip; exit code 11 ("nothing matched", e.g. no entry outside META-INF/) is fine
unz() {
  local rc=0
  unzip -qo "$@" 2>"$OUT/aars/unzip.err" || rc=$?
  if [ $rc != 0 ] && [ $rc != 11 ]; then cat "$OUT/aars/unzip.err" >&2; return $rc; fi
}

# explode an AAR once, keeping the repository layout: two AARs may share artifactId-version
# (android.arch.core:runtime and android.arch.lifecycle:runtime, both 1.1.1)
explode() {
  local aar=$1 rel dir
  rel=${aar#"$REPO"/}; rel=${rel#/}
  dir="$OUT/aars/exploded/${rel%.aar}"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unz "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  echo "$dir"
}
unzip_classes() { # <exploded dir> <dest dir>: classes.jar and libs/*.jar, without META-INF/
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$jar" ]; then unz "$jar" -d "$2" -x 'META-INF/*'; fi
  done
}

# --- 1. AAR classes ---
RES_ARGS=()
AAR_PKGS=()
DIRS=()
for aar in $(aars "$OUT/aars/main.list"); do
  dir=$(explode "$aar")
  DIRS+=("$dir")
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  AAR_PKGS+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
STAMP="$OUT/aars/classes.stamp"   # re-extract only when the AAR list changes
if [ ! -f "$STAMP" ] || ! cmp -s "$STAMP" "$OUT/aars/main.list"; then
  mkdir -p "$OUT/classes"
  for dir in "${DIRS[@]}"; do unzip_classes "$dir" "$OUT/classes"; done
  cp "$OUT/aars/main.list" "$STAMP"
fi
mkdir -p "$OUT/test-classes"
for aar in $(aars "$OUT/aars/test.list"); do
  unzip_classes "$(explode "$aar")" "$OUT/test-classes"
done

# --- 2. aapt: R.java + resource apk ---
ALL_PKGS=$(printf '%s\n' ${EXTRA//:/ } "${AAR_PKGS[@]}" | grep -vx "$PKG" | awk 'NF && !seen[$0]++' | paste -sd:)
RDIR="$OUT/generated-sources/r"
rm -rf "$RDIR"; mkdir -p "$RDIR"
EXTRA_ARGS=()
[ -n "$ALL_PKGS" ] && EXTRA_ARGS=(--extra-packages "$ALL_PKGS")
[ -d "$BASE/src/main/assets" ] && EXTRA_ARGS+=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${EXTRA_ARGS[@]}" \
  -J "$RDIR" \
  -F "$OUT/resources.ap_"

# --- 3. Robolectric: manifest, resource apk and R package, found on the test class path ---
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
EOF
# --- 4. the source tree that kotlinc and javac compile ---
SRC="$OUT/src-main"
rm -rf "$SRC"; mkdir -p "$SRC"
LEFT_OUT="$OUT/left-out.list"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/left-out-sources.txt" | grep -v '^$' | sort -u > "$LEFT_OUT" || true
for root in src/main/java stubs/libs; do
  [ -d "$BASE/$root" ] || continue
  (cd "$BASE" && find "$root" -type f \( -name '*.java' -o -name '*.kt' \) | sort) |
    comm -23 - "$LEFT_OUT" |
    while read -r f; do
      rel=${f#"$root"/}
      mkdir -p "$SRC/$(dirname "$rel")"
      ln -s "$BASE/$f" "$SRC/$rel"
    done
done
echo "android-prepare: $(find "$SRC" -type l | wc -l) source files to compile, $(wc -l < "$LEFT_OUT") left out" >&2
echo "android-prepare: ${#DIRS[@]} AARs, R.java for $PKG and $(echo "$ALL_PKGS" | tr ':' '\n' | grep -c .) more packages" >&2
