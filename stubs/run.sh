#!/usr/bin/env bash
# Starts the OM Configurator without RFPs (not part of the program): the test
# namespaces, the RFP stand-in with two RFPs in omcfg-rfp, then the program in
# omcfg-pc; the stand-in ends when the program ends. Run as root after the build.
# Scan with user "omm", password "omm", no proxy.
set -euo pipefail
cd "$(dirname "$0")/.."

stubs/netns.sh down
stubs/netns.sh up
ip netns exec omcfg-rfp java stubs/rfp/RfpStandIn.java \
  --rfp 00:30:42:00:00:01 --rfp 00:30:42:00:00:02 --user omm --password omm --secret secret &
standin=$!
trap 'kill $standin 2>/dev/null; stubs/netns.sh down' EXIT

ip netns exec omcfg-pc env DISPLAY="${DISPLAY:-:0}" XAUTHORITY="${XAUTHORITY:-}" java -jar target/omcfg.jar
