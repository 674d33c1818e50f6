#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources, from the project root):
# unpacks the AARs that target/aar-files.txt lists (their classes into target/classes; those that only the
# tests use into target/test-classes), makes res/raw/bible.db from src/main/sql/bible.sql, runs Debian's
# aapt 1 for the app's R.java, the library packages' R classes and the resource apk, and writes the
# test_config.properties that tells Robolectric where they are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/generated-res/raw" "$T/generated-sources/r" "$T/aapt" "$T/test-classes/com/android/tools"

# 1. AARs: classes into target/classes, res/ copied and rewritten into what aapt 1 reads
res_args=()
aar_dirs=()
IFS=: read -r -a aars < "$T/aar-files.txt" || true  # the file has no final newline
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  dir="$T/aars/$(basename "$aar" .aar)"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"; done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  aar_dirs+=("$dir")
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
done

# AARs that only the tests use (Robolectric's androidx.test): their classes into target/test-classes
IFS=: read -r -a test_aars < "$T/aar-test-files.txt" || true
for aar in "${test_aars[@]}"; do
  case ":${aars[*]}:" in *"$aar"*) continue;; esac
  unzip -qo "$aar" classes.jar -d "$T/aars/test" && unzip -qo "$T/aars/test/classes.jar" -d "$T/test-classes"
done

# 2. The sample Bible database
rm -f "$T/generated-res/raw/bible.db"
sqlite3 "$T/generated-res/raw/bible.db" < src/main/sql/bible.sql

# 3. aapt: the app's resources first, so they win over the libraries' on duplicates
rm -rf "$T/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/aapt" -F "$T/resources.ap_" \
  -S src/main/res -S "$T/generated-res" "${res_args[@]}"

# 4. Each library package's R class: the symbols of its AARs' R.txt, with the final ids from the app's R.txt
rm -rf "$T/aapt/packages" && mkdir -p "$T/aapt/packages"
for dir in "${aar_dirs[@]}"; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && cat "$dir/R.txt" >> "$T/aapt/packages/$pkg"
done
for symbols in "$T/aapt/packages"/*; do
  pkg=$(basename "$symbols")
  out="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    NR == FNR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); final[key] = v; kind[key] = $1; next }
    { key = $2 " " $3; if (!(key in final) || seen[key]++) next
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " kind[key] " " $3 " = " final[key] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }
  ' "$T/aapt/R.txt" "$symbols" > "$out/R.java"
done

# 5. Where Robolectric finds the manifest, the resource apk and the R package
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.calmevia.biblesources
EOF
