#!/usr/bin/env bash
# Run by Maven: installs @capacitor/android, unpacks the AARs, links the resources with aapt (R in target/r).
set -euo pipefail
npm ci
capacitor=node_modules/@capacitor/android/capacitor/src/main
res=(-S src/main/res -S $capacitor/res)
packages=org.apache.cordova
mkdir -p target/assets target/r
for aar in target/dependency/*.aar; do
    dir=${aar%.aar}
    rm -rf $dir && unzip -qd $dir $aar && unzip -qod target/classes $dir/classes.jar
    [ -s $dir/R.txt ] && packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
    # aapt 1 takes an id only as <item type="id"/>
    [ -d $dir/res/values ] && sed -i 's/<id name=/<item type="id" name=/' $dir/res/values/values.xml && res+=(-S $dir/res)
done
cp -r $capacitor/assets/. src/main/assets/. target/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -A target/assets -F target/resources.ap_ -J target/r --custom-package com.getcapacitor.android --extra-packages $packages
