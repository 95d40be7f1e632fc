# Trims an aapt R.java: drops javadoc, and when -v keep=<file> names a library's R.txt lines
# ("int <type> <name> <value>"), keeps only the fields it names.
BEGIN { if (keep != "") while ((getline l < keep) > 0) { split(l, f, " "); keeps[f[2] " " f[3]] = 1; n++ } }
/^[ \t]*\/\*\*/ { doc = 1 }
doc { if ($0 ~ /\*\//) doc = 0; next }
/^[ \t]*@Deprecated[ \t]*$/ { next }
/public static final class / { cls = $0; sub(/.*class /, "", cls); sub(/[ {].*/, "", cls); print; next }
skip { if ($0 ~ /};/) skip = 0; next }
/public static final int/ {
  name = $0; sub(/.*public static final int(\[\])? /, "", name); sub(/[ =;].*/, "", name)
  if (n && !((cls " " name) in keeps)) { if ($0 ~ /\{/ && $0 !~ /};/) skip = 1; next }
}
{ print }
