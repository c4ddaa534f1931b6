#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven copied to <target>/aars, puts their classes on the
# class path, and runs Debian's aapt over the app's and the libraries' resources. It writes R for the
# app and a small R for each library package, the resource APK, and Robolectric's test config.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
app=tz.co.wadau.allpdfpro
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$gen"

res_dirs=()
packages=()
for scope in compile runtime test; do
    [ -d "$target/aars/$scope" ] || continue
    for aar in "$target"/aars/$scope/*.aar; do
        dir=$target/aar/$(basename "$aar" .aar)
        out=$target/classes
        [ "$scope" = test ] && out=$target/test-classes
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir" && mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
            done
            if [ -d "$dir/res" ]; then
                # aapt v1 reads neither <id name=".."/>, nor a format on an android: attr, nor a
                # forward @id/ reference.
                find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
                find "$dir/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' \
                    -exec sed -i -e 's#"@id/#"@+id/#g' {} +
            fi
            touch "$dir/.done"
        fi
        if [ "$scope" != test ]; then
            [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            [ -n "$pkg" ] && [ "$pkg" != "$app" ] && packages+=("$pkg")
        fi
    done
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
    -J "$gen" --custom-package "$app" -F "$target/resources.ap_"

# The app's nested R classes become extendable; each library's R inherits their fields.
r=$gen/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$r"
types=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$r")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    mkdir -p "$gen/${pkg//.//}"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for t in $types; do echo "    public static class $t extends $app.R.$t {}"; done
        echo "}"
    } > "$gen/${pkg//.//}/R.java"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app
PROPS
