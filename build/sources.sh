#!/usr/bin/env bash
# Until every first-commit file builds: target/src mirrors src/main/java (links) less the files
# that pom.xml's exclude list names, and both compilers read it.
set -euo pipefail
T=$1; shift
rm -rf "$T/src"; mkdir -p "$T/src"
(cd src/main/java && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' | sort > "$T/src.all"
printf '%s\n' $* | sort > "$T/src.excluded"
comm -23 "$T/src.all" "$T/src.excluded" | while read -r f; do
  mkdir -p "$T/src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/src/$f"
done
