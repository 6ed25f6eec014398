#!/usr/bin/env bash
# Part of the build (Maven runs it in generate-sources): unpacks the AARs that Maven copied into
# target/aars and target/test-aars, puts their classes on the class path, and runs Debian's aapt
# over the app's and the libraries' resources. That makes R for the app and every library, and
# the resource table and test_config.properties through which Robolectric loads the app.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/test-aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    # Test-only AARs (androidx.test monitor) go to the test classes, the others to the app's.
    if [ -f "$t/aars/$name.aar" ]; then out=$t/classes; else out=$t/test-classes; fi
    if [ -f "$dir/classes.jar" ]; then (cd "$out" && jar xf "$dir/classes.jar"); fi
    [ -f "$t/aars/$name.aar" ] || continue
    if [ -d "$dir/res" ]; then
        # Debian's aapt rejects <id name="x"/>; <item type="id" name="x"/> is the same resource.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
# No --non-constant-id: the code's switch statements need constant ids.
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.galdara.livewallpaper
PROPS
