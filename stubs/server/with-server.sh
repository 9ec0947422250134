#!/usr/bin/env bash
# Runs the given command while the stand-in of the app's server (BajajServer.java) listens on
# 127.0.0.1, ports 80 and 443; its output goes to stubs/server/server.log.
here=$(cd "$(dirname "$0")" && pwd)
[ -f "$here/registry.p12" ] || keytool -genkeypair -alias registry -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=registry.example -ext SAN=dns:registry.example -keystore "$here/registry.p12" \
    -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1 || exit 1
java "$here/BajajServer.java" "$here" > "$here/server.log" 2>&1 &
server=$!
trap 'kill $server' EXIT
until grep -q Listening "$here/server.log"; do
    kill -0 $server 2>/dev/null || { cat "$here/server.log"; exit 1; }
    sleep 0.5
done
"$@"
