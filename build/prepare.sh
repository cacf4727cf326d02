#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put in
# target/aar (their classes into target/classes, test ones into target/test-classes, and both
# again into target/aar-classes and target/aar-test-classes, a class path free of the app's own
# classes for trial compiles), then links the app's resources (target/res, written by public.py)
# with theirs through Debian's aapt, which writes R (and the libraries' R) to
# target/generated-sources/aapt and the resource package to target/resources.ap_.
# It also builds the stand-in of the app's native library (stubs/native) into target/native.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/aapt $T/native
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
  -o $T/native/libnative-lib.so stubs/native/native_lib.c
res=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    out=classes
    case "$name" in androidx.test*) out=test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then
      unzip -qo "$dir/classes.jar" -d "$T/$out"
      unzip -qo "$dir/classes.jar" -d "$T/aar-$out"
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
python3 build/public.py $T/res src/main/res $(printf '%s\n' "${res[@]}" | grep -v '^-S$')
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J $T/generated-sources/aapt -M src/main/AndroidManifest.xml -S $T/res "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets) --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
first=$(git rev-list --max-parents=0 HEAD 2>/dev/null | tail -1)
if [ -n "$first" ]; then
  total=$(git ls-tree -r --name-only "$first" src/main/java | grep '\.java$' | while read -r f; do if [ -f "$f" ]; then echo; fi; done | wc -l)
  out=$(awk '/NEW-waiting/{exit} /<exclude>/{n++} END{print n+0}' pom.xml)
  echo "First-commit files: $((total - out)) compiled, $out stay out (pom.xml excludes)"
fi
