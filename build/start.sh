#!/usr/bin/env bash
# Starts the app in its host the way a phone would: the stand-in game server from stubs/server
# runs on this machine, Robolectric launches the manifest's launcher activity and follows it to
# Main, and a PNG of each screen it reaches is written under target/screens.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8765}
npm ci --prefix stubs/server --silent --no-audit --no-fund
PORT=$port node stubs/server/server.js & server=$!
trap 'kill $server' EXIT
for _ in $(seq 50); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
mvn -B -q test -Dtest=LaunchTest -Dsurefire.failIfNoSpecifiedTests=false \
  -Dhumphum.server=http://127.0.0.1:$port/ -Dhumphum.screens="$PWD/target/screens"
ls target/screens
