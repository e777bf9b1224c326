#!/usr/bin/env bash
# Links the app's resources with the AARs' (Debian's aapt2), generates R for the app and every
# library package, compiles R, and puts every AAR's classes.jar on the class path (target/classes).
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/android
mkdir -p "$W" "$T/classes"

# 1. Library classes and resources, once per AAR.
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar); [ -d "$T/aar/$n" ] || { mkdir -p "$T/aar" && unzip -qo "$a" -d "$T/aar/$n"; }
done
pkgs=()
for d in "$T"/aar/*/; do
  name=$(basename "$d")
  if [ ! -f "$W/$name.classes" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
    touch "$W/$name.classes"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ ! -f "$W/$name.zip" ]; then
    rm -rf "$W/res-$name" && mkdir -p "$W/res-$name"
    for r in "$d"/res/*/; do
      q=$(basename "$r")
      if [[ $q =~ -v([0-9]+)$ ]] && (( ${BASH_REMATCH[1]} >= 30 )); then continue; fi
      cp -r "$r" "$W/res-$name/"
    done
    # Material's <macro> resources predate this aapt2: expand each reference, drop the macros.
    if grep -rqs '<macro ' "$W/res-$name"/values*/; then
      perl -0777 -e '
        my %m; my @f = @ARGV;
        for my $f (@f) { open my $h, "<", $f; local $/; my $s = <$h>;
          while ($s =~ m{<macro name="([^"]+)">(.*?)</macro>}gs) { $m{$1} = $2 } }
        for my $f (@f) { open my $h, "<", $f; local $/; my $s = <$h>; my $o = $s;
          $s =~ s{\s*<macro name="[^"]+">.*?</macro>}{}gs;
          for (1..5) { $s =~ s{[?@]macro/([A-Za-z0-9_.]+)}{$m{$1} // die "macro $1"}ge }
          if ($s ne $o) { open my $w, ">", $f; print $w $s } }
      ' $(find "$W/res-$name" -name '*.xml')
    fi
    aapt2 compile --dir "$W/res-$name" -o "$W/$name.zip"
  fi
done

# 2. android:lStar (API 31), missing from Android 10's framework-res.
if [ ! -f "$W/lstar.apk" ]; then
  mkdir -p "$W/lstar/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$W/lstar/AndroidManifest.xml"
  printf '<resources>\n  <attr name="lStar" format="float"/>\n  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n' > "$W/lstar/res/values/lstar.xml"
  aapt package -x -M "$W/lstar/AndroidManifest.xml" -S "$W/lstar/res" -F "$W/lstar.apk"
fi

# 3. The app's resources, linked over the libraries'.
rm -f "$W/app.zip"; aapt2 compile --dir src/main/res -o "$W/app.zip"
libs=(); for z in "$W"/*.zip; do [ "$(basename "$z")" = app.zip ] || libs+=(-R "$z"); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$W/gen.new"; mkdir -p "$W/gen.new"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -o "$T/resources.apk" -I "$FW" -I "$W/lstar.apk" --manifest src/main/AndroidManifest.xml --warn-manifest-validation \
  "${libs[@]}" "$W/app.zip" "${assets[@]}" --auto-add-overlay --java "$W/gen.new" --extra-packages "$extra"

# 4. R compiled on its own, only when it changed.
sum=$(find "$W/gen.new" -name R.java | sort | xargs cat | md5sum | cut -d' ' -f1)
if [ "$sum" != "$(cat "$W/r.md5" 2>/dev/null)" ] || [ ! -f "$T/classes/com/prilanix/batterymeter/R.class" ]; then
  find "$W/gen.new" -name R.java > "$W/r.list"
  javac -J-Xmx3g -nowarn -encoding UTF-8 -d "$T/classes" @"$W/r.list"
  echo "$sum" > "$W/r.md5"
fi
rm -rf "$W/gen"; mv "$W/gen.new" "$W/gen"
