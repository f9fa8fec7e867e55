#!/usr/bin/env bash
# Test network for running the OM Configurator beside the RFP stand-in (not part of
# the program): the namespaces omcfg-pc (10.77.0.1/24, fd77::1/64) and omcfg-rfp
# (10.77.0.2/24, fd77::2/64) joined by a veth pair. A scan by broadcast stays inside.
#   stubs/netns.sh up|down      (as root)
set -euo pipefail

case "${1:-}" in
  up)
    ip netns add omcfg-pc
    ip netns add omcfg-rfp
    ip link add omcfg-veth-pc type veth peer name omcfg-veth-rfp
    ip link set omcfg-veth-pc netns omcfg-pc
    ip link set omcfg-veth-rfp netns omcfg-rfp
    ip -n omcfg-pc addr add 10.77.0.1/24 dev omcfg-veth-pc
    ip -n omcfg-pc addr add fd77::1/64 dev omcfg-veth-pc nodad
    ip -n omcfg-rfp addr add 10.77.0.2/24 dev omcfg-veth-rfp
    ip -n omcfg-rfp addr add fd77::2/64 dev omcfg-veth-rfp nodad
    for ns in omcfg-pc omcfg-rfp; do
      ip -n "$ns" link set lo up
    done
    ip -n omcfg-pc link set omcfg-veth-pc up
    ip -n omcfg-rfp link set omcfg-veth-rfp up
    ;;
  down)
    ip netns del omcfg-pc 2>/dev/null || true
    ip netns del omcfg-rfp 2>/dev/null || true
    ;;
  *)
    echo "usage: $0 up|down" >&2
    exit 2
    ;;
esac
