#!/bin/sh
# The site's start command (README, Start): builds and starts the site, and starts it again each time
# it ends with status 0, which /admin/restart.jsp asks of the server's launcher; Ctrl-C or a failure
# stops it. The arguments go to Maven: the settings, as -Dname=value.
cd "$(dirname "$0")"
while mvn compile exec:java "$@"; do
  echo "The site ended with status 0: starting it again."
done
