#!/usr/bin/env bash
# Stages the compiled set for the Maven build (run by maven-antrun-plugin in generate-sources).
#   in : compiled-set.txt, one path a line, relative to src/main/java: a file, or a folder for all
#        .kt/.java files below it; a line "!path  # reason" leaves that file or folder out again;
#        "#" starts a comment.
#   out: target/compiled-set/, a copy of the named files under their package paths (Maven's sourceDirectory)
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
SRC="$BASEDIR/src/main/java"
OUT="$TARGET/compiled-set"
rm -rf "$OUT"
mkdir -p "$OUT"
(
  cd "$SRC"
  include=() exclude=()
  while IFS= read -r line; do
    line="${line%%#*}"; line="$(echo "$line" | xargs)"
    [ -n "$line" ] || continue
    if [ "${line#!}" != "$line" ]; then exclude+=("${line#!}"); else include+=("$line"); fi
  done < "$BASEDIR/compiled-set.txt"
  for p in "${include[@]}"; do
    [ -e "$p" ] || { echo "stage-sources.sh: compiled-set.txt names $p, which does not exist" >&2; exit 1; }
    find "$p" -type f \( -name '*.kt' -o -name '*.java' \)
  done | sort -u | while IFS= read -r f; do
    for x in "${exclude[@]}"; do
      case "$f" in "$x"|"$x"/*) continue 2 ;; esac
    done
    mkdir -p "$OUT/$(dirname "$f")"
    cp "$f" "$OUT/$f"
  done
)
echo "stage-sources.sh: $(find "$OUT" -type f | wc -l) files of src/main/java in the compiled set"
