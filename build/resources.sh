#!/bin/bash
# Links the app's resources with those of the AAR libraries, writes and compiles R for each package, and puts the AARs'
# classes on the class path. R is compiled here, apart from the sources, since the hand R files of com.hw.okm stay out.
set -e
cd "$(dirname "$0")/.."
target=${1:-$PWD/target}
out=$target/res
rm -rf $out && mkdir -p $out/flat $target/generated-sources/r $target/classes $target/test-classes/com/android/tools
pkgs=() flats=()
for file in $target/aar/*.aar; do
  aar=${file%.aar}
  unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $target/classes -x 'META-INF/*'
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    name=$(basename "$aar")
    aapt2 compile --dir "$aar/res" -o $out/flat/$name.zip
    flats+=(-R $out/flat/$name.zip)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir src/main/res -o $out/flat/app.zip
pkgs+=(com.aliyun.demo com.aliyun.vodplayer com.bytedance.volc.vod.scenekit com.hw.view com.qq.e com.mpaas.nebula.adapter)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -o $target/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --java $target/generated-sources/r --auto-add-overlay --extra-packages $extra "${flats[@]}" $out/flat/app.zip
javac -nowarn -encoding UTF-8 -d $target/classes $(find $target/generated-sources/r -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $target/test-classes/com/android/tools/test_config.properties
