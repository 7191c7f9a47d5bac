#!/usr/bin/env bash
# Installs what the build needs from Debian's packages, where it is missing: aapt, the framework resources it links against, unzip.
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
