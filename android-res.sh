#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# the resolved AARs to target/aar (main) and target/aar-test (test-only).
# Usage: android-res.sh TARGET_DIR APP_SRC APP_RES APP_MANIFEST APP_PACKAGE
set -euo pipefail
T=$1 SRC=$2 RES=$3 MANIFEST=$4 PKG=$5
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/android; R=$T/generated-sources/r
rm -rf "$W" "$R"; mkdir -p "$W/flat" "$W/lib" "$R" "$T/classes" "$T/test-classes/com/android/tools"

# 0. The sources that compile: a tree of links to APP_SRC less the app's R.java and the program-guide
#    stand-in's R.java (aapt makes both) and the files that build-skip.txt (one path under APP_SRC a line)
#    still names. EPG: the stand-in for the program-guide library (res/ and manifest, linked like an AAR's).
M=$T/src-main; rm -rf "$M"; SKIP=$(dirname "$0")/build-skip.txt
EPG=$(dirname "$0")/stubs/androidtvprogramguide
EPGPKG=$(grep -o 'package="[^"]*"' "$EPG/AndroidManifest.xml" | cut -d'"' -f2)
(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) |
  grep -vxF -f <( (echo "${PKG//.//}/R.java"; echo "${EPGPKG//.//}/R.java"; grep -v '^#' "$SKIP" 2>/dev/null) | sed '/^$/d') |
  while read -r f; do mkdir -p "$M/$(dirname "$f")"; ln -s "$SRC/$f" "$M/$f"; done

# 1. AAR code -> class path: classes.jar and libs/*.jar of main AARs into target/classes,
#    of test-only AARs into target/test-classes (both dirs are on the compiler/surefire class paths).
unjar() { # aar outdir
  local tmp; tmp=$(mktemp -d)
  unzip -qo "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null
  done
  rm -rf "$tmp"
}
for a in "$T"/aar/*.aar; do unjar "$a" "$T/classes"; done
for a in "$T"/aar-test/*.aar; do [ -f "$a" ] && unjar "$a" "$T/test-classes"; done

# 2. Library resources: unzip res/, R.txt, manifest; filter what aapt2 v10 + API-29 framework can't handle;
#    compile each library to a flat zip (in parallel).
for a in "$T"/aar/*.aar; do
  n=$(basename "$a" .aar); d=$W/lib/$n
  unzip -qo "$a" 'res/*' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v3[0-9]*                 # API 30+ qualifiers (dynamic colours: @android:color/system_*)
  if grep -rqs '<macro ' "$d/res/values"; then  # <macro> (aapt2 >= 31): inline each @macro/x, drop definitions
    grep -rhos '<macro name="[^"]*">[^<]*</macro>' "$d/res/values" |
      sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1([<"])|\2\\1|g#' > "$d/macro.sed"
    grep -rl '@macro/' "$d/res" | xargs -r sed -i -E -f "$d/macro.sed"
    grep -rl '<macro ' "$d/res" | xargs -r sed -i '/<macro name=/d'
  fi
done
cp -r "$EPG" "$W/lib/androidtvprogramguide"
ls -d "$W"/lib/*/res | xargs -P4 -I{} sh -c 'aapt2 compile --dir "{}" -o "$(dirname "{}").zip"'
# The stand-in's R.txt (an AAR ships one): its symbols, linked on their own.
aapt2 link --static-lib -o "$W/epg.apk" -I "$FW" --manifest "$EPG/AndroidManifest.xml" \
  -R "$W/lib/androidtvprogramguide.zip" --auto-add-overlay --output-text-symbols "$W/lib/androidtvprogramguide/R.txt"

# 3. Framework attrs newer than API 29 that library styleables reference (android:lStar = API 31, id from
#    android.R.attr in android-all 15): a 1-attr "android" package passed as a 2nd -I keeps the real id.
mkdir -p "$W/stub/res/values"
printf '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$W/stub/res/values/v.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$W/stub/m.xml"
aapt2 compile --dir "$W/stub/res" -o "$W/stub/s.zip"
aapt2 link --manifest "$W/stub/m.xml" -o "$W/stub/android-stub.apk" "$W/stub/s.zip"

