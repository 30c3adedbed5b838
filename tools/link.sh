#!/bin/sh
# Joins the AARs to the JVM build: classes to target/classes, res/ and ours to one aapt table and R classes;
# then generates the greenDAO layer. $1: the jars, $2: the generator's class path.
set -e
t=$PWD/target; c=$t/classes; m=$PWD/src/main; res=; pk=com.ixvovex.model
rm -rf $t/aar $t/gen; mkdir -p $c/com/android/tools $t/aar $t/gen
for a in $(sed -n 's/^[^=]*:aar=//p' $t/deps.txt); do
  d=$t/aar/$(basename $a); unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $c
  [ -d $d/res ] || continue
  find $d/res -path '*/values*/*' | xargs -r sed -i 's/<id /<item type="id" /g;s/format="[^"]*" name="android:/name="android:/g'
  res="$res -S $d/res"; pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M $m/AndroidManifest.xml -S $m/res $res -A $m/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/gen --extra-packages $pk -F $t/app.ap_
java -cp "$2" tools/GreenDaoGen.java $t/gen
javac -nowarn -d $c -cp "$1" $(find $t/gen -name '*.java')
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n' $t/app.ap_ \
  $m/AndroidManifest.xml $m/assets > $c/com/android/tools/test_config.properties
