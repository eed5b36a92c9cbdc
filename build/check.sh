#!/usr/bin/env bash
# Developer helper: compiles a snapshot of the work tree in /tmp/cbuild, one build at a time,
# and prints the errors (optionally only those whose path contains $1). A build newer than every
# source file is reused.
src=/work/main; dst=/tmp/cbuild; log=/tmp/cbuild.log; goal=${GOAL:-compile}
exec 9>/tmp/cbuild.lock; flock 9
newest=$(find $src/pom.xml $src/build $src/src $src/stubs -newer $log -type f 2>/dev/null | head -1)
if [ ! -f $log ] || [ -n "$newest" ] || [ "$(head -1 $log)" != "$goal" ]; then
  touch $log.start
  mkdir -p $dst
  rsync -a --delete --exclude target --exclude .git $src/ $dst/
  ( echo "$goal"; cd $dst && mvn -o -q -B $goal 2>&1 ) > $log.tmp
  mv $log.tmp $log; touch -r $log.start $log
fi
grep -E '^\[ERROR\] /|error:|ERROR:|Tests run|FAIL' $log | grep -v 'Re-run\|^\[ERROR\] *$' | sed "s#$dst/##" | grep -e "${1:-}" | head -${MAX:-300}
echo "== $(grep -cE '^\[ERROR\] /' $log) kotlin errors in all; full log: $log"
