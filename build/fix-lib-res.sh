#!/bin/bash
# Copies a library res/ dir and rewrites aapt2-only constructs so that aapt 1 accepts them.
# usage: fix-lib-res.sh SRC_RES DEST_RES FRAMEWORK_ATTRS_FILE
set -euo pipefail
src="$1"; dest="$2"; fwattrs="$3"
rm -rf "$dest"; mkdir -p "$dest"
cp -r "$src"/. "$dest"/
find "$dest" -name '*.xml' -path '*/values*' -print0 | FWATTRS="$fwattrs" xargs -0 -r perl -0pi -e '
  BEGIN { local $/ = "\n"; open my $f, "<", $ENV{FWATTRS} or die; %fw = map { chomp; ($_ => 1) } <$f>; }
  # <id name="x"/> shorthand (aapt2 only) -> <item type="id" name="x"/>
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  # framework attrs re-declared with a format inside declare-styleable: drop the format
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  # framework attrs newer than the -I framework-res.apk (API 29): a local attr "android_X"; the
  # styleable index field keeps its name (Foo_android_X)
  s{<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>}{ $fw{$1} ? $& : qq(<attr name="android_$1" format="reference|string|integer|boolean|color|float|dimension|fraction"/>) }ge;
'
