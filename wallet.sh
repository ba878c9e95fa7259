#!/bin/sh
# Acme Wallet Manager: with no command word it opens the main window; with one
# (CmdReq, CmdInstall, ... see ./wallet.sh -help) it is the line mode. Both need an
# X display (xvfb-run where there is none). Build first: mvn -q compile
# JAVA_OPTS passes system properties, e.g. -Dwmt.wrl=<dir> or -Dwmt.ldap_url=ldap://localhost:1389
here=$(cd "$(dirname "$0")" && pwd)
exec java --patch-module java.base="$here/target/patch-classes" \
  --add-exports java.base/sun.security.x509=ALL-UNNAMED \
  --add-exports java.base/sun.security.util=ALL-UNNAMED \
  --add-exports java.base/sun.security.pkcs=ALL-UNNAMED \
  $JAVA_OPTS -cp "$here/target/classes" frameLaunch "$@"
