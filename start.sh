#!/bin/sh
# Starts the console in its working folder (run/ unless CC_WORKDIR names another), which is made
# on the first start the way an installed copy has it: CentralControl.jar, the folders the jobs
# write into and the group-settings templates. The stand-in help viewer from stubs/ is put on PATH.
set -e
cd "$(dirname "$0")"
ROOT=$(pwd)
[ -f target/CentralControl.jar ] || mvn -q -B -DskipTests package
W=${CC_WORKDIR:-run}
mkdir -p "$W"
cd "$W"
for d in profiles/server profiles/client profiles/collector filters groupfilters \
         groupprofiles/server groupprofiles/client groupprofiles/collector \
         group/server group/client group/collector behavior iea tn3270 connpack; do
  mkdir -p "$d"
done
cp "$ROOT/target/CentralControl.jar" .
for t in server client collector; do
  [ -f "groupprofiles/group_$t.set" ] || java -cp CentralControl.jar "$ROOT/src/main/dist/EncodeSettings.java" \
      "$ROOT/src/main/dist/group_$t.txt" "groupprofiles/group_$t.set"
done
PATH="$ROOT/stubs/help:$PATH" exec java -jar CentralControl.jar "$@"
