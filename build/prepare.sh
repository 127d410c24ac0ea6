#!/bin/bash
# Does what Android's build tools would, for a Maven build: unpacks the AARs onto the class paths, runs Debian's aapt
# for R (the app's and each library's) and the resource package Robolectric reads, and makes the certificate and
# hosts file that point the app's hosts at the backend replacement (stubs/server) on this machine.
# Usage: prepare.sh <build dir> <loopback ip>
set -e
B=$1; IP=${2:-127.0.0.1}
cd "$(dirname "$0")/.."
mkdir -p "$B/classes" "$B/test-classes" "$B/generated-sources/r" "$B/aar"
res=(); pkgs=()
for a in "$B"/aar-files/*.aar; do
  d="$B/aar/$(basename "$a" .aar)"
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x "META-INF/*" -d "$B/classes" >/dev/null
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x "META-INF/*" -d "$B/classes" >/dev/null; done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for a in "$B"/test-aar-files/*.aar; do
  [ -f "$a" ] || continue
  unzip -qo "$a" classes.jar -d "$B/aar/test" && unzip -qo "$B/aar/test/classes.jar" -x "META-INF/*" -d "$B/test-classes" >/dev/null
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$B/generated-sources/r" --extra-packages "$extra" \
  -F "$B/resources.ap_"
hosts="www.dining-host.example www.service.example alt.service.example www.shop.example emenu.shop.example www.merchant.example emenu.merchant.example"
echo "$IP $hosts" > "$B/hosts"
if [ ! -f "$B/stub-keystore.p12" ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
    -ext "SAN=$(echo $hosts | sed 's/\([^ ]*\)/dns:\1/g; s/ /,/g'),ip:$IP" -storetype PKCS12 \
    -keystore "$B/stub-keystore.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
fi
