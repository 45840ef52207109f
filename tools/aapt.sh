#!/bin/sh
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes on the class paths, links src/main/res with theirs through Debian's aapt, keeps the
# ids of the committed R.java, writes each library's R and Robolectric's test_config.properties.
set -e
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
APP=com.tv.remote.smarttv.control.smartcast.vizio
RES=src/main/res
T=target
A=$T/aar
GEN=$T/generated-sources/aapt
R_JAVA="src/main/java/$(echo $APP | tr . /)/R.java"
if [ -f "$T/resources.ap_" ] && [ -z "$(find "$RES" src/main/AndroidManifest.xml "$R_JAVA" "$0" "$A/all" \
    -newer "$T/resources.ap_" | head -n 1)" ]; then
  exit 0
fi
rm -rf "$A/x" "$A/pin" "$A/ids" "$GEN"
mkdir -p "$A/x" "$A/pin/values" "$A/ids/values" "$GEN" "$T/classes" "$T/test-classes" "$T/robolectric-config/com/android/tools"

libs=""
pkgs=""
for aar in "$A"/all/*.aar; do
  name=$(basename "$aar" .aar)
  d="$A/x/$name"
  unzip -qo "$aar" -d "$d"
  out="$T/test-classes"
  [ -e "$A/main/$name.aar" ] && out="$T/classes"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    # aapt v1 rejects some values that aapt2 takes: <id/> tags and formats on android: attrs.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    libs="$libs -S $d/res"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done

# Library layouts refer to ids declared later in other files; declare them all up front.
{
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$A"/x/*/res 2>/dev/null | sed 's#.*/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$A/ids/values/ids.xml"

# Pin every resource the app defines to the id the committed R.java gives it.
awk '
  /static final class/ { type = $5 }
  /public static final int/ { sub(/;/, "", $7); print type, $5, $7 }
' "$R_JAVA" > "$A/r-ids.txt"
: > "$A/r-pinned.txt"
{
  echo '<resources>'
  while read -r type name id; do
    rname=$name
    pattern=$(echo "$name" | sed 's/_/[._]/g')
    case $type in
      layout|drawable|mipmap|xml|font)
        ls "$RES"/$type*/"$name".* >/dev/null 2>&1 || continue ;;
      id)
        if grep -rqE "@\+id/$name\"" "$RES"; then echo "  <item type=\"id\" name=\"$name\"/>"; else continue; fi ;;
      color)
        grep -rqE "<color name=\"$name\"" "$RES" || ls "$RES"/color*/"$name".xml >/dev/null 2>&1 || continue ;;
      *)
        grep -rqE "<$type name=\"$pattern\"" "$RES" || continue
        name=$(grep -rhoE "<$type name=\"$pattern\"" "$RES" | head -n 1 | sed 's/.*name="//; s/"//') ;;
    esac
    echo "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>"
    echo "$type $rname $id" >> "$A/r-pinned.txt"
  done < "$A/r-ids.txt"
  echo '</resources>'
} > "$A/pin/values/public.xml"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S "$RES" -S "$A/pin" -S "$A/ids" $libs --extra-packages "${pkgs#:}" --min-sdk-version 21 \
  --target-sdk-version 34 -J "$GEN" -F "$T/resources.ap_"

# The committed R.java stays the app's R: check that aapt's copy agrees with it, then drop aapt's copy.
generated="$GEN/$(echo $APP | tr . /)/R.java"
awk '/static final class/ { type = $5 } /public static final int [A-Za-z0-9_]+=/ { split($5, kv, "="); sub(/;/, "", kv[2]); print type, kv[1], kv[2] }' \
  "$generated" > "$A/r-generated.txt"
drift=$(awk 'NR == FNR { id[$1 " " $2] = $3; next } id[$1 " " $2] != $3' "$A/r-generated.txt" "$A/r-pinned.txt")
if [ -n "$drift" ]; then echo "aapt gave other ids than R.java:"; echo "$drift"; exit 1; fi
rm "$generated"

cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=$APP
EOF
