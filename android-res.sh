#!/usr/bin/env bash
# Android resource step for a Maven build without the Android SDK.
# Called by exec-maven-plugin in generate-sources, from the project directory, after
# maven-dependency-plugin copied every AAR of the build to target/aars/.
#  0. copies src/main/java less the pom's exclusion list (APP_EXCLUDED, one path a line) into
#     target/src-main, which kotlinc and javac read;
#  1. unzips each AAR; puts its classes.jar (and libs/*.jar) into target/classes so that
#     kotlinc, javac and surefire see the library classes;
#  2. copies the AARs' res/ and filters them for Debian's aapt (Android 10, API 29);
#  3. runs aapt over src/main/res + the AAR res -> target/app.ap_ (resource apk) and R.txt;
#  4. writes R.java for the app package and for each library package (its own R.txt symbols,
#     values from the app R.txt);
#  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Needs: apt-get install aapt android-framework-res unzip perl
set -euo pipefail
cd "$(dirname "$0")"
T=target
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
ASSETS=src/main/assets
FW=/usr/share/android-framework-res/framework-res.apk
# android attributes newer than aapt's framework-res (API 29) that appear in AAR declare-styleables:
# name=resource id in the runtime framework (android.R.attr.X of android-all 35)
NEW_ANDROID_ATTRS="lStar=0x01010647"
APP_PKG=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$MANIFEST")

# 0. the sources that are in the build
rm -rf $T/src-main; mkdir -p $T; cp -r src/main/java $T/src-main
while read -r f; do
  [ -z "$f" ] && continue
  [ -e "$T/src-main/$f" ] || { echo "android-res.sh: excluded file not found: $f" >&2; exit 1; }
  rm -f "$T/src-main/$f"
done <<< "${APP_EXCLUDED:-}"

command -v aapt >/dev/null && [ -f "$FW" ] || { echo "android-res.sh: run apt-get install aapt android-framework-res" >&2; exit 1; }

# 1. unzip AARs, library classes into target/classes
mkdir -p $T/aar $T/classes
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/classes
    done
    touch "$d/.done"
  fi
