#!/usr/bin/env bash
# Links the app's resources with those of the AARs given as arguments, using Debian's aapt, into
# target/resources.ap_ (read by Robolectric), and puts the AARs' classes and R classes in target/classes.
# The committed src/main/java/es/garreto/termometro/R.java stays the app's R.
set -euo pipefail
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/aar target/classes target/r
resources=(-S src/main/res)
packages=()
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    if [ -d "$dir/res" ]; then
        # aapt (v1) accepts an id in values only as <item type="id">.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        resources+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${resources[@]}" \
    --extra-packages "$extra" -J target/r -F target/resources.ap_
rm -f target/r/es/garreto/termometro/R.java
find target/r -name R.java -print0 | xargs -0 javac -nowarn -d target/classes
