#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources). Unpacks the AARs listed in target/aars.txt,
# puts their classes in target/classes, compiles all res/ with aapt into target/resources.ap_
# plus R.java (target/r), and writes Robolectric's com/android/tools/test_config.properties.
set -eu
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! type -P aapt unzip >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends \
    aapt android-framework-res unzip >/dev/null
fi
T=$PWD/target; rm -rf $T/aar $T/r; mkdir -p $T/aar $T/r $T/classes; S=(); P=(); i=0
for a in $(tr : ' ' < $T/aars.txt); do
  d=$T/aar/$((i++)); unzip -qo "$a" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $T/classes; fi
  done
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then S+=(-S $d/res); fi
  # an R class is generated for each AAR whose classes use their own R
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  if unzip -p $d/classes.jar | grep -aq "${p//.//}/R\\$"; then P+=($p); fi
done
if [ -d src/main/assets ]; then S+=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I $FW -J $T/r --extra-packages $(IFS=:; echo "${P[*]}") -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.code\n' \
  $T/resources.ap_ $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
