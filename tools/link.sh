#!/bin/sh
# Joins the AARs to the JVM build: classes into target/classes, res/ with ours into one aapt table and R
# classes; then generates the greenDAO layer and compiles both. $1: the jars, $2: the generator's class path.
set -e
t=$PWD/target; c=$t/classes; res=; pk=com.ixvovex.model
rm -rf $t/aar $t/r $t/gen; mkdir -p $c/com/android/tools $t/aar $t/r $t/gen
for a in $(sed -n 's/^[^=]*:aar=//p' $t/deps.txt); do
  d=$t/aar/$(basename $a); unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $c
  [ -d $d/res ] || continue
  find $d/res -path '*/values*/*' | xargs -r sed -i 's/<id /<item type="id" /g;s/format="[^"]*" name="android:/name="android:/g'
  res="$res -S $d/res"; pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
m=src/main; aapt package -f -m --auto-add-overlay -M $m/AndroidManifest.xml -S $m/res $res -A $m/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r --extra-packages $pk -F $t/app.ap_
java -cp "$2" tools/GreenDaoGen.java $t/gen
javac -nowarn -d $c -cp "$1" $(find $t/r $t/gen -name '*.java')
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n' $t/app.ap_ \
  $PWD/$m/AndroidManifest.xml $PWD/$m/assets > $c/com/android/tools/test_config.properties
