# Links the AARs and our res/, generates greenDAO; $1: jars, $2: generator.
set -e
t=$PWD/target; c=$t/classes; m=src/main; pk=com.ixvovex.model
mkdir -p $c/com/android/tools $t/aar $t/gen
# These POMs name AARs as jars, which Maven can't resolve.
for a in androidx.constraintlayout:constraintlayout{:2.0.4:aar,-solver:2.0.4} com.qmuiteam:qmui:2.0.1:aar \
  com.github.bumptech.glide:{glide:4.12.0:aar,gifdecoder:4.12.0:aar,disklrucache:4.12.0} com.drakeet.multitype:multitype:4.3.0:aar; do
  mvn -B -q dependency:copy -Dartifact=$a -DoutputDirectory=$t/lib
done
for j in $t/lib/*.jar; do unzip -qo $j -d $c; done
for a in $(sed -n 's/^[^=]*:aar=//p' $t/deps.txt) $t/lib/*.aar; do
  d=$t/aar/${a##*/}; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $c
  [ -d $d/res ] || continue
  find $d/res -path '*/values*/*' | xargs -r sed -i 's/<id /<item type="id" /g;s/format="[^"]*" name="android:/name="android:/g'
  res="$res -S $d/res"; pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M $m/AndroidManifest.xml -S $m/res $res -A $m/assets -J $t/gen --extra-packages $pk \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/app.ap_
jshell -s --class-path "$2" <<E
import org.greenrobot.greendao.generator.*;
var schema = new Schema(1, "com.crush.greendao");
var user = schema.addEntity("UserData"); user.setJavaPackage("com.ixvovex.model.data"); user.addIdProperty();
user.addStringProperty("userName"); user.addStringProperty("portrait");
var exh = schema.addEntity("ExhData"); exh.setJavaPackage("com.ixvovex.best.data"); exh.addIdProperty();
exh.addStringProperty("name"); exh.addStringProperty("time"); exh.addStringProperty("address");
new DaoGenerator().generateAll(schema, "$t/gen");
E
javac -d $c -cp "$1" $(find $t/gen -name '*.java')
echo android_resource_apk=$t/app.ap_ > $c/com/android/tools/test_config.properties
