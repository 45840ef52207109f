#!/bin/sh
# Starts the app under Robolectric (its host here) beside the TV stand-in and prints its home screen;
# on x86_64 Robolectric's native graphics also saves it as target/home.png.
cd "$(dirname "$0")/.." || exit 1
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
exec mvn -q test -Dtest=StartExample -Dexample.args=-Drobolectric.graphicsMode=$mode
