#!/bin/sh
# Build step (see pom.xml). Maven puts no AAR on a class path: each AAR's classes go with the app's,
# and aapt packages its resources with the app's and makes R for the app and for each AAR's package.
set -e
mkdir -p target/classes target/generated-sources/r
res= packages=
for aar in target/dependency/*.aar; do
  dir=$PWD/target/aar/$(basename $aar .aar)
  mkdir -p $dir && (cd $dir && jar xf $OLDPWD/$aar classes.jar res AndroidManifest.xml)
  if [ -f $dir/classes.jar ]; then (cd target/classes && jar xf $dir/classes.jar); fi
  if [ -d $dir/res ]; then res="$res -S $dir/res"; fi
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res --auto-add-overlay \
  --extra-packages ${packages#:} -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