done
rm -f $T/classes/META-INF/MANIFEST.MF $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA $T/classes/META-INF/*.DSA $T/classes/module-info.class

# 2. filtered copy of the AAR resources
R=$T/aar-res; rm -rf $R; mkdir -p $R
LIBS=()
for d in $T/aar/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  n=$(basename "$d"); cp -r "$d/res" "$R/$n"
  # resource folders for API 30+ use attributes/colors that the API 29 framework lacks
  find "$R/$n" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  LIBS+=("$R/$n")
done
# <macro> (aapt2 only) is expanded in place
perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' $R/*/values*/*.xml > $T/macros.tsv || true
export NEW_ANDROID_ATTRS MACROS=$T/macros.tsv DROPPED=$T/dropped-attrs.tsv
: > $DROPPED
find $R -name '*.xml' -print0 | xargs -0 perl -i -e '
  BEGIN { open(M, "<", $ENV{MACROS}); while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } close M;
          for (1..5) { for my $k (keys %m) { $m{$k} =~ s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : $&/ge } }
          %new = map { (split /=/)[0] => 1 } split / /, $ENV{NEW_ANDROID_ATTRS};
          open(D, ">>", $ENV{DROPPED}); }
  while (<>) {
    $sty = $1 if /<declare-styleable name="([^"]+)"/;
    next if /^\s*<macro name=.*<\/macro>\s*$/;
    s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : $&/ge;
    if (/<attr name="android:(\w+)"/ && $new{$1}) { print D "$sty\t$1\n"; next }
    s/\s+android:(\w+)="[^"]*"/$new{$1} ? "" : $&/ge;
    s/="\@id\//="\@+id\//g;                                             # aapt2 allows forward @id refs
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;            # <id> tag is aapt2 only
    s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;      # no format on android: attrs
    s/<dimen name="([^"]+)">([-0-9.]+%p?)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    print;
  }
  close D;'

# app res: Debian's aapt has no 'navigation' type, so nav graphs become xml resources
# (R.navigation.X is written below as an alias of R.xml.X)
rm -rf $T/app-res; mkdir -p $T/app-res; [ -d $APP_RES ] && cp -r $APP_RES/. $T/app-res/
: > $T/navigation.txt
for nd in $T/app-res/navigation*; do
  [ -d "$nd" ] || continue
  xd=$T/app-res/xml${nd#$T/app-res/navigation}; mkdir -p "$xd"
  for f in "$nd"/*.xml; do b=$(basename "$f" .xml); echo "$b" >> $T/navigation.txt; mv "$f" "$xd/"; done
  rmdir "$nd"
done
find $T/app-res -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/\@navigation\//\@xml\//g; s/="\@id\//="\@+id\//g'

# 3. aapt
S=(-S $T/app-res); for l in "${LIBS[@]}"; do S+=(-S "$l"); done
A=(); [ -d $ASSETS ] && A+=(-A $ASSETS)
rm -rf $T/aapt-java; mkdir -p $T/aapt-java
aapt package -f --auto-add-overlay --no-crunch --no-version-vectors -M $MANIFEST -I $FW "${S[@]}" "${A[@]}" \
  --min-sdk-version 23 --target-sdk-version 35 -F $T/app.ap_ -J $T/aapt-java --output-text-symbols $T

# 4. R.java files (app package: all symbols; library packages: the symbols of their R.txt)
GEN=$T/generated-sources/r; rm -rf $GEN; mkdir -p $GEN
PKGS=$T/lib-packages.tsv; : > $PKGS
for d in $T/aar/*; do
  [ -s "$d/R.txt" ] || continue
  p=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && printf '%s\t%s\n' "$p" "$d/R.txt" >> $PKGS
done
APP_PKG=$APP_PKG GEN=$GEN PKGS=$PKGS perl -e '
  my %new = map { split /=/ } split / /, $ENV{NEW_ANDROID_ATTRS};
  my (%val, %type, @order);
  open(R, "<", "target/R.txt") or die;
  while (<R>) { chomp; my ($jt, $t, $n, $v) = split / /, $_, 4; $val{"$t/$n"} = $v; $type{"$t/$n"} = $jt; push @order, "$t/$n" }
  close R;
  open(N, "<", "target/navigation.txt"); while (<N>) { chomp; next unless exists $val{"xml/$_"};
    $val{"navigation/$_"} = $val{"xml/$_"}; $type{"navigation/$_"} = "int"; push @order, "navigation/$_" } close N;
  # put the dropped android attrs back into their styleables, at their place in id order
  open(D, "<", $ENV{DROPPED}); my %seen;
  while (<D>) { chomp; my ($s, $a) = split /\t/; next if $seen{"$s/$a"}++ or !exists $val{"styleable/$s"};
    my @ids = $val{"styleable/$s"} =~ /(0x[0-9a-f]+)/g; my $id = $new{$a}; my $pos = grep { hex($_) < hex($id) } @ids;
    splice @ids, $pos, 0, $id; $val{"styleable/$s"} = "{ " . join(", ", @ids) . " }";
    for my $k (@order) { next unless $k =~ m{^styleable/\Q$s\E_} && $type{$k} eq "int"; $val{$k}++ if $val{$k} >= $pos }
    my $k = "styleable/${s}_android_$a"; $val{$k} = $pos; $type{$k} = "int"; push @order, $k }
  sub emit { my ($pkg, $keys, $final) = @_; (my $dir = "$ENV{GEN}/$pkg") =~ s/\./\//g; system("mkdir", "-p", $dir);
    open(O, ">", "$dir/R.java") or die; print O "package $pkg;\n\npublic final class R {\n"; my %by;
    for my $k (@$keys) { my ($t, $n) = split /\//, $k, 2; push @{$by{$t}}, $n }
    for my $t (sort keys %by) { print O "  public static final class $t {\n"; my %dup;
      for my $n (@{$by{$t}}) { next if $dup{$n}++; my $k = "$t/$n"; my $jt = $type{$k} // "int";
        my $v = $val{$k} // ($jt eq "int[]" ? "{ }" : "0"); $v = "new int[] $v" if $jt eq "int[]";
        print O "    public static $final$jt $n = $v;\n" }
      print O "  }\n" }
    print O "}\n"; close O }
  emit($ENV{APP_PKG}, \@order, "final ");
  open(P, "<", $ENV{PKGS}); my %done;
  while (<P>) { chomp; my ($pkg, $txt) = split /\t/; next if $done{$pkg}++; my @keys;
    open(L, "<", $txt); while (<L>) { my ($jt, $t, $n) = split / /; next unless $n; $type{"$t/$n"} //= $jt; push @keys, "$t/$n" }
    close L; emit($pkg, \@keys, "") }
'

# 5. Robolectric test config (binary resources mode reads the resource apk)
mkdir -p $T/test-classes/com/android/tools
{
  echo "android_merged_manifest=$PWD/$MANIFEST"
  echo "android_resource_apk=$PWD/$T/app.ap_"
  [ -d $ASSETS ] && echo "android_merged_assets=$PWD/$ASSETS"
  echo "android_custom_package=$APP_PKG"
} > $T/test-classes/com/android/tools/test_config.properties
echo "android-res.sh: $(ls $T/aar | wc -l) AARs, $(wc -l < $T/R.txt) resource symbols, $(find $GEN -name R.java | wc -l) R classes"
