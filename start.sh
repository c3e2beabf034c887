#!/usr/bin/env bash
# Starts the app in its host and plays the screens' part: commands from the file given, or from
# standard input (one a line, as in example/commands.txt); prints each reply.
set -euo pipefail
cd "$(dirname "$0")"
input=${1:-}
if [ -z "$input" ]; then
  input=$(mktemp)
  cat > "$input"
fi
for jdk in /usr/lib/jvm/temurin-25*; do [ -x "$jdk/bin/javac" ] && export JAVA_HOME="$jdk" && break; done
mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dstart.input="$(realpath "$input")" 2>&1 | grep -v '^\[\|^WARNING\|Matching wrappers\|^.\[0m'
