# Run by the build in target/: unzips the AARs, puts their classes on the classpath,
# makes R and the resource package with aapt, and tells Robolectric where they are.
set -e
res=(); pkgs=()
mkdir -p classes r test-classes/com/android/tools
for aar in aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
aapt package -f -m -J r -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk -F app.ap_
printf '%s\n' "android_resource_apk=$PWD/app.ap_" "android_merged_manifest=${PWD%/*}/src/main/AndroidManifest.xml" \
  "android_custom_package=com.evtaren.app.londonTube" > test-classes/com/android/tools/test_config.properties
