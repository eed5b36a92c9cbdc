#!/usr/bin/env bash
# Unpacks the AAR dependencies, pins the app's resource numbers from its R$ tables and runs aapt:
# target/classes gets the AAR classes, target/generated-sources/r the R classes, target/resources.ap_ the resources.
set -euo pipefail
base="$1"; t="$base/target"; app="$base/src/main"
pkg=io.androidm.alafasy
mkdir -p "$t/classes" "$t/aars" "$t/generated-sources/r"
resargs=(); extra=()
while IFS= read -r aar; do
  name=$(basename "$aar" .aar); d="$t/aars/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$t/classes"
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
        -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' {} +
      declared=$(grep -rhoE '<item (name="[^"]*" type="id"|type="id" name="[^"]*")' "$d/res" | grep -oE 'name="[^"]*"' | sort -u || true)
      used=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d/res" | sed 's#@+id/#name="#; s#$#"#' | sort -u || true)
      ids=$(comm -23 <(echo "$used") <(echo "$declared") | grep . || true)
      mkdir -p "$d/res/values"
      { echo '<resources>'; for n in $ids; do echo "  <item type=\"id\" $n/>"; done; echo '</resources>'; } > "$d/res/values/zz_layout_ids.xml"
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
    p=$(grep -oE 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && extra+=("$p")
  fi
done < <(find "$t/aar-files" -name '*.aar' | sort)

# The app's res, with the numbers of its R$ tables pinned (ids are also declared, as aapt wants).
rm -rf "$t/res"; cp -r "$app/res" "$t/res"; mkdir -p "$t/res/values"
defined=$(cat "$app"/res/values*/*.xml 2>/dev/null | grep -oE '<string name="[^"]*"' | cut -d'"' -f2 | sort -u)
{
  echo '<resources>'
  for table in id string xml; do
    grep -oE 'public static final int [A-Za-z0-9_]+ = (0x[0-9a-fA-F]+|[0-9]+)' "$app/java/io/androidm/alafasy/R\$$table.java" |
      awk '{print $5, $7}' | while read -r n v; do
        hex=$(printf '0x%08x' "$v")
        case $table in
          id) echo "  <item type=\"id\" name=\"$n\"/><public type=\"id\" name=\"$n\" id=\"$hex\"/>" ;;
          string) grep -qx "$n" <<<"$defined" && echo "  <public type=\"string\" name=\"$n\" id=\"$hex\"/>" ;;
          xml) [ -f "$app/res/xml/$n.xml" ] && echo "  <public type=\"xml\" name=\"$n\" id=\"$hex\"/>" ;;
        esac || true
      done
  done
  echo '</resources>'
} > "$t/res/values/zz_pinned.xml"

assets=(); [ -d "$app/assets" ] && assets=(-A "$app/assets")
IFS=: ; packages="${extra[*]}"; unset IFS
aapt package -f -m --auto-add-overlay -M "$app/AndroidManifest.xml" -S "$t/res" "${resargs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --custom-package $pkg --extra-packages "$packages"