# 4. Stable ids from the committed R.java and the program-guide stand-in's (decimal ids there), under
#    the manifest's package, which names aapt2's table (field names turn '.' into '_': style names are
#    mapped back through the names found in res/values*). An id the app's R.java already gives another
#    resource stays the app's.
RJ=${RJAVA:-$SRC/${PKG//.//}/R.java}
ERJ=$SRC/${EPGPKG//.//}/R.java; [ -f "$ERJ" ] || ERJ=/dev/null
TPKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
grep -rhos 'name="[^"]*\.[^"]*"' "$RES" "$EPG/res" 2>/dev/null | cut -d'"' -f2 | sort -u > "$W/dotted.txt" || true
awk -v pkg="$TPKG" '
  FILENAME == ARGV[1] { d = $0; gsub(/\./, "_", d); if (!(d in dotted)) dotted[d] = $0; next }
  /static final class [a-z_]+ *\{/ { for (i = 1; i <= NF; i++) if ($i == "class") t = $(i+1) }
  t != "styleable" && /static int [A-Za-z0-9_]+ = (0x|[0-9])/ {
    n = $0; sub(/.*static int /, "", n); v = n; sub(/ .*/, "", n); sub(/.*= */, "", v); sub(/;.*/, "", v)
    if (v !~ /^0x/) v = sprintf("0x%08x", v)
    nm = n; if (n in dotted) nm = dotted[n]
    if (v in owner && owner[v] != t "/" nm) { print "android-res: " t "/" nm " not pinned, " v " is " owner[v] > "/dev/stderr"; next }
    owner[v] = t "/" nm; print pkg ":" t "/" nm " = " v }' "$W/dotted.txt" "$RJ" "$ERJ" | sort -u > "$W/stable-ids.txt"

# 5. App resources + link everything (libraries as overlays in order, app last), app R ids pinned.
APP=()
if [ -d "$RES" ]; then aapt2 compile --dir "$RES" -o "$W/app.zip"; APP=(-R "$W/app.zip"); fi
[ -d "${RES%/res}/assets" ] && APP+=(-A "${RES%/res}/assets")  # Robolectric reads assets from the resource apk
LIBS=(); for z in "$W"/lib/*.zip; do LIBS+=(-R "$z"); done
aapt2 link -o "$T/resources.ap_" -I "$FW" -I "$W/stub/android-stub.apk" --manifest "$MANIFEST" \
  --auto-add-overlay "${LIBS[@]}" "${APP[@]}" --stable-ids "$W/stable-ids.txt" \
  --output-text-symbols "$W/R.txt" --java "$R" --custom-package "$PKG" --non-final-ids --min-sdk-version 24 --target-sdk-version 35 --no-version-vectors

# 6. Fail if any resource of the committed R.java got a different id.
awk 'FNR==NR { split($0, a, /[:\/]| = /); id[a[1] " " a[2]] = a[3]; next }
     $1 == "int" && ($2 " " $3) in id && id[$2 " " $3] != $4 { print "id mismatch: " $2 "/" $3 " R.java=" id[$2 " " $3] " linked=" $4; bad = 1 }
     END { exit bad }' <(sed 's/^[^:]*://' "$W/stable-ids.txt" | sed 's#\.#_#g') "$W/R.txt"

# 7. One R.java per library package holding only the symbols of that library's R.txt, values from the
#    final table (non-final, like AGP). The app's own R is the committed one, so it is not generated.
for d in "$W"/lib/*/; do
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && cat "$d/R.txt" >> "$W/pkg-$p.txt"
done
for f in "$W"/pkg-*.txt; do
  p=$(basename "$f" .txt); p=${p#pkg-}; mkdir -p "$R/${p//.//}"
  awk -v pkg="$p" '
    FNR==NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; arr[k] = ($1 == "int[]"); next }
    { k = $2 " " $3; if (!(k in val) || seen[k]++) next
      line = "    public static " (arr[k] ? "int[] " : "int ") $3 " = " val[k] ";"
      body[$2] = body[$2] "\n" line }
    END { print "package " pkg ";\npublic final class R {"
          for (t in body) print "  public static final class " t " {" body[t] "\n  }"
          print "}" }' "$W/R.txt" "$f" > "$R/${p//.//}/R.java"
done

# 8. Robolectric finds the resources through this file on the test class path.
[ -d "${RES%/res}/assets" ] && ASSETS=${RES%/res}/assets || { ASSETS=$W/assets; mkdir -p "$ASSETS"; }
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_custom_package=$PKG
EOF
echo "android-res: $(ls "$T"/aar/*.aar | wc -l) AARs, $(ls "$W"/lib/*.zip | wc -l) with res, $(ls "$W"/pkg-*.txt | wc -l) library R classes, $(wc -l < "$W/stable-ids.txt") stable ids"
