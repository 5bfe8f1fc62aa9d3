#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (it puts none on a class path): their classes go
# to target/classes, or target/test-classes for test-only ones. Then aapt links src/main/res with
# the AARs' res into R and a resource apk, which Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(); pkgs=()
for aar in "$T"/aar/test/*.aar; do
    name=$(basename "$aar" .aar); x=$T/aar-x/$name
    unzip -qo "$aar" -d "$x"
    out=$T/test-classes
    if [ -f "$T/aar/main/$name.aar" ]; then
        out=$T/classes
        [ -d "$x/res" ] && res+=(-S "$x/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
done

# Support 28 and androidx.core both define some attrs with enum or flag values, which aapt rejects
# twice: a repeat inside declare-styleable becomes a plain <attr name="X"/>, one at top level goes.
python3 - "${res[@]}" <<'PY'
import glob, re, sys
seen = set()
for d in sys.argv[2::2]:
    for f in sorted(glob.glob(d + '/values*/*.xml')):
        s = open(f, encoding='utf-8').read()
        def fix(m):
            if m.group(1) not in seen:
                seen.add(m.group(1))
                return m.group(0)
            before = s[:m.start()]
            inside = before.count('<declare-styleable') > before.count('</declare-styleable>')
            return '<attr name="%s"/>' % m.group(1) if inside else ''
        t = re.sub(r'<attr [^>]*?\bname="([^"]+)"[^>]*?(?<!/)>.*?</attr>', fix, s, flags=re.S)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
PY

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
    > "$T/test-classes/com/android/tools/test_config.properties"
