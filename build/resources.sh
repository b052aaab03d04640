#!/bin/bash
# Build step (run by Maven in generate-sources): puts the classes of the AARs on the class path and
# links the app's resources with theirs through aapt2, giving R for each package and the resource
# APK that Robolectric loads.
set -euo pipefail
T=target
mkdir -p $T/classes $T/flat $T/generated-sources/r-app $T/generated-sources/r-lib
libs=()
pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd $T/classes && jar xf "../../$jar")
    done
    rm -rf $T/classes/META-INF/MANIFEST.MF
    if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
    fi
  fi
  if [ -f "$T/flat/$name.zip" ]; then
    libs+=(-R "$T/flat/$name.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -f $T/flat/app.zip
aapt2 compile --dir src/main/res -o $T/flat/app.zip
rm -rf $T/r-java
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  "${libs[@]}" -R $T/flat/app.zip --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --java $T/r-java -o $T/resources.apk
rm -rf $T/generated-sources/r-app/* $T/generated-sources/r-lib/*
mkdir -p $T/generated-sources/r-app/dae
mv $T/r-java/dae/extrafabulouscomics $T/generated-sources/r-app/dae/
cp -r $T/r-java/* $T/generated-sources/r-lib/
