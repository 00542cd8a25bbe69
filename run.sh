#!/usr/bin/env bash
# Starts the app as a user would, under Robolectric (its host here), with the stand-in server on a free
# loopback port. Each argument is one step: "open URL", "tap ID-OR-TEXT", "type ID-OR-HINT TEXT",
# "enter ID-OR-HINT" (the keyboard's action key), "back", "scroll ID" (half a screen on), "wait MILLIS".
# After each step the screen is printed and a screenshot saved under screenshots/.
#   ./run.sh "tap Categories" "open https://prod.shop.example/products/some-handle" back
set -euo pipefail
cd "$(dirname "$0")"
steps=$(printf '%s\n' "$@")
exec mvn -q -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "-Dhost.steps=$steps"
