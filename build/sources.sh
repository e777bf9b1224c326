#!/usr/bin/env bash
# Until every file builds: target/src mirrors src/main/java and stubs/ (links) less the files that
# pom.xml's exclude list names (paths below either root), and both compilers read it.
set -euo pipefail
T=$1; shift
rm -rf "$T/src"; mkdir -p "$T/src"
printf '%s\n' $* | sort > "$T/src.excluded"
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' | sort > "$T/src.all"
  comm -23 "$T/src.all" "$T/src.excluded" | while read -r f; do
    mkdir -p "$T/src/$(dirname "$f")"; ln -s "$PWD/$root/$f" "$T/src/$f"
  done
done
