#!/usr/bin/env bash
# Debian packages the Maven build calls: aapt (R.java + resources.ap_), the framework
# resources it links against, and unzip (explodes the AARs). Idempotent; run as root (or sudo).
set -euo pipefail
need=()
command -v aapt  >/dev/null 2>&1 || need+=(aapt)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO=sudo
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq --no-install-recommends "${need[@]}"
fi
aapt version
