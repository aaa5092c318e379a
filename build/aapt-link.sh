#!/usr/bin/env bash
# Links the app's resources with Debian's aapt: unpacks the AARs, writes R for the app, the extra
# packages and every library package, the resource apk and the Robolectric test config.
# Usage: aapt-link.sh BASEDIR TARGETDIR APP_PACKAGE EXTRA_PACKAGES(colon-separated)
set -euo pipefail
base=$1; target=$2; app=$3; extra=$4
fw=/usr/share/android-framework-res/framework-res.apk
unpack() { # $1 = folder of .aar files, $2 = where each is unzipped
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$f")
      # aapt1 rejects a format on a redeclared android: attribute, and the <id> tag of newer AARs
      find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e 's{<attr\b([^>]*)>}{my $a=$1; $a=~s/\s+format="[^"]*"// if $a=~/name="android:/; "<attr$a>"}ge; s{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g' {} + 2>/dev/null || true
      # aapt1 wants an id declared before it is referenced
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} + 2>/dev/null || true
    fi
  done
}
unpack "$target/aar-files" "$target/aar"
unpack "$target/test-aar-files" "$target/test-aar"

out=$target/android
mkdir -p "$out" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
cp "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"

res=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res+=(-S "$base/stubs/res")
pkgs=${extra}
for d in "$target"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
pkgs="$pkgs:androidx.databinding.library"
rm -rf "$out/assets"; mkdir -p "$out/assets"
for a in "$target"/aar/*/assets "$base/src/main/assets"; do [ -d "$a" ] && cp -r "$a"/. "$out/assets/"; done

aapt package -f --auto-add-overlay -M "$out/AndroidManifest.xml" -I "$fw" "${res[@]}" -A "$out/assets" \
  -m -J "$target/generated-sources/r" --custom-package "$app" --extra-packages "$pkgs" \
  --output-text-symbols "$out" -F "$out/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app
CONF

# BR: one id for every bindable name the sources use, as the data-binding compiler would give
names=$( (grep -rhoE '\bBR\.[a-zA-Z_][a-zA-Z0-9_]*' "$base/src/main/java" "$base/stubs/java" 2>/dev/null || true) | sed 's/^BR\.//' | grep -v '^_all$' | sort -u)
for p in com.homeautomation.signature com.prilenia; do
  dir="$target/generated-sources/r/${p//.//}"; mkdir -p "$dir"
  { echo "package $p;"; echo; echo "public class BR {"; echo "  public static final int _all = 0;"
    i=1; for n in $names; do echo "  public static final int $n = $i;"; i=$((i+1)); done; echo "}"; } > "$dir/BR.java"
done
