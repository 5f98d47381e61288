#!/usr/bin/env bash
# Builds the jar, starts the login stand-in and runs the built jar against it as a user does.
set -u
cd "$(dirname "$0")/.."
mvn -B -q package || exit 1
log=target/login.log
java stubs/LoginServer.java login.usw2.pure.cloud:wid:wsecret login.mypurecloud.com:eid:esecret > $log &
server=$!
trap 'kill $server; wait' EXIT
for i in {1..100}; do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.3; done
pass=0 fail=0 jar=target/galvarix-oauth-1.0-jar-with-dependencies.jar
check() {
  out=$(java @stubs/login.args -jar $jar "${@:2}" 2>/dev/null)
  if [ "$out" = "$1$(tail -1 $log)" ]; then pass=$((pass + 1)); else fail=$((fail + 1)); echo "FAIL ${*:2}: $out"; fi
}
check _persist_oauthaccesstoken= wid wsecret west
check _persist_oauthaccesstoken= eid esecret east
check "" wid wsecret West
[[ $(java -Djdk.net.hosts.file=/dev/null -jar $jar a b west 2>/dev/null) = *UnknownHostException* ]] && pass=$((pass + 1)) || { fail=$((fail + 1)); echo FAIL unknown host; }
echo "$pass passed, $fail failed"
((fail == 0))
